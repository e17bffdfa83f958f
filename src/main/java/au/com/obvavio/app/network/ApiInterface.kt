package au.com.obvavio.app.network

import app.multisite.OrdersResponse
import au.com.obvavio.app.network.response.GetAllPagesResponseList
import au.com.obvavio.app.network.response.GetAllPostResponse
import au.com.obvavio.app.network.response.Tags
import au.com.obvavio.app.network.response.TokenResponse
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The site server's API, relative to API.BASE_URL. "auth" is "Bearer <master token>". */
interface ApiInterface {

    /** Body: {"client_id": .., "client_secret": ..}. */
    @POST("api/token")
    suspend fun fetchMasterToken(@Body body: HashMap<String, String>): TokenResponse

    @GET("api/settings")
    suspend fun fetchSettings(@Header("Authorization") auth: String): SettingsResponse

    /** endPoint is "posts" or "posts/bookmarks"; query holds skip, limit, search, tag, ids. */
    @GET("api/{endPoint}")
    suspend fun fetchPosts(
        @Header("Authorization") auth: String,
        @Header("X-Auth-Token") authToken: String,
        @Path(value = "endPoint", encoded = true) endPoint: String,
        @QueryMap query: Map<String, String>
    ): GetAllPostResponse

    @GET("api/tags")
    suspend fun fetchTags(
        @Header("Authorization") auth: String,
        @QueryMap query: Map<String, String>
    ): List<Tags>

    /** A page by its address, absolute or relative to API.BASE_URL (for example "api/pages/3"). */
    @GET
    suspend fun fetchPageByUrl(
        @Header("Authorization") auth: String,
        @Url pageUrl: String
    ): GetAllPagesResponseList

    @GET("api/orders")
    suspend fun fetchOrders(@Header("Authorization") auth: String): List<OrdersResponse>
}
