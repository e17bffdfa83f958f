package au.com.obvavio.app.network.response

/**
 * One block of a post's body; blocks are shown in ascending position.
 */
data class Content(
    val type: String? = null,
    val value: String? = null,
    val position: Int? = null
)
