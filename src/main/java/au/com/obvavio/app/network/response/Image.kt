package au.com.obvavio.app.network.response

/**
 * An image file of the site.
 */
data class Image(
    val url: String? = null
)
