/*
 * Room row caching one category by unique id.
 */
package au.com.obvavio.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey val id: String,
    val name: String?
)
