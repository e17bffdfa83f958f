/*
 * Drives the posts list screen and its paging source under Robolectric, against the server that
 * storeSettings points the app at. The first test seeds local bookmarks and a login flag, opens
 * HomeActivity and follows the list fragment through two pages. It checks the rows, their bookmark
 * flags and the merged bookmark store, then feeds two settings objects through BranchedLambda to
 * watch the title bar change. The second test calls PostPagingSource.load directly for the last
 * page and for failing loads. storeSettings has to run before the activity is built, so that the
 * screen finds a token and settings.
 */
package au.com.obvavio.app

import android.content.Context
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import org.robolectric.RuntimeEnvironment
import app.multisite.ApiClient
import app.paging.PostPagingSource
import au.com.obvavio.app.dao.BranchedLambda
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.response.GetAllPostResponse
import au.com.obvavio.app.network.response.settingsResponse.*
import au.com.obvavio.app.repository.SplashRepository
import au.com.obvavio.app.ui.activities.HomeActivity
import kotlinx.coroutines.runBlocking
import multisite.PostBlogListFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class PostsTest {
    /**
     * The application context used for the preferences, the bookmark store and the paging source.
     */
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val data = APIData.getInstance()

    /**
     * Builds HomeActivity through its whole lifecycle and returns its first attached
     * PostBlogListFragment; first throws if there is none.
     */
    private fun postsScreen(): PostBlogListFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        return home.supportFragmentManager.fragments.first { it is PostBlogListFragment } as PostBlogListFragment
    }

    @Test
    fun postsTabPagesPublishedPostsAndMergesBookmarks() {
        storeSettings()
        // The local bookmark list holds only x9, and the bookmark map marks p02 as false.
        data.setBookmarkData(ctx, listOf("x9"))
        data.saveBookmarkList(hashMapOf("p02" to false), ctx)
        // commit writes synchronously, so the flag is in place before the activity reads it.
        ctx.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putBoolean("isLoggedIn", true).commit()
        val f = postsScreen()
        val list = f.getBinding().postView
        val bar = f.getBinding().titleBarPosts
        assertEquals(listOf("x9"), f.getViewModel().bookmarks.value)
        assertTrue(bar.texts().containsAll(listOf("Posts", "Search", "Bookmarks")))
        waitUntil("page 1") { list.items.isNotEmpty() }
        // Page one holds nine rows; p04 is not among them.
        val page1 = "p01 p02 p03 p05 p06 p07 p08 p09 p10".split(" ")
        assertEquals(page1, list.items.map { it.itemId })
        val p01 = list.items[0]
        assertEquals("A short look at harbour lights at dusk.", p01.content)
        assertTrue(p01.dateString.endsWith(" 2026 ") && p01.showDate)
        assertEquals("Mia Carter", p01.authorName)
        assertTrue(p01.showBookMark && !p01.bookMarkStatus)
        // Row 5 is p07, the one bookmarked post that comes back from the server.
        assertTrue(list.items[5].bookMarkStatus)
        // Since p04 is absent, row 3 is p05, and its content must be exactly 180 characters.
        val p05 = list.items[3].content
        assertTrue(p05.length == 180 && p05.startsWith("Mountain trails for beginners."))
        // Only server-bookmarked posts merge; p02 is bookmarked there but was removed here: it stays out
        assertFalse(list.items[1].bookMarkStatus)
        // After the merge, the server's p07 comes ahead of the local x9.
        val merged = listOf("p07", "x9")
        assertEquals(merged, data.getBookmarkData(ctx))
        assertEquals(mapOf("p02" to false, "p07" to true), data.getBookmarkList(ctx))

        // Reading row 8, the last of page one, through the presenter marks access at the list's
        // end, so the next page is requested.
        f.postsPresenter!![8]
        waitUntil("page 2") { list.items.size > 9 }
        // Rows 9 to 16 hold page two: eight ids, without p11 or p19.
        assertEquals("p12 p13 p14 p15 p16 p17 p18 p20".split(" "), list.items.drop(9).take(8).map { it.itemId })
        assertFalse(list.items[9].bookMarkStatus)
        // Loading page two leaves the bookmark store as it was.
        assertEquals(merged, data.getBookmarkData(ctx))

        // p12 is bookmarked only locally, so its row changes only once the settings callback below
        // runs.
        data.setBookmarkData(ctx, merged + "p12")
        // After this callback, the view model holds the stored list and row 9 (p12) shows as
        // bookmarked.
        BranchedLambda(99, SettingsResponse(general1 = General1(LoginSettings(1)),
            post_settings = PostSettings(1, 1, 1)), f).invoke(true)
        assertEquals(merged + "p12", f.getViewModel().bookmarks.value)
        assertTrue(list.items[9].bookMarkStatus)
        assertEquals(listOf("Posts", "Search"), bar.texts())
        // This settings object differs in the first PostSettings field and has no general1; the
        // bar then shows Bookmarks instead of Search.
        BranchedLambda(99, SettingsResponse(post_settings = PostSettings(0, 1, 1)), f).invoke(true)
        assertEquals(listOf("Posts", "Bookmarks"), bar.texts())
    }

    @Test
    fun postPagesEndAndFailures() {
        storeSettings()
        val repo = SplashRepository(ApiClient.buildApi(ApiInterface::class.java))
        val f = postsScreen()
        // The source writes the skip value into this map: key 3 with load size 10 gives (3 - 1) *
        // 10 = 20.
        val query = HashMap<String, String>()
        val last = runBlocking { PostPagingSource(repo, query, f, ctx, "", "posts").load(LoadParams.Append(3, 10, false)) }
        assertEquals("20", query["skip"])
        last as LoadResult.Page
        assertEquals(listOf("p21", "p22", "p23", "p24", "p25"), last.data.map { it.itemId })
        // Five items come back, and a null nextKey marks the end of paging, while prevKey points
        // to page 2.
        assertEquals(2, last.prevKey)
        assertNull(last.nextKey)

        // Delegates every call to the real client except fetchPosts, which always throws a
        // timeout.
        val timeOut = object : ApiInterface by ApiClient.buildApi(ApiInterface::class.java) {
            override suspend fun fetchPosts(auth: String, authToken: String, endPoint: String, query: Map<String, String>):
                GetAllPostResponse = throw SocketTimeoutException()
        }
        // Page 1 is loaded as a Refresh with a null key, and any other page as an Append with that
        // page as key.
        fun load(api: ApiInterface, page: Int) = runBlocking {
            PostPagingSource(SplashRepository(api), HashMap(), f, ctx, "", "posts")
                .load(if (page == 1) LoadParams.Refresh(null, 10, false) else LoadParams.Append(page, 10, false))
        }
        assertTrue(load(timeOut, 2) is LoadResult.Error)
        data.setMasterToken(ctx, "bad")
        assertTrue(load(ApiClient.buildApi(ApiInterface::class.java), 1) is LoadResult.Error)
        // Neither the append timeout nor the bad-token refresh puts "Time out" on the screen.
        assertFalse(f.view!!.texts().contains("Time out"))
        assertTrue(load(timeOut, 1) is LoadResult.Error)
        // Only a timeout on the first-page refresh shows the text.
        assertTrue(f.view!!.texts().contains("Time out"))
    }
}
