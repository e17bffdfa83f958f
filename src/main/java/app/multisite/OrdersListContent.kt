/*
 * A Compose wrapper that renders AMSOrderList with the given orders, the empty-state flag, a "see
 * back later" string and a retry action bound to the fragment.
 */
package app.multisite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import au.com.obvavio.app.R
import com.appmysite.baselibrary.order.AMSOrderList

/** Compose content for the orders list. */
class OrdersListContent(
    private val orders: List<OrdersResponse>,
    private val showEmptyMessage: Boolean,
    private val fragment: MyOrdersFragment
) {
    @Composable
    operator fun invoke() {
        val title = fragment.getString(R.string.please_see_back_later)
        // Keyed on the fragment, so recompositions reuse the same retry action until the fragment
        // changes.
        val onRetry = remember(fragment) { OrderRetryAction(fragment, 1) }
        AMSOrderList(
            orders,
            showEmptyMessage,
            title,
            onRetry
        )
    }
}
