package app.multisite

import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.AdminInterface
import au.com.obvavio.app.network.RemoteDataSource

/**
 * Builds the app's Retrofit services. The base URL is read on every call, so a service built
 * after API.BASE_URL / API.ADMIN_BASE_URL change talks to the new server.
 */
object ApiClient {
    private val remoteDataSource = RemoteDataSource()

    fun <T> buildApi(api: Class<T>): T {
        val baseUrl = if (api == AdminInterface::class.java) API.ADMIN_BASE_URL else API.BASE_URL
        return remoteDataSource.buildApi(api, baseUrl)
    }
}
