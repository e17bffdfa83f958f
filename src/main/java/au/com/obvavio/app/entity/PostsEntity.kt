package au.com.obvavio.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import au.com.obvavio.app.network.response.AttributesData
import au.com.obvavio.app.network.response.AuthorData
import au.com.obvavio.app.network.response.Categories
import au.com.obvavio.app.network.response.Content
import au.com.obvavio.app.network.response.FeaturedMedia
import au.com.obvavio.app.network.response.Tags

/**
 * A cached post. The object and list columns are stored as JSON text through
 * au.com.obvavio.app.base.RoomTypeConverters.
 */
@Entity(tableName = "posts")
data class PostsEntity(
    @PrimaryKey val post_id: String,
    val title: String?,
    val status: String?,
    val excerpt: String?,
    val description: String?,
    val created_at: String?,
    val source_file: String?,
    val is_featured: Int?,
    val is_bookmarked: Int?,
    val author_data: AuthorData?,
    val featured_media: FeaturedMedia?,
    val attributes: List<AttributesData>?,
    val categories: List<Categories>?,
    val content: List<Content>?,
    val tags: List<Tags>?
)
