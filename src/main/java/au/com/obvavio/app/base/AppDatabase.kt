package au.com.obvavio.app.base

import android.content.Context

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.base.DatabaseProvider

import au.com.obvavio.app.dao.CommonDao
import au.com.obvavio.app.entity.AttributesEntity
import au.com.obvavio.app.entity.BookmarkEntity
import au.com.obvavio.app.entity.CategoryEntity
import au.com.obvavio.app.entity.PageDetailsEntity
import au.com.obvavio.app.entity.PagesEntity
import au.com.obvavio.app.entity.PostDetailsEntity
import au.com.obvavio.app.entity.PostsEntity
import au.com.obvavio.app.entity.TagsEntity

/**
 * The app's local cache ("local-database"): posts, their details, bookmarks, attributes,
 * categories, pages, page details and tags.
 */
@Database(
    entities = [
        PostsEntity::class,
        TagsEntity::class,
        BookmarkEntity::class,
        AttributesEntity::class,
        CategoryEntity::class,
        PostDetailsEntity::class,
        PagesEntity::class,
        PageDetailsEntity::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(RoomTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun commonDao(): CommonDao

    companion object {
        /** The single database, set by DatabaseProvider when it first builds it. */
        @Volatile
        var instance: AppDatabase? = null

        // One provider, so its synchronized(this) is one lock for every caller.
        private val provider = DatabaseProvider()

        fun getDatabase(context: Context): AppDatabase = provider.getDatabase(context)

        fun getInstance(context: Context): AppDatabase = getDatabase(context)
    }
}
