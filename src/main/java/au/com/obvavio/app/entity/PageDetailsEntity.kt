package au.com.obvavio.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The cached detail of one page; data holds it as JSON text.
 */
@Entity(tableName = "page_details")
data class PageDetailsEntity(
    @PrimaryKey val page_id: String,
    val data: String?
)
