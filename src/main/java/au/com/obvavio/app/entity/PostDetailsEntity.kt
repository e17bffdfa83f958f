package au.com.obvavio.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The cached detail of one post; data holds it as JSON text.
 */
@Entity(tableName = "post_details")
data class PostDetailsEntity(
    @PrimaryKey val post_id: String,
    val data: String?
)
