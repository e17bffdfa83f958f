package au.com.obvavio.app

import android.app.Application
import android.content.Context
import storage.PreferenceStore

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    /** The preference store that keeps the master token ("masterToken"). */
    fun getTokenStore(): PreferenceStore = PreferenceStore(this)

    /** Same store as getTokenStore(). */
    fun getPreferenceStore(): PreferenceStore = getTokenStore()

    companion object {
        /** The application context, for code that has no context of its own. */
        lateinit var appContext: Context
    }
}
