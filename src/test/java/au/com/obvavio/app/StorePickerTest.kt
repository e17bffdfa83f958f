/*
 * Covers switching between client stores from the Sites tab of the home screen. MainSite opens
 * HomeActivity on the main client's stored settings and switches tabs through the bottom bar.
 * StorePickerTest picks rows from the store list, follows each restart into the next HomeActivity,
 * and checks the shared preferences, the tag cache and the MergeProgressFragment step shown in
 * between. The steps depend on their order: an offline pick changes nothing, picking Obvavio
 * clears the stored data and shows the ad, and picking the shop then stores its credentials
 * without the ad.
 */
package au.com.obvavio.app

import android.app.Activity
import android.net.ConnectivityManager
import android.widget.TextView
import app.multisite.DeferredSettingsTask
import app.multisite.MergeProgressFragment
import au.com.obvavio.app.base.AppDatabase
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.ui.activities.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen of the main client's stored settings, and its tabs. */
object MainSite {
    fun home(): HomeActivity {
        // Stores the token and settings first, so the activity opens straight to the home screen.
        storeSettings()
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** Opens tab name of home and lets its first answers arrive. */
    fun tab(home: HomeActivity, name: String) {
        home.bottomBar.click(name)
        // With an always-true condition, this idles the main looper exactly once.
        waitUntil(name) { true }
    }
}

@RunWith(RobolectricTestRunner::class)
class StorePickerTest {
    private fun next(a: Activity): HomeActivity {
        // Waits for the old activity to finish, then builds the next one from the intent it
        // started.
        waitUntil("home screen") { a.isFinishing }
        return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
    }

    /**
     * single fails unless exactly one MergeProgressFragment is attached.
     */
    private fun adShown(a: HomeActivity) = a.supportFragmentManager.fragments.filterIsInstance<MergeProgressFragment>()
        .single().requireView().findViewById<TextView>(R.id.merge_status).text == "Welcome offer"

    private fun pick(home: HomeActivity, store: String, open: Boolean = true) {
        if (open) MainSite.tab(home, "Sites")
        // The trailing newline keeps "Obvavio" from matching the "Obvavio Shop" row; pass open =
        // false when the Sites tab is already showing.
        home.window.decorView.shownViews().first { it is TextView && it.text.startsWith(store + "\n") }.performClick()
    }

    @Test
    fun pickingAStoreLoadsItsSettingsThenHome() {
        var home = MainSite.home()
        val prefs = home.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
        val tags = AppDatabase.getDatabase(home).commonDao()
        MainSite.tab(home, "Tags")
        waitUntil("tags cached") { runBlocking { tags.getAllTags() }.size == 12 }
        val cm = home.getSystemService(ConnectivityManager::class.java)
        // The network info is kept so it can be restored; setting it to null puts the device
        // offline.
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        pick(home, "Obvavio Shop")
        val texts = home.window.decorView.texts()
        // Each row reads name, domain, country and image URL, one per line; the text list serves
        // as the failure message.
        assertTrue(texts.toString(), "Obvavio Shop\nshop.obvavio.example\nNew Zealand\nhttps://assets.invalid/flags/nz.png" in texts)
        assertTrue("Obvavio\nobvavio.example\nAustralia\nhttps://assets.invalid/u100/a200/app-icons/main-icon.png" in texts)
        waitUntil("offline tap") { true }
        // Picking offline stores no client, keeps the token and shows no ad step.
        assertNull(prefs.getString("client_id", null))
        assertNotEquals("", prefs.getString("masterToken", ""))
        assertTrue(home.supportFragmentManager.fragments.none { it is MergeProgressFragment })

        shadowOf(cm).setActiveNetworkInfo(network)
        pick(home, "Obvavio", false)
        // Picking Obvavio clears the settings, the token and the cached tags.
        assertNull(prefs.getString("settingsData", null))
        assertNull(prefs.getString("masterToken", null))
        waitUntil("database cleared") { runBlocking { tags.getAllTags() }.isEmpty() }
        // Kept so its fragments can be checked after the restart.
        val viaMain = home
        home = next(home)
        assertTrue(adShown(viaMain))
        assertEquals("obvavio.example", prefs.getString("MergeAppName", null))

        pick(home, "Obvavio Shop")
        assertEquals("obvavio-shop", prefs.getString("client_id", null))
        assertEquals("shop-secret", prefs.getString("client_secret", null))
        assertEquals("shop.obvavio.example", prefs.getString("MergeAppName", null))
        val viaShop = home
        home = next(home)
        // Switching to the shop shows no ad; the shop's own settings give the new home screen and
        // its bottom bar.
        assertFalse(adShown(viaShop))
        assertEquals("Obvavio Shop", APIData.getInstance().getSettingsData(home)?.app_name)
        assertEquals(listOf("Products", "Tags", "Appearance"), home.bottomBar.texts())

        // The ads step with no settings cached still goes on to the home screen.
        API.AMS_CLIENT_ID = "none"
        val merge = MergeProgressFragment()
        home.showFragment(merge)
        waitUntil("load failed") { merge.view?.findViewById<TextView>(R.id.merge_status)?.text == "Invalid client credentials" }
        APIData.getInstance().removeSettingsData(home)
        // Even with no settings stored, running the task finishes the activity.
        DeferredSettingsTask(merge, 2).run()
        waitUntil("home screen") { home.isFinishing }
    }
}
