package au.com.obvavio.app.network.response

/**
 * Author of a post; profileImage is a file name the app turns into a URL.
 */
data class AuthorData(
    val name: String? = null,
    val userId: String? = null,
    val profileImage: String? = null
)
