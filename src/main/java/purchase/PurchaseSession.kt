package purchase

/** The tags screen starts its purchase session under this name; it is the same object. */
typealias PurchaseSession = app.purchase.PurchaseSession
