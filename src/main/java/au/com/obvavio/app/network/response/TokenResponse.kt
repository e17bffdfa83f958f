package au.com.obvavio.app.network.response

/**
 * Answer of the token request: the master token for the client's credentials.
 */
data class TokenResponse(
    val token: String? = null
)
