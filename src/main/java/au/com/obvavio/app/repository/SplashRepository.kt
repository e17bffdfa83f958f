package au.com.obvavio.app.repository

import app.base.safeApiCall
import app.data.ViewModelBase
import app.multisite.OrdersResponse
import au.com.obvavio.app.base.AppDatabase
import au.com.obvavio.app.entity.TagsEntity
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.NetworkManager
import au.com.obvavio.app.network.Resource
import au.com.obvavio.app.network.response.GetAllPagesResponseList
import au.com.obvavio.app.network.response.GetAllPostResponse
import au.com.obvavio.app.network.response.Tags
import au.com.obvavio.app.network.response.TokenResponse
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import com.appmysite.baselibrary.utils.AMSColorUtils

/**
 * The site repository: token, settings, posts, tags, pages and orders from the server. With a
 * database, fetched tags are cached, and in offline mode without a network they are read from
 * the cache instead.
 */
class SplashRepository(
    private val api: ApiInterface,
    private val db: AppDatabase? = null,
    private val networkManager: NetworkManager? = null
) : ViewModelBase() {

    suspend fun fetchMasterToken(clientId: String, clientSecret: String): Resource<TokenResponse> =
        safeApiCall {
            api.fetchMasterToken(hashMapOf("client_id" to clientId, "client_secret" to clientSecret))
        }

    suspend fun fetchSettings(token: String): Resource<SettingsResponse> =
        safeApiCall { api.fetchSettings(bearer(token)) }

    /**
     * One page of posts from endPoint ("posts" or "posts/bookmarks"). The bookmarks endpoint also
     * gets the bookmarked ids as "ids", comma separated.
     */
    suspend fun FetchPostsSuspend(
        authToken: String,
        masterToken: String,
        endPoint: String,
        query: HashMap<String, String>,
        bookmarks: List<String>
    ): Resource<GetAllPostResponse> {
        val params = HashMap(query)
        params["limit"] = API.POST_LIMIT.toString()
        if (endPoint.contains("bookmarks")) {
            params["ids"] = bookmarks.joinToString(",")
        }
        return safeApiCall { api.fetchPosts(bearer(masterToken), authToken, endPoint, params) }
    }

    /** Tags matching query's "search" (all tags without one). */
    suspend fun fetchTags(token: String, query: HashMap<String, String>): Resource<List<Tags>> {
        if (db != null && AMSColorUtils.isOfflineModeEnabled() && networkManager?.isConnected() == false) {
            return safeApiCall {
                db.commonDao().getAllTagsSearch(query["search"] ?: "")
                    .map { Tags(id = it.id, name = it.name, slug = it.slug) }
            }
        }
        return safeApiCall {
            val tags = api.fetchTags(bearer(token), query)
            db?.commonDao()?.insertTags(
                tags.mapNotNull { tag -> tag.id?.let { TagsEntity(it, tag.name, tag.slug) } }
            )
            tags
        }
    }

    suspend fun fetchOrders(): Resource<List<OrdersResponse>> =
        safeApiCall { api.fetchOrders(bearer(APIData.getInstance().tokenMaster)) }
}
