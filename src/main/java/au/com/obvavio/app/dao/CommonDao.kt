/*
 * Declares the Room queries for the local cache of posts, pages, their details, tags, categories,
 * attributes and bookmarks. Upserts insert new rows and replace those whose primary key already
 * exists. Reads either return a whole table or a page chosen by LIMIT and OFFSET. Bookmark state
 * lives both in the bookmarks table and in the posts.is_bookmarked flag, and separate methods
 * change each, so callers keep the two in step.
 */
package au.com.obvavio.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Upsert
import androidx.sqlite.db.SupportSQLiteQuery

import au.com.obvavio.app.entity.AttributesEntity
import au.com.obvavio.app.entity.BookmarkEntity
import au.com.obvavio.app.entity.CategoryEntity
import au.com.obvavio.app.entity.PageDetailsEntity
import au.com.obvavio.app.entity.PagesEntity
import au.com.obvavio.app.entity.PostDetailsEntity
import au.com.obvavio.app.entity.PostsEntity
import au.com.obvavio.app.entity.TagsEntity

import java.util.ArrayList

@Dao
interface CommonDao {

    @Upsert
    suspend fun insertPosts(list: List<PostsEntity>)

    @Upsert
    suspend fun insertAttributes(list: List<AttributesEntity>)

    @Upsert
    suspend fun insertCategories(list: List<CategoryEntity>)

    @Upsert
    suspend fun insertAllBookmarks(list: List<BookmarkEntity>)

    @Query("SELECT * from attributes")
    suspend fun getAllAttributes(): List<AttributesEntity>

    @Query("SELECT * from categories")
    suspend fun getAllCategories(): List<CategoryEntity>

    @Query("SELECT * from bookmarks")
    suspend fun getAllBookmarks(): List<BookmarkEntity>

    /**
     * Reads the is_bookmarked flag that updateBookmark sets, not the bookmarks table.
     */
    @Query("SELECT * FROM posts WHERE is_bookmarked = 1")
    suspend fun getBookmarkPosts(): List<PostsEntity>

    /**
     * Deletes every bookmark row whose post_id is in the list; an empty list matches nothing.
     */
    @Query("DELETE FROM bookmarks WHERE post_id IN (:id)")
    suspend fun removeBookmark(id: ArrayList<String>)

    @Query("DELETE FROM bookmarks WHERE post_id IN (:id)")
    suspend fun updateBookmarkInBookmarksTable(id: ArrayList<String>)

    /**
     * Passing 1 makes those posts appear in getBookmarkPosts, and any other value takes them out
     * of it.
     */
    @Query("UPDATE posts SET is_bookmarked = :isAdded WHERE post_id IN (:id)")
    suspend fun updateBookmark(id: ArrayList<String> , isAdded: Int)

    /**
     * For example, limit 20 and offset 40 return the 41st to 60th newest posts; posts with the
     * same created_at have no fixed order.
     */
    @Query("SELECT * FROM posts ORDER BY created_at DESC LIMIT :limit OFFSET :offset")
    suspend fun getLatestPosts(limit: Int, offset: Int): List<PostsEntity>

    @Query("SELECT * FROM posts ORDER BY created_at ASC LIMIT :limit OFFSET :offset")
    suspend fun getOldestPosts(limit: Int, offset: Int): List<PostsEntity>

    /**
     * Featured posts sort first with key 0 and the rest follow with key 1; the query sets no order
     * inside each group.
     */
    @Query("SELECT * FROM posts ORDER BY CASE WHEN is_featured=1 THEN 0 ELSE 1 END LIMIT :limit OFFSET :offset")
    suspend fun getFeaturedPosts(limit: Int, offset: Int): List<PostsEntity>

    @Query("SELECT count(*) FROM posts")
    suspend fun getPostsTotalCount(): Int


    @Query("SELECT * FROM posts WHERE post_id IN (:id)")
    suspend fun getBookmarkedPosts(id: ArrayList<String>): List<PostsEntity>

    @Query("SELECT * FROM bookmarks WHERE post_id IN (:id)")
    suspend fun getBookmarksByIds(id: ArrayList<String>): List<BookmarkEntity>

    /**
     * This one is not suspend, so it runs on the caller's thread, and the caller supplies the
     * whole SQL and its arguments.
     */
    @RawQuery(observedEntities = [PostsEntity::class])
    fun getPostsByFilters(query: SupportSQLiteQuery): List<PostsEntity>

    @Upsert
    suspend fun insertPostDetails(postDetails: PostDetailsEntity)

    /**
     * Returns a list rather than one row, and the list is empty when no details are cached for
     * that id.
     */
    @Query("SELECT * FROM post_details WHERE post_id = :id")
    suspend fun getPostDetails(id: String): List<PostDetailsEntity>

    @Query("SELECT * FROM posts WHERE post_id = :id")
    suspend fun getPostDetailsFromPostsTable(id: String): List<PostsEntity>


    //for pages

    @Upsert
    suspend fun insertPages(list: List<PagesEntity>)

    @Query("DELETE FROM pages")
    suspend fun deleteAllPages()

    @Upsert
    suspend fun insertPageDetails(page: PageDetailsEntity)

    @Query("SELECT * FROM page_details WHERE page_id = :id")
    suspend fun getPageDetails(id: String): List<PageDetailsEntity>

    @Query("SELECT * from pages")
    suspend fun getAllPages(): List<PagesEntity>

    @Query("SELECT * FROM pages WHERE page_id = :id")
    suspend fun getPageDetailsFromPagesTable(id: String): List<PagesEntity>

    @Query("SELECT * FROM tags")
    suspend fun getAllTags(): List<TagsEntity>

    /**
     * Matches searchValue anywhere in name or slug, ignoring ASCII case; for example, "art"
     * matches the slug "smart-home".
     */
    @Query("SELECT * FROM tags WHERE name LIKE '%' || :searchValue || '%' OR slug LIKE '%' || :searchValue || '%'")
    suspend fun getAllTagsSearch(searchValue: String): List<TagsEntity>

    /**
     * Uses the same match as getAllTagsSearch, one page at a time; with no ORDER BY, pages have no
     * fixed order.
     */
    @Query("SELECT * FROM tags WHERE (name LIKE '%' || :searchValue || '%' OR slug LIKE '%' || :searchValue || '%') LIMIT :limit OFFSET :offset")
    suspend fun getTags(limit: Int, offset: Int, searchValue: String): List<TagsEntity>

    @Upsert
    suspend fun insertTags(tags: List<TagsEntity>)
}
