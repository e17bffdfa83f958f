/*
 * Helpers for stored preferences, callable without an instance; the class itself has no members of
 * its own.
 */
package app.data

import android.content.Context
import storage.PreferenceStore

/** Base of every repository. */
open class ViewModelBase {
    companion object {
        /**
         * Answers false until the isLoggedIn flag has been stored.
         */
        fun isUserLoggedIn(context: Context): Boolean =
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false)

        fun removePreference(context: Context, key: String) {
            PreferenceStore.removePreference(context, key)
        }
    }
}
