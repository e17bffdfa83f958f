package au.com.obvavio.app.network.response

/**
 * A tag of the site.
 */
data class Tags(
    val id: String? = null,
    val name: String? = null,
    val slug: String? = null
)
