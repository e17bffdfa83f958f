package app.paging2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.multisite.OrdersResponse
import au.com.obvavio.app.network.Resource
import au.com.obvavio.app.repository.MyOrdersRepository

class MyOrdersViewModel(val repository: MyOrdersRepository) : ViewModel() {

    val orders = MutableLiveData<Resource<List<OrdersResponse>>>()

    /** Fetches the orders and publishes the result, success or failure. */
    suspend fun loadOrders() {
        orders.value = repository.fetchOrders()
    }
}
