/*
 * Robolectric tests for the home screen's Appearance, Chat and Website tabs. open goes past
 * consent by tapping Accept, builds HomeActivity from the intent MainActivity started, sets the
 * shadow network state and taps the tab. The helpers then read the single shown WebView, the
 * drawable of a visible image, and which option texts are selected.
 */
package au.com.obvavio.app

import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import au.com.obvavio.app.network.API
import au.com.obvavio.app.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Appearance, Chat and Website tabs of the home screen the start opens after consent. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private lateinit var home: HomeActivity
    private val root get() = home.window.decorView

    private fun open(tab: String, online: Boolean = true) {
        TestServer.use()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("consent") { main.window.decorView.texts().contains("Accept") }
        main.window.decorView.click("Accept")
        home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The network state is set after HomeActivity is built but before the tab is tapped, so
        // the tab sees it when it loads.
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(online)
        root.click(tab)
        waitUntil(tab) { true }
    }

    private fun webView() = shadowOf(root.shownViews().filterIsInstance<WebView>().single())
    private fun image(id: Int) = home.findViewById<ImageView>(id)
        .takeIf { it.visibility == View.VISIBLE }?.let { shadowOf(it.drawable).createdFromResId }
    private fun selected() = root.shownViews().filter { it.isSelected }.map { (it as TextView).text.toString() }

    @Test
    fun appearance() {
        open("Appearance")
        assertEquals(listOf("Light"), selected())
        root.click("Dark")
        // The choice persists as "dark" under API.THEME, and reopening the tab shows Dark
        // selected.
        assertEquals("dark", home.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getString(API.THEME, null))
        assertEquals("Dark mode activated", ShadowToast.getTextOfLatestToast())
        root.click("Back")
        waitUntil("posts tab") { !root.texts().contains("Dark") }
        root.click("Appearance")
        waitUntil("appearance again") { root.texts().contains("Dark") }
        assertEquals(listOf("Dark"), selected())
    }

    @Test
    fun chat() {
        open("Chat")
        val web = webView()
        assertEquals("https://chat.example.test/", web.lastLoadedUrl)
        assertEquals(View.GONE, home.bottomBar.visibility)
        // With back history reported, back goes to the WebView once instead of leaving the tab.
        web.setCanGoBack(true)
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web.goBackInvocations)
    }

    @Test
    fun website() {
        open("Website")
        assertEquals("http://example.test", webView().lastLoadedUrl)
        assertNull(image(R.id.img_timeout))
    }

    @Test
    fun offline() {
        open("Website", online = false)
        // Offline, the website tab loads no URL and shows the timeout image, while the chat tab
        // shows the no-internet image.
        assertNull(webView().lastLoadedUrl)
        assertEquals(R.drawable.img_time_out, image(R.id.img_timeout))
        root.click("Chat")
        waitUntil("chat") { true }
        assertEquals(R.drawable.img_no_internet, image(R.id.img_no_blog))
    }
}
