/*
 * Room row caching one tag by its unique id.
 */
package au.com.obvavio.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tags")
data class TagsEntity(
    @PrimaryKey val id: String,
    val name: String?,
    val slug: String?
)
