/*
 * Checks the Room DAO against the stub posts and tags files, and AppHelper's client setup,
 * environment switch, date formatting and network check. The DAO test inserts every post with one
 * shared attributes list and queries by order, featured flag, bookmarks, pages and tags. It then
 * runs ClearDatabaseCoroutine and expects empty tables. The AppHelper test seeds preferences and a
 * tag first, so it can see initClient clear them.
 */
package au.com.obvavio.app

import android.content.Context
import android.net.ConnectivityManager
import androidx.sqlite.db.SimpleSQLiteQuery
import app.settings.AppHelper
import app.settings.ClearDatabaseCoroutine
import au.com.obvavio.app.base.AppDatabase
import au.com.obvavio.app.entity.*
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.response.*
import com.google.gson.Gson
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CacheTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val dao = AppDatabase.getDatabase(ctx).commonDao()
    /**
     * The path is relative, so it resolves against the working directory, which must contain
     * stubs/siteserver/data.
     */
    private fun <T> json(name: String, cls: Class<T>) = Gson().fromJson(File("stubs/siteserver/data/$name").readText(), cls)
    private fun ids(l: List<PostsEntity>) = l.map { it.post_id }

    @Test
    fun localCacheQueriesAndClears() = runBlocking {
        val posts = json("posts.json", Array<PostData>::class.java)
        val attrs = listOf(AttributesData("category", "Categories", "folder", arrayListOf(Values("c1", "Stories"))))
        dao.insertPosts(posts.map {
            PostsEntity(it.id!!, it.title, it.status, it.excerpt, it.description, it.createdAt, it.sourceFile,
                it.isFeatured, it.isBookmarked, it.authorData, it.featuredMedia, attrs, it.categories, it.content, it.tags)
        })
        assertEquals(25, dao.getPostsTotalCount())
        // The expected ids show getLatestPosts walking up from p01 and getOldestPosts down from
        // p25, with the second argument skipping that many: (3, 10) skips ten and gives p11 to
        // p13.
        assertEquals(listOf("p11", "p12", "p13"), ids(dao.getLatestPosts(3, 10)))
        assertEquals(listOf("p25", "p24"), ids(dao.getOldestPosts(2, 0)))
        assertEquals(setOf("p01", "p06", "p13"), ids(dao.getFeaturedPosts(3, 0)).toSet())
        // Offset 3 is past the three featured posts, so each post on that page is unfeatured.
        assertTrue(dao.getFeaturedPosts(3, 3).all { it.is_featured == 0 })
        val p01 = dao.getPostDetailsFromPostsTable("p01")[0]
        with(posts[0]) {
            assertEquals(listOf(authorData, featuredMedia, attrs, categories, content, tags),
                listOf(p01.author_data, p01.featured_media, p01.attributes, p01.categories, p01.content, p01.tags))
        }
        assertNull(dao.getPostDetailsFromPostsTable("p02")[0].featured_media)

        dao.updateBookmark(arrayListOf("p03"), 1)
        dao.updateBookmark(arrayListOf("p02"), 0)
        // After p03 is set and p02 cleared, the bookmarked posts are p03 and p07, so p07 arrives
        // bookmarked from the stub.
        assertEquals(listOf("p03", "p07"), ids(dao.getBookmarkPosts()))
        dao.insertAllBookmarks(listOf(BookmarkEntity("p03"), BookmarkEntity("p07")))
        dao.removeBookmark(arrayListOf("p07"))
        // The bookmarks table is separate from the posts' flag: removeBookmark drops the p07 row
        // and leaves p03.
        assertEquals(listOf(BookmarkEntity("p03")), dao.getAllBookmarks())

        dao.insertPages(listOf(PagesEntity("about", "About us")))
        dao.insertPageDetails(PageDetailsEntity("about", "{}"))
        assertEquals("{}", dao.getPageDetails("about")[0].data)
        dao.deleteAllPages()
        assertTrue(dao.getAllPages().isEmpty())

        dao.insertTags(json("tags.json", Array<TagsEntity>::class.java).toList())
        assertEquals(7, dao.getAllTagsSearch("s").size)
        assertEquals(listOf("Music", "Design"), dao.getTags(2, 2, "s").map { it.name })
        // The raw query runs on the IO dispatcher. ClearDatabaseCoroutine is cast to a suspend
        // receiver function and invoked with this scope, so it finishes before the counts below.
        withContext(Dispatchers.IO) {
            val drafts = dao.getPostsByFilters(SimpleSQLiteQuery("SELECT * FROM posts WHERE status = ?", arrayOf("draft")))
            assertEquals(listOf("p04", "p11", "p19"), ids(drafts))
            @Suppress("UNCHECKED_CAST")
            (ClearDatabaseCoroutine(ctx, null) as suspend CoroutineScope.() -> Unit)(this)
        }
        assertEquals(0, dao.getPostsTotalCount())
        assertTrue(dao.getAllTags().isEmpty())
    }

    @Test
    fun appHelperClientEnvironmentDatesNetwork() {
        val prefs = ctx.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
        prefs.edit().putString("consentData", "1").putString("multiSite", "1").putString("MergeAppName", "Shop")
            .putString("masterToken", "t").putString(API.DEFAULT_LANG, "fr").commit()
        runBlocking { dao.insertTags(listOf(TagsEntity("t01", "News", "news"))) }
        AppHelper.initClient(ctx, "id1", "s1")
        // A client id of "0" keeps the first client's values, as the expected id1 and s1 show.
        AppHelper.initClient(ctx, "0", "s2")
        assertEquals(listOf("id1", "s1", null, null, null, null, "English", "en"),
            listOf("client_id", "client_secret", "consentData", "multiSite", "MergeAppName", "masterToken",
                "defLanguageName", API.DEFAULT_LANG).map { prefs.getString(it, null) })
        assertEquals(listOf("id1", "s1", ""), listOf(API.AMS_CLIENT_ID, API.AMS_CLIENT_SECRET, API.amsMasterToken))
        // Clearing happens in the background, so this polls until the tag table is empty.
        waitUntil("data cleaned") { runBlocking { dao.getAllTags().isEmpty() } }

        AppHelper.switchEnvironment("stage")
        // An unknown name leaves the stage URLs from the previous call.
        AppHelper.switchEnvironment("nowhere")
        assertEquals(listOf(API.STAGE_BASE_URL, API.STAGE_ADMIN_BASE_URL, API.STAGE_CLIENT_PORTAL_URL, "id1"),
            listOf(API.BASE_URL, API.ADMIN_BASE_URL, API.CLIENT_PORTAL_URL, API.AMS_DEMO_CLIENT_ID))

        val zone = TimeZone.getDefault()
        // At GMT+2, 23:30 UTC on 1 November is 01:30 on the 2nd, so the string with a Z becomes 2
        // Nov while the one without stays on the 1st. Text that does not parse comes back as is,
        // and null stays null.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
        try {
            assertEquals(listOf("2 Nov 2026 ", "1 Nov 2026 ", "soon", null),
                listOf("2026-11-01T23:30:00.000Z", "2026-11-01T23:30:00", "soon", null).map { AppHelper.formatDate(it) })
        } finally {
            TimeZone.setDefault(zone)
        }

        assertTrue(AppHelper.isNetworkAvailable(ctx))
        shadowOf(ctx.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        assertFalse(AppHelper.isNetworkAvailable(ctx))
    }
}
