package au.com.obvavio.app.repository

import app.data.ViewModelBase
import au.com.obvavio.app.base.AppDatabase
import au.com.obvavio.app.entity.PageDetailsEntity
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.NetworkManager
import au.com.obvavio.app.network.response.GetAllPagesResponseList
import com.appmysite.baselibrary.utils.AMSColorUtils
import com.google.gson.Gson

/**
 * Pages of the site. With a database, each fetched page is cached under its cache key, and in
 * offline mode without a network the cached copy is returned when there is one.
 */
class ProfileRepository(
    private val api: ApiInterface,
    private val db: AppDatabase? = null,
    private val networkManager: NetworkManager? = null
) : ViewModelBase() {

    /** Throws on failure; callers wrap it in safeApiCall. */
    suspend fun fetchPage(pageUrl: String, cacheKey: String): GetAllPagesResponseList {
        if (db != null && AMSColorUtils.isOfflineModeEnabled() && networkManager?.isConnected() == false) {
            val cached = db.commonDao().getPageDetails(cacheKey).firstOrNull()?.data
            if (cached != null) {
                return Gson().fromJson(cached, GetAllPagesResponseList::class.java)
            }
        }
        val page = api.fetchPageByUrl(bearer(APIData.getInstance().tokenMaster), pageUrl)
        db?.commonDao()?.insertPageDetails(PageDetailsEntity(cacheKey, Gson().toJson(page)))
        return page
    }
}
