package au.com.obvavio.app.network.response

/**
 * The media shown at the top of a post.
 */
data class FeaturedMedia(
    val type: String? = null,
    val image: Image? = null
)
