/*
 * Makes app.purchase.PurchaseAction usable under the billing package.
 */
package billing

typealias PurchaseAction = app.purchase.PurchaseAction
