package au.com.obvavio.app.network.response

/**
 * One value of a filter attribute.
 */
data class Values(
    val id: String? = null,
    val name: String? = null,
    val slug: String? = null
)
