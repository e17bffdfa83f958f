// Stand-in for the vendor UI library's colour/theme settings (com.appmysite.baselibrary.utils).
package com.appmysite.baselibrary.utils

object AMSColorUtils {
    /** Offline-mode setting; the app (or a test) switches it. */
    var offlineModeEnabled: Boolean = false

    fun isOfflineModeEnabled(): Boolean = offlineModeEnabled

    /** Appearance modes; statusString is the value the app stores for the mode. */
    enum class ColorMode(val statusString: String) {
        LIGHT("light"),
        DARK("dark"),
        DEFAULT("dynamic")
    }
}
