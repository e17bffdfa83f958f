package app.multisite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.Resource
import au.com.obvavio.app.repository.SplashRepository
import kotlinx.coroutines.launch

/**
 * The user's orders from the server (OrdersListContent). An empty answer, or a failed one, shows
 * the empty message with a retry that loads again.
 */
class MyOrdersFragment : Fragment() {
    private val repository by lazy { SplashRepository(ApiClient.buildApi(ApiInterface::class.java)) }
    private val orders = mutableStateOf<List<OrdersResponse>>(emptyList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                OrdersListContent(orders.value, orders.value.isEmpty(), this@MyOrdersFragment).invoke()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reload()
    }

    /** Loads the orders again and shows them. */
    fun reload() {
        lifecycleScope.launch {
            val answer = repository.fetchOrders()
            orders.value = if (answer is Resource.Success) answer.value else emptyList()
        }
    }
}
