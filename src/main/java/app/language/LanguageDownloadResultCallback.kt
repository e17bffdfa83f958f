package app.language

import android.widget.Toast
import au.com.obvavio.app.MainActivity
import au.com.obvavio.app.R

/**
 * Result callback of the language download started by MainActivity.showLanguageDownloadProgress
 * (the overlay is already hidden when it runs). Success continues the app's start; failure only
 * tells the user, who can download again.
 */
class LanguageDownloadResultCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(downloaded: Boolean) {
        if (downloaded) {
            Toast.makeText(activity, R.string.language_downloaded, Toast.LENGTH_SHORT).show()
            activity.continueStart()
        } else {
            Toast.makeText(activity, R.string.language_error_internet, Toast.LENGTH_SHORT).show()
        }
    }
}
