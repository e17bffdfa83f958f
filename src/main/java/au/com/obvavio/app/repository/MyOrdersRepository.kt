package au.com.obvavio.app.repository

import app.base.safeApiCall
import app.data.ViewModelBase
import app.multisite.OrdersResponse
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.Resource

/** Orders of the site, fetched with the stored master token. */
class MyOrdersRepository(private val api: ApiInterface) : ViewModelBase() {

    suspend fun fetchOrders(): Resource<List<OrdersResponse>> =
        safeApiCall { api.fetchOrders(bearer(APIData.getInstance().tokenMaster)) }
}
