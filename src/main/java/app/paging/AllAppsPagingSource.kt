/*
 * Loads the admin's app list page by page for a Paging 3 list, 20 apps per request, filtered by
 * the search text and the product type from API. Each returned app is copied into an
 * AMSAllAppValue, and its numeric website_technology code is turned into a readable label. Paging
 * stops after a page with fewer than 20 apps. When the HTTP call fails, or the body reports code
 * 401, the listener is told the session expired. buildHeaders supplies the request headers,
 * including the stored admin token.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.multisite.PagingListener
import app.settings.AppHelper
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.AdminInterface
import au.com.obvavio.app.network.models.AllAppsModel
import com.appmysite.baselibrary.myapp.AMSAllAppValue

class AllAppsPagingSource(
    private val adminApi: AdminInterface,
    private val search: String,
    private val pagingListener: PagingListener
) : PagingSource<Int, AMSAllAppValue>() {
    /**
     * Refresh ignores the anchor position and always reloads from page 1, so an invalidated list
     * starts again at the top.
     */
    override fun getRefreshKey(state: PagingState<Int, AMSAllAppValue>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSAllAppValue> {
        try {
            // The first load has no key and starts at page 1.
            val page = params.key ?: 1

            // The page size of 20 sent here must match the 20 used below to decide whether another
            // page exists.
            val allAppsData = adminApi.fetchApps(
                buildHeaders(),
                AllAppsModel(
                    page,
                    20,
                    search,
                    API.getAppProductType()
                )
            )
            if (allAppsData.isSuccessful) {
                if (allAppsData.body() != null) {
                    if (allAppsData.body()!!.code == 200) {
                        val appData = allAppsData.body()!!.data ?: emptyList()
                        val appList = buildList {
                            appData.forEach { app ->
                                add(AMSAllAppValue().apply {
                                    app_name = app.app_name
                                    id = app.id
                                    client_id = app.client_id
                                    client_secret = app.client_secret
                                    image = app.image
                                    // For example, code 5 becomes "WooCommerce". Any value other
                                    // than 2 to 5 becomes "Unspecified".
                                    website_technology = when (app.website_technology) {
                                        2 -> "Web to App"
                                        3 -> "Custom App"
                                        4 -> "WordPress"
                                        5 -> "WooCommerce"
                                        else -> "Unspecified"
                                    }
                                })
                            }
                        }

                        AppHelper.logError("All Apps Code ${allAppsData.body()!!.code}")

                        // Example: page 3 returning 20 apps gives prevKey 2 and nextKey 4. If it
                        // returns 7 apps, nextKey is null and loading ends.
                        return LoadResult.Page(
                            appList,
                            prevKey = if (page == 1) null else page - 1,
                            nextKey = if (allAppsData.body()!!.data.isNullOrEmpty() || allAppsData.body()!!.data?.size!! < 20) null else page + 1
                        )
                    } else if (allAppsData.body()!!.code == 401) {
                        // After this callback, control falls through to the generic error result
                        // below.
                        pagingListener.onSessionExpired()
                    }
                }
            } else {
                // Every unsuccessful HTTP status, not only 401, is treated as an expired session.
                pagingListener.onSessionExpired()
            }

            // This is reached on a null body, on a body code other than 200, or after a
            // session-expired callback.
            return LoadResult.Error(Exception("Null Pointer"))
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppHelper.logError("Error Inside All Apps")
            // Network and parsing exceptions become an Error result, so Paging shows its error
            // state instead of crashing.
            return LoadResult.Error(ex)
        }

    }

    companion object {
        fun buildHeaders(): HashMap<String, String> {
            val map = HashMap<String, String>()
            // The token type and token are joined with one space; for example, "Bearer" and "abc"
            // give "Bearer abc".
            map["Authorization"] =
                API.getAMSAdminTokenType() + " " + API.getAMSAdminToken()
            map["key"] = "YOUR_API_KEY"
            map["Content-Type"] = "application/json"
            map["X-App-Device-Type"] = "android"

            return map
        }
    }
}
