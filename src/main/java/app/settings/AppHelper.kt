/*
 * Holds process-wide mutable state and helper routines in a singleton, so every `var` here is
 * shared by all callers and nothing shown synchronizes it. initClient moves client credentials
 * into API's static fields and shared preferences, clears cached token and preference state, and
 * starts background jobs. switchEnvironment repoints API's three URL fields together. The
 * remaining helpers stand alone: a connectivity check, timestamp reformatting and logging.
 */
package app.settings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import au.com.obvavio.app.MainApplication
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.models.NotificationHandler
import io.sentry.android.core.SentryLogcatAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.PreferenceStore

object AppHelper {

    var demoClientSecret = ""

    var notificationHandler: NotificationHandler = NotificationHandler()

    var isDebugMode = false
    var firstLaunch = true
    var isNetworkEnabled = true
    var authHeader = ""

    /**
     * Copies the arguments into API only when neither is "0"; otherwise the existing API values
     * are kept, and they are still persisted if both are set. For example, initClient(ctx, "0",
     * "x") leaves API.AMS_CLIENT_ID untouched. After that, every call clears the master token,
     * three preference keys and the language defaults, whatever the credentials were.
     */
    fun initClient(context: Context, clientId: String, clientSecret: String) {
        if (clientId != "0" && clientSecret != "0") {
            API.AMS_CLIENT_ID = clientId
            API.AMS_CLIENT_SECRET = clientSecret
        }

        if (API.AMS_CLIENT_ID != "0" && API.AMS_CLIENT_SECRET != "0") {
            // Two editors on the same preferences file each apply asynchronously, so the two
            // writes are not committed as one unit.
            val clientIdEditor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            clientIdEditor.putString("client_id", API.AMS_CLIENT_ID)
            clientIdEditor.apply()
            val clientSecretEditor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            clientSecretEditor.putString("client_secret", API.AMS_CLIENT_SECRET)
            clientSecretEditor.apply()
        }

        (context.applicationContext as MainApplication).getTokenStore().remove("masterToken")

        // The token is cleared both in the token store and in memory, so neither copy outlives the
        // credential change.
        API.amsMasterToken = ""
        PreferenceStore.removeValue("consentData", context)
        PreferenceStore.removeValue("multiSite", context)
        PreferenceStore.removeValue("MergeAppName", context)
        PreferenceStore.saveString("English", "defLanguageName", context)
        // By the argument order on the line above, "en" is stored under the key held in
        // API.DEFAULT_LANG.
        PreferenceStore.saveString("en", API.DEFAULT_LANG, context)

        if (FeatureFlags.isDataCleanupEnabled) {
            // Both jobs run in new scopes not tied to any lifecycle, so initClient returns before
            // they finish and nothing here cancels them.
            CoroutineScope(Dispatchers.IO).launch(block = ClearDataTask(context))
        }

        CoroutineScope(Dispatchers.IO).launch(block = AppDatabaseCompanion(2))
    }

    /**
     * Returns true only when an active network exists and its capabilities list Wi-Fi or cellular
     * transport. Other transports, such as Ethernet, give false. Whether the network actually
     * reaches the internet is not checked.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        var result = false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        network ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        capabilities ?: return false
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        ) result = true
        return result
    }

    /**
     * Returns null or empty input unchanged. Any input that neither pattern can parse is also
     * returned as given. Successful output uses the pattern "d MMM yyyy " including its trailing
     * space, in the device's default locale and time zone.
     */
    fun formatDate(dateString: String?): String? {
        if (dateString.isNullOrEmpty()) return dateString
        val formatted: String? = try {
            // Replacing "Z" with "+0000" lets the Z pattern letter parse a UTC suffix. Input
            // without milliseconds fails at ".SSS" and falls through to the second pattern.
            val date: Date? = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(dateString.replace("Z", "+0000"))
            val format: DateFormat = SimpleDateFormat("d MMM yyyy ")
            date?.let { format.format(it) }
        } catch (e: Exception) {
            // Fall back to timestamps without milliseconds and zone
            try {
                // parse stops once the pattern is matched and ignores trailing text, so any zone
                // suffix is dropped and the time is read in the device's default zone.
                val date: Date? = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateString.replace("Z", "+0000"))
                val format: DateFormat = SimpleDateFormat("d MMM yyyy ")
                date?.let { format.format(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                dateString
            }
        }
        return formatted ?: dateString
    }

    /**
     * Current credentials are copied into the demo fields first, on every call. An unrecognised
     * env still performs that copy but leaves all URLs unchanged.
     */
    fun switchEnvironment(env: String) {
        API.AMS_DEMO_CLIENT_ID = API.AMS_CLIENT_ID
        API.AMS_DEMO_CLIENT_SECRET = API.AMS_CLIENT_SECRET

        when (env) {
            "live" -> {
                API.BASE_URL = API.LIVE_BASE_URL
                API.ADMIN_BASE_URL = API.LIVE_ADMIN_BASE_URL
                API.CLIENT_PORTAL_URL = API.LIVE_CLIENT_PORTAL_URL
            }
            "stage" -> {
                API.BASE_URL = API.STAGE_BASE_URL
                API.ADMIN_BASE_URL = API.STAGE_ADMIN_BASE_URL
                API.CLIENT_PORTAL_URL = API.STAGE_CLIENT_PORTAL_URL
            }
            "test" -> {
                API.BASE_URL = API.TEST_BASE_URL
                API.ADMIN_BASE_URL = API.TEST_ADMIN_BASE_URL
                API.CLIENT_PORTAL_URL = API.TEST_CLIENT_PORTAL_URL
            }
            "dev" -> {
                API.BASE_URL = API.DEV_BASE_URL
                API.ADMIN_BASE_URL = API.DEV_ADMIN_BASE_URL
                API.CLIENT_PORTAL_URL = API.DEV_CLIENT_PORTAL_URL
            }
        }
    }

    /**
     * Only prints the stack trace and does not go through Sentry, unlike the two log methods
     * below.
     */
    fun logException(exception: Exception) {
        exception.printStackTrace()
    }

    fun logError(message: String) {
        SentryLogcatAdapter.e("CustomApp", message)
    }

    fun logErrorWithTag(tag: String?, message: String) {
        SentryLogcatAdapter.e(tag, message)
    }

    /**
     * These three caches are not read or written anywhere in this object.
     */
    var masterTokenCache = ""
    var clientSecretCache = ""
    var clientIdCache = ""
}
