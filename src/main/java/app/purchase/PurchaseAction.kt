package app.purchase

/** Runs when the purchase button of the premium screen is pressed. */
typealias PurchaseAction = () -> Unit
