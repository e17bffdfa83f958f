/*
 * Reads, writes and removes string preferences through SharedPreferences, opening the file afresh
 * from the given context on every call instead of holding a handle. Every write and removal goes
 * through edit() and apply(), so the in-memory value changes at once and the disk write happens
 * later in the background.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preference helper. Everything lives in "CMS_SHARED_PREFERENCES" except the
 * getStringPref/setStringPref calls, which name their file and mode.
 */
class PreferenceStore(private val context: Context) {

    /**
     * Same effect as the companion's removeValue and removePreference, but using the context
     * passed to the constructor.
     */
    fun remove(key: String) {
        prefs(context).edit().remove(key).apply()
    }

    companion object {
        private const val FILE = "CMS_SHARED_PREFERENCES"

        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

        fun saveString(value: String, key: String, context: Context) {
            prefs(context).edit().putString(key, value).apply()
        }

        fun removeValue(key: String, context: Context) {
            prefs(context).edit().remove(key).apply()
        }

        fun removePreference(context: Context, key: String) {
            prefs(context).edit().remove(key).apply()
        }

        fun getStringPref(context: Context, file: String, mode: Int, key: String, default: String): String? =
            context.getSharedPreferences(file, mode).getString(key, default)

        fun setStringPref(context: Context, file: String, mode: Int, key: String, value: String) {
            context.getSharedPreferences(file, mode).edit().putString(key, value).apply()
        }
    }
}
