/*
 * Room row marking one post bookmarked; post_id is unique.
 */
package au.com.obvavio.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bookmarks")
data class BookmarkEntity(
    @PrimaryKey val post_id: String
)
