/*
 * Tests ItemComparator's kinds, SettingsUtils' parsing and settings checks, and
 * FunctionObserverAdapter's forwarding and equality. The local sortedBy casts one ItemComparator
 * to a comparator of the list's own element type, so a single kind number can be tried on views,
 * menu items, pages and plain items.
 */
package au.com.obvavio.app

import android.view.View
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import app.base.FunctionObserverAdapter
import app.settings.SettingsUtils
import au.com.obvavio.app.base.utils.ItemComparator
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.response.Content
import au.com.obvavio.app.network.response.settingsResponse.BottomMenuItem
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import au.com.obvavio.app.network.response.settingsResponse.SocialMenu
import com.appmysite.baselibrary.custompages.AMSPageListValue
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ranking.RankedItem
import sorting.SortableLabel

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private fun <T> List<T>.sortedBy(kind: Int) = sortedWith(ItemComparator(kind) as Comparator<in T>)

    @Test
    fun eachSortKindOrdersAsItsCommentSays() {
        val ctx = RuntimeEnvironment.getApplication()
        // Kind 0 orders views by top, smallest first: 40, 0, 20 becomes 0, 20, 40.
        val views = listOf(40, 0, 20).map { top -> View(ctx).also { it.top = top } }
        assertEquals(listOf(0, 20, 40), views.sortedBy(0).map { it.top })
        val ranked = listOf(RankedItem(1), RankedItem(3), RankedItem(2))
        assertEquals(listOf(3, 2, 1), ranked.sortedBy(1).map { it.rank })
        val menu = listOf(BottomMenuItem("b", item_position = 2), BottomMenuItem("a", item_position = 1))
        assertEquals(listOf("a", "b"), menu.sortedBy(3).map { it.item_name })
        // Social items without a position go last.
        val social = listOf(SocialMenu(null), SocialMenu(5), SocialMenu(1))
        assertEquals(listOf(1, 5, null), social.sortedBy(4).map { it.item_position })
        assertEquals(listOf(1, 2), listOf(Content(position = 2), Content(position = 1)).sortedBy(6).map { it.position })
        val pages = listOf("b", "a").map { t -> AMSPageListValue().also { it.setItemTitle(t) } }
        assertEquals(listOf("a", "b"), pages.sortedBy(7).map { it.itemTitle })
        // 42 matches no listed kind, so it falls to the default kind, which orders by label.
        assertEquals(listOf("x", "y"), listOf(SortableLabel("y"), SortableLabel("x")).sortedBy(42).map { it.label })
    }

    @Test
    fun settingsRules() {
        // parseInteger truncates toward zero, so 3.9 gives 3 and -2.5 gives -2, and text that
        // isn't a number gives null.
        assertEquals(3, SettingsUtils.parseInteger("3.9"))
        assertEquals(-2, SettingsUtils.parseInteger("-2.5"))
        assertNull(SettingsUtils.parseInteger("abc"))
        assertTrue(SettingsUtils.hasItems(listOf(1)))
        assertFalse(SettingsUtils.hasItems(emptyList<Any>()) || SettingsUtils.hasItems(null))
        assertTrue(SettingsUtils.isEnabled(1))
        // Only 1 counts as enabled; 2 and null do not.
        assertFalse(SettingsUtils.isEnabled(2) || SettingsUtils.isEnabled(null))

        val ctx = RuntimeEnvironment.getApplication()
        fun support(vararg moduleStatus: Int): Boolean {
            // support stores minimal settings holding one custom_url module per status, so the
            // check sees only those modules.
            val modules = moduleStatus.joinToString(",") { "{\"module\":\"custom_url\",\"module_status\":$it}" }
            val json = "{\"billing\":{\"subscription_add_ons\":{\"customer_support_modules\":{\"status\":1,\"data\":[$modules]}}}}"
            APIData.getInstance().setSettingsData(ctx, Gson().fromJson(json, SettingsResponse::class.java))
            return SettingsUtils.hasActiveCustomerSupport(ctx)
        }
        // One active module out of two is enough to count as active support.
        assertTrue(support(0, 1))
        assertFalse(support(0, 0))
        // With no stored settings the check answers false.
        APIData.getInstance().removeSettingsData(ctx)
        assertFalse(SettingsUtils.hasActiveCustomerSupport(ctx))
    }

    @Test
    fun observerAdapterForwardsAndMatchesItsFunction() {
        val seen = ArrayList<Any?>()
        val function: (Any?) -> Unit = { seen.add(it) }
        val adapter = FunctionObserverAdapter(function, 3)
        val data = MutableLiveData<Any?>()
        data.observeForever(adapter)
        data.value = "a"
        data.value = 2
        assertEquals(listOf("a", 2), seen)
        // Equality and hash follow the wrapped function only; the number passed second plays no
        // part.
        assertEquals(adapter, FunctionObserverAdapter(function, 7))
        assertEquals(adapter.hashCode(), FunctionObserverAdapter(function, 7).hashCode())
        // A different lambda gives an unequal adapter, even with the same number.
        assertNotEquals(adapter, FunctionObserverAdapter({ }, 3))
        // LiveData finds an equal adapter already registered, so this one is removed.
        data.removeObserver(FunctionObserverAdapter(function, 0))
        // Since the adapter is gone, "b" is not recorded and seen still holds two values.
        data.value = "b"
        assertEquals(2, seen.size)
    }
}
