/*
 * Robolectric tests of language download at start, on retry, on failure and after cancel, and of
 * EmptyActivity's report on whether a language is ready. The first test waits for the start to
 * leave SplashFragment, by which time the default language is downloaded and its toast shown. It
 * then drives the callbacks directly on the same activity.
 */
package au.com.obvavio.app

import android.content.Intent
import android.view.View
import androidx.compose.runtime.mutableStateOf
import app.language.LanguageDownloadCallback
import app.language.LanguageDownloadResultCallback
import app.language.RetryCallback
import app.multisite.SplashFragment
import au.com.obvavio.app.network.API
import au.com.obvavio.app.ui.activities.EmptyActivity
import com.appmysite.baselibrary.utils.AMSLanguageUtils
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun startDownloadsTheDefaultLanguageThenRetryFailureAndCancel() {
        TestServer.use()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the start past the splash") {
            activity.supportFragmentManager.findFragmentById(R.id.fragment_container_blog) !is SplashFragment
        }
        assertTrue(AMSLanguageUtils.isLanguageDownloaded("en"))
        assertEquals(activity.getString(R.string.language_downloaded), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.progressOverlay.visibility)

        // Retry downloads the dialog's language again and reports to the same callback.
        activity.pendingLanguage = "fr"
        // pendingLanguage is set first because the retry downloads that language, not the one from
        // the start.
        RetryCallback(0, activity, LanguageDownloadResultCallback(activity)).invoke()
        waitUntil("fr downloaded") { AMSLanguageUtils.isLanguageDownloaded("fr") }

        // A language the utilities don't offer fails: the overlay hides and the user is told.
        activity.showLanguageDownloadProgress("xx")
        waitUntil("the failure") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.language_error_internet) }
        assertEquals(View.GONE, activity.progressOverlay.visibility)

        // After Cancel no result reaches the caller.
        activity.languageDownloadCancelled = true
        var reported = false
        // Because languageDownloadCancelled is set, the callback drops its result and the lambda
        // is not called.
        LanguageDownloadCallback(activity, mutableStateOf(false), "de", { _: Boolean -> reported = true }, mutableStateOf(0f), GlobalScope)
            .invoke(false)
        assertFalse(reported)
    }

    @Test
    fun emptyActivityShowsWhetherTheLanguageIsReady() {
        // de is downloaded before the activity opens, so the first open finds it ready.
        AMSLanguageUtils.downloadExplicitly("de") { it }
        fun open(lang: String) = Robolectric.buildActivity(
            EmptyActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EmptyActivity::class.java).putExtra(API.LANG, lang)
        ).setup().get()
        val ready = open("de")
        waitUntil("content 1") { ready.cvMain.texts().contains("Language ready: de") }
        ready.cvMain.click("Continue")
        // Continue finishes the activity.
        assertTrue(ready.isFinishing)
        val missing = open("xx")
        // xx was never downloaded, so the not-available message shows instead.
        waitUntil("content 2") { missing.cvMain.texts().contains("Language not available") }
    }
}
