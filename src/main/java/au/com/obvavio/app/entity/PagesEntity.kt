/*
 * Room row caching one page's title, keyed by page_id.
 */
package au.com.obvavio.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pages")
data class PagesEntity(
    @PrimaryKey val page_id: String,
    val title: String?
)
