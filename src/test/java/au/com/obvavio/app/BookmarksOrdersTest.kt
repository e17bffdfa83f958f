/*
 * Robolectric tests that drive the home screen through MainSite and check bookmark removal and the
 * orders tab against the data APIData holds. The bookmark test compares the stored list and the
 * first shown text before and after each answer to the removal prompt. The orders test breaks the
 * master token to force the empty state, then restores it before Retry.
 */
package au.com.obvavio.app

import au.com.obvavio.app.network.APIData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BookmarksOrdersTest {
    private fun answer(button: String) {
        // The prompt may appear a little after the tap, so answer polls for a showing dialog
        // before it clicks inside that dialog's window.
        waitUntil("removal prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().window!!.decorView.click(button)
        waitUntil(button) { true }
    }

    @Test
    fun bookmarkRemovalAsksFirst() {
        val home = MainSite.home()
        val data = APIData.getInstance()
        waitUntil("bookmarks of the first posts page") { data.getBookmarkData(home).isNotEmpty() }
        MainSite.tab(home, "Bookmarks")
        val root = home.window.decorView
        val id = data.getBookmarkData(home)[0]
        val stored = data.getBookmarkList(home)
        assertEquals(id, root.texts()[0])
        root.click("Remove")
        answer("Cancel")
        // Cancel must leave both the stored bookmark list and the shown first item unchanged.
        assertEquals(stored, data.getBookmarkList(home))
        assertEquals(id, root.texts()[0])
        root.click("Remove")
        answer("Remove")
        // Confirming removes exactly that one id from storage and from the shown texts.
        assertEquals(stored - id, data.getBookmarkList(home))
        assertFalse(id in root.texts())
    }

    @Test
    fun ordersListedElseMessageAndRetryReloads() {
        val home = MainSite.home()
        val root = home.window.decorView
        val orders = { root.texts().count { it.startsWith("OrdersResponse(id=100") } }
        MainSite.tab(home, "Orders")
        waitUntil("3 orders") { orders() == 3 }
        val token = APIData.getInstance().getMasterToken(home)!!
        // With an invalid token the orders request fails, and reopening the tab must then show the
        // please-see-back-later text.
        APIData.getInstance().setMasterToken(home, "bad")
        MainSite.tab(home, "Posts")
        MainSite.tab(home, "Orders")
        waitUntil("empty message") { home.getString(R.string.please_see_back_later) in root.texts() }
        APIData.getInstance().setMasterToken(home, token)
        root.click("Retry")
        waitUntil("orders again") { orders() == 3 }
    }
}
