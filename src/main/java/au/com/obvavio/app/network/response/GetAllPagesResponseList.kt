package au.com.obvavio.app.network.response

/**
 * A page of the site.
 */
data class GetAllPagesResponseList(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null
)
