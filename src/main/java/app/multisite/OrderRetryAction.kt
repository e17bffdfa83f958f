package app.multisite

/** The orders list's retry: loads the orders again. kind is the caller's tag (1 from OrdersListContent). */
class OrderRetryAction(private val fragment: MyOrdersFragment, kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.reload()
    }
}
