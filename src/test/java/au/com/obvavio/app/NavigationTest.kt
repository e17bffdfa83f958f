/*
 * Robolectric tests of how screens are shown, how back behaves for each kind of screen, and how
 * the default language is saved. home stores settings before building HomeActivity, top takes the
 * last added, visible fragment, and show waits until the given screen is on top. Back differs by
 * host: HomeActivity closes screens or finishes at tab 0, while AuthActivity keeps a shown screen.
 */
package au.com.obvavio.app

import android.content.Context
import android.view.View
import app.base.ContentFragment
import app.multisite.AppearanceFragment
import app.multisite.ConsentFragment
import app.multisite.CustomChatFragment
import app.multisite.FinishAffinityFragment
import app.multisite.GuestBrowsingFragment
import app.multisite.HomeFragment
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import au.com.obvavio.app.ui.activities.AuthActivity
import au.com.obvavio.app.ui.activities.HomeActivity
import com.google.gson.Gson
import multisite.PostBlogListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private fun home(): HomeActivity {
        storeSettings()
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * fragments is in add order, so the last one added and not hidden is the screen on top.
     */
    private fun HomeActivity.top() = supportFragmentManager.fragments.last { it.isAdded && !it.isHidden }

    private fun HomeActivity.show(screen: androidx.fragment.app.Fragment) {
        showFragment(screen)
        waitUntil("shown") { top() === screen }
    }

    private fun HomeActivity.back() { onBackPressedDispatcher.onBackPressed(); waitUntil("back") { true } }

    @Test
    fun backDoesWhatEachScreenKindSays() {
        val home = home()
        waitUntil("tab 0") { home.top() is PostBlogListFragment }
        home.selectTab(2)
        // From tab 2, back returns to tab 0's post list.
        home.back()
        assertTrue(home.top() is PostBlogListFragment)
        // Content (action 0) and home (action 5) screens close themselves in HomeActivity.
        for (screen in listOf(ContentFragment(), HomeFragment())) {
            home.show(screen)
            home.back()
            assertTrue(home.top() is PostBlogListFragment)
        }
        // A guest page (action 8) closes when guests may browse, and ends the task when they may not.
        home.show(GuestBrowsingFragment())
        home.back()
        assertTrue(home.top() is PostBlogListFragment && !home.isFinishing)
        // The settings go through JSON to turn guest browsing off; the flag's exact text must
        // match for the replace to take effect.
        val noGuests = APIData.getInstance().getSettingsData(home)!!.let { Gson().toJson(it).replace("\"guest_browsing_allowed_bool\":1", "\"guest_browsing_allowed_bool\":0") }
        APIData.getInstance().setSettingsData(home, Gson().fromJson(noGuests, SettingsResponse::class.java))
        home.show(GuestBrowsingFragment())
        home.back()
        assertTrue(home.isFinishing)
        // Back at tab 0 leaves the app.
        val again = home()
        waitUntil("tab 0") { again.top() is PostBlogListFragment }
        again.back()
        assertTrue(again.isFinishing)
        val affinity = home()
        affinity.show(FinishAffinityFragment())
        // Back on a FinishAffinityFragment finishes the activity.
        affinity.back()
        assertTrue(affinity.isFinishing)
    }

    @Test
    fun aScreensCallbackIsAttachedOnlyWhileResumedAndShown() {
        storeSettings()
        val host = Robolectric.buildActivity(AuthActivity::class.java).setup()
        val auth = host.get()
        val screen = AppearanceFragment()
        auth.showFragment(screen)
        waitUntil("appearance") { screen.isResumed }
        // Shown: the screen takes back (and stays, outside HomeActivity). Hidden, even after a
        // pause and resume: back pops it.
        auth.onBackPressedDispatcher.onBackPressed()
        waitUntil("back") { true }
        assertTrue(screen.isAdded)
        // After the screen is hidden, a pause and resume make it drop its back callback, so the
        // next back pops it.
        auth.supportFragmentManager.beginTransaction().hide(screen).commitNow()
        host.pause().resume()
        auth.onBackPressedDispatcher.onBackPressed()
        waitUntil("popped") { !screen.isAdded }
    }

    @Test
    fun screensAreHostedPerActivityAndTheBottomBarFollowsThem() {
        val home = home()
        val chat = CustomChatFragment()
        home.showFragment(chat)
        waitUntil("chat") { home.top() === chat }
        // onVisibleAgain lets the top screen set the bottom bar: chat hides it, appearance shows
        // it.
        chat.onVisibleAgain()
        assertEquals(View.GONE, home.bottomBar.visibility)
        (home.top() as CustomChatFragment).addFragment(AppearanceFragment())
        waitUntil("appearance over chat") { home.top() is AppearanceFragment }
        (home.top() as AppearanceFragment).onVisibleAgain()
        assertEquals(View.VISIBLE, home.bottomBar.visibility)
        (home.top() as AppearanceFragment).navigateToHome()
        waitUntil("chat again") { home.top() === chat }

        // In MainActivity addFragment adds to its container and back stack; in AuthActivity it shows the screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("consent") { main.supportFragmentManager.findFragmentById(R.id.fragment_container_blog) is ConsentFragment }
        (main.supportFragmentManager.findFragmentById(R.id.fragment_container_blog) as ConsentFragment).addFragment(ContentFragment())
        waitUntil("added") { main.supportFragmentManager.findFragmentById(R.id.fragment_container_blog) is ContentFragment }
        // In MainActivity, addFragment leaves exactly one back stack entry.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun defaultLanguageFollowsTheMappingRules() {
        val ctx = RuntimeEnvironment.getApplication()
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val screen = AppearanceFragment()
        auth.showFragment(screen)
        waitUntil("appearance") { screen.isResumed }
        val prefs = ctx.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        fun save(default: String): String {
            APIData.getInstance().setSettingsData(ctx, Gson().fromJson("{\"general1\":{\"default_language\":\"$default\"}}", SettingsResponse::class.java))
            return screen.saveDefaultLanguage()
        }
        // pt_BR and ptBR both map to Portuguese (Brazil) and store its native title. pt-PT and
        // unknown codes give an empty name.
        assertEquals("Portuguese (Brazil)", save("pt_BR"))
        assertEquals("Português (Brasil)", prefs.getString("defLanguageTitle", null))
        assertEquals("Portuguese (Brazil)", save("ptBR"))
        assertEquals("", save("pt-PT"))
        assertEquals("French", save("fr"))
        assertEquals("", save("xx"))
        // The empty results don't overwrite the stored name, which stays at the last match,
        // French.
        assertEquals("French", prefs.getString("defLanguageName", null))
        // Saving the language leaves the same screen instance in place in the fragment manager.
        assertSame(screen, auth.supportFragmentManager.findFragmentById(screen.id))
    }
}
