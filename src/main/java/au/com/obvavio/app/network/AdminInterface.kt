package au.com.obvavio.app.network

import au.com.obvavio.app.network.models.AllAppsModel
import au.com.obvavio.app.network.response.AllAppsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The admin server's API, relative to API.ADMIN_BASE_URL. */
interface AdminInterface {

    /** One page of the apps list; headers carry "Authorization: <type> <token>". */
    @POST("admin/apps")
    suspend fun fetchApps(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: AllAppsModel
    ): Response<AllAppsResponse>
}
