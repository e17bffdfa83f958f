/*
 * Drives the Tags tab and the premium purchase screen on HomeActivity, with BillingService
 * deciding what counts as paid. Each test builds its own home activity. clean runs before and
 * after every test to clear recorded purchases and the offline-mode switch, so no state carries
 * over between tests. The helpers cover common steps: tags reopens the tab to get a fresh tags
 * screen, listed waits for twelve rows marked "›", and settle gives work on other threads time to
 * land. The last test checks syncContinuation with no screen at all.
 */
package au.com.obvavio.app

import android.net.ConnectivityManager
import android.widget.EditText
import app.multisite.PremiumPurchaseFragment
import app.multisite.SearchFragment
import app.settings.SyncManager
import app.settings.SyncState
import app.settings.syncContinuation
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.ui.activities.HomeActivity
import billing.BillingService
import com.appmysite.baselibrary.utils.AMSColorUtils
import kotlinx.coroutines.runBlocking
import multisite.PostBlogListFragment
import org.junit.Assert.*
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TagsPurchaseTest {
    private lateinit var home: HomeActivity
    /**
     * Getters are re-read on each use, so they follow the current home and its most recently added
     * fragment.
     */
    private val root get() = home.window.decorView
    private val top get() = home.supportFragmentManager.fragments.last()

    /** A new tags screen (tab Tags opened from another tab). */
    private fun tags() {
        MainSite.tab(home, "Appearance")
        MainSite.tab(home, "Tags")
    }

    /**
     * Rows are counted by their "›" marker, and there must be exactly 12.
     */
    private fun listed() = waitUntil("12 tags") { root.texts().count { it == "›" } == 12 }

    /**
     * Ten rounds of a 30 ms sleep, each followed by one looper idle, with no condition to wait
     * for.
     */
    private fun settle() = repeat(10) { Thread.sleep(30); waitUntil("") { true } }

    /**
     * Runs before and after each test, so a purchase recorded by one test never reaches another.
     */
    @Before @After
    fun clean() {
        BillingService.reset()
        AMSColorUtils.offlineModeEnabled = false
    }

    @Test
    fun layoutOneShowsThePagedList() {
        // The shop client's settings give a tags screen that lists post titles.
        storeSettings("obvavio-shop", "shop-secret")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tags()
        waitUntil("paged rows") { root.texts().contains("Harbour lights at dusk") }
    }

    @Test
    fun tagsListThenSearchAndPaidTagOpensItsPosts() {
        home = MainSite.home()
        tags(); listed()
        root.click("News")
        // News is a paid tag: while it is unpaid, the first tap opens the premium screen instead
        // of its posts.
        waitUntil("premium") { top is PremiumPurchaseFragment }
        root.click("Not now")
        settle()
        // Once the purchase is recorded, the same tap goes straight to the tag's posts.
        BillingService.recordPurchaseForTest("dynamic_options")
        root.click("News")
        waitUntil("posts of the tag") { top is PostBlogListFragment }
        // The posts screen receives the tag id t01 as an argument.
        assertEquals("t01", top.requireArguments().getString("tag_id"))
        assertTrue("News" in top.requireView().texts())
        MainSite.tab(home, "Tags")
        root.click("Search")
        waitUntil("search") { top is SearchFragment }
    }

    @Test
    fun noTokenFailedLoadRetrySearchAndOffline() {
        home = MainSite.home()
        val token = APIData.getInstance().getMasterToken(home)!!
        // With an empty token, no title and no rows are shown.
        APIData.getInstance().setMasterToken(home, "")
        tags(); settle()
        assertFalse(top.requireView().texts().any { it == "Tags" || it == "›" })

        // A rejected token gives the error text; Retry with the real token restored lists all
        // twelve tags.
        APIData.getInstance().setMasterToken(home, "bad")
        tags()
        waitUntil("retry") { "Something went wrong" in root.texts() }
        APIData.getInstance().setMasterToken(home, token)
        root.click("Retry")
        listed()

        // With a rejected token, searching "tra" ends in "No result found".
        APIData.getInstance().setMasterToken(home, "bad")
        root.click("Search")
        settle()
        root.shownViews().filterIsInstance<EditText>().single().setText("tra")
        root.click("Search")
        waitUntil("no result") { "No result found" in root.texts() }

        // Offline, the screen shows "No internet"; once offline mode is switched on, Retry still
        // lists the tags.
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tags()
        assertTrue("No internet" in root.texts())
        AMSColorUtils.offlineModeEnabled = true
        root.click("Retry")
        listed()
    }

    @Test
    fun premiumUnpaidStaysLockedCloseEndsFlowElseButtonsExit() {
        home = MainSite.home()
        tags(); listed()
        root.click("News")
        waitUntil("premium") { top is PremiumPurchaseFragment }
        assertTrue(root.texts().containsAll(listOf("Go premium", "Unlock every guide and review.", "Not now")))
        // Buy now while unpaid keeps the premium screen open.
        root.click("Buy now")
        settle()
        assertTrue(top is PremiumPurchaseFragment && "Buy now" in root.texts())
        root.click("Not now")
        settle()
        // Not now closes the premium screen without opening the posts.
        assertTrue(home.supportFragmentManager.fragments.none { it is PremiumPurchaseFragment || it is PostBlogListFragment })
        listed()
        root.click("News")
        settle()
        // With the purchase recorded, Buy now opens the posts and removes the premium screen.
        BillingService.recordPurchaseForTest("dynamic_options")
        root.click("Buy now")
        waitUntil("posts of the tag") { top is PostBlogListFragment }
        assertTrue(home.supportFragmentManager.fragments.none { it is PremiumPurchaseFragment })

        // When the premium screen is shown directly on a new home, either button finishes the
        // activity.
        for (button in listOf("Buy now", "Not now")) {
            home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            home.showFragment(PremiumPurchaseFragment())
            settle()
            root.click(button)
            assertTrue(home.isFinishing)
        }
    }

    @Test
    fun syncPublishesPurchasesBeforeContinuing() {
        BillingService.recordPurchaseForTest("dynamic_options")
        var seen: List<String>? = null
        // The continuation already sees the recorded purchase in lastSyncedItems, so the purchases
        // are published before it runs.
        runBlocking { syncContinuation(SyncManager()) { seen = SyncState.lastSyncedItems } }
        assertEquals(listOf("dynamic_options"), seen)
    }
}
