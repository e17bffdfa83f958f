package au.com.obvavio.app.network

import android.content.Context
import android.content.SharedPreferences
import au.com.obvavio.app.MainApplication
import au.com.obvavio.app.network.response.settingsResponse.AppMonetizationData
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import com.appmysite.baselibrary.custompost.AMSPostListValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's stored data: settings, master token, bookmarks and advertisements, all kept as
 * strings in "CMS_SHARED_PREFERENCES", plus the id of the post currently open.
 */
class APIData {

    private val gson = Gson()

    /** Id of the post currently open; "" when none. */
    var currentPostId = ""

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    private fun putString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    // Settings

    fun getSettingsData(context: Context): SettingsResponse? {
        val json = prefs(context).getString(KEY_SETTINGS, null) ?: return null
        return gson.fromJson(json, SettingsResponse::class.java)
    }

    fun setSettingsData(context: Context, settings: SettingsResponse) {
        putString(context, KEY_SETTINGS, gson.toJson(settings))
    }

    fun setSettingsData(context: Context, settingsJson: String) {
        putString(context, KEY_SETTINGS, settingsJson)
    }

    fun removeSettingsData(context: Context) {
        prefs(context).edit().remove(KEY_SETTINGS).apply()
    }

    /** The stored settings, read with the application context. */
    val settingsData: SettingsResponse?
        get() = getSettingsData(MainApplication.appContext)

    val showPublishDateListing: Int?
        get() = settingsData?.post_settings?.showPublishDateListing

    val showAuthor: Int?
        get() = settingsData?.post_settings?.showAuthor

    /** A new list item on every read, so each post gets its own object. */
    val postListSetting: AMSPostListValue
        get() = AMSPostListValue()

    // Master token

    /** The stored master token, "" when there is none. */
    fun getMasterToken(context: Context): String? = prefs(context).getString(KEY_MASTER_TOKEN, "")

    fun setMasterToken(context: Context, token: String) {
        putString(context, KEY_MASTER_TOKEN, token)
        API.amsMasterToken = token
    }

    val tokenMaster: String?
        get() = getMasterToken(MainApplication.appContext)

    // Bookmarks: the ordered id list (latest first) and the id -> bookmarked map

    fun getBookmarkData(context: Context): ArrayList<String> {
        val json = prefs(context).getString(KEY_BOOKMARK_DATA, null) ?: return ArrayList()
        return gson.fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
    }

    fun setBookmarkData(context: Context, list: List<String>) {
        putString(context, KEY_BOOKMARK_DATA, gson.toJson(list))
    }

    fun getBookmarkList(context: Context): Map<String, Boolean> {
        val json = prefs(context).getString(KEY_BOOKMARK_LIST, null) ?: return LinkedHashMap()
        return gson.fromJson(json, object : TypeToken<LinkedHashMap<String, Boolean>>() {}.type)
    }

    fun saveBookmarkList(map: HashMap<String, Boolean>, context: Context) {
        putString(context, KEY_BOOKMARK_LIST, gson.toJson(map))
    }

    // Advertisements

    fun setAdvertisementsData(context: Context, data: List<AppMonetizationData>) {
        putString(context, KEY_ADVERTISEMENTS, gson.toJson(data))
    }

    fun getPostID(): String = currentPostId

    /**
     * Image address of path: "<aws_url>/<user_id>/<app_id>/<path>" from the stored settings, or
     * other + path when other is given. Null when neither a base nor settings exist.
     */
    fun getAPIPageUrl(path: String, other: String?): String? {
        if (other != null) return other + path
        val settings = settingsData ?: return null
        return "${settings.aws_url}/${settings.user_id}/${settings.app_id}/$path"
    }

    /** Author picture address "<aws_url>/<userId>/<profileImage>"; null without a picture or settings. */
    fun getProfileImageUrl(userId: String, profileImage: String?): String? {
        if (profileImage.isNullOrEmpty()) return null
        val settings = settingsData ?: return null
        return "${settings.aws_url}/$userId/$profileImage"
    }

    companion object {
        private const val PREFS_FILE = "CMS_SHARED_PREFERENCES"
        private const val KEY_SETTINGS = "settingsData"
        private const val KEY_MASTER_TOKEN = "masterToken"
        private const val KEY_BOOKMARK_DATA = "bookmarkData"
        private const val KEY_BOOKMARK_LIST = "bookmarkList"
        private const val KEY_ADVERTISEMENTS = "advertisementsData"

        @JvmField
        val instance = APIData()

        fun getInstance(): APIData = instance
    }
}
