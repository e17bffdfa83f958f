package au.com.obvavio.app.network.response

/**
 * A category a post belongs to.
 */
data class Categories(
    val id: String? = null,
    val name: String? = null,
    val slug: String? = null
)
