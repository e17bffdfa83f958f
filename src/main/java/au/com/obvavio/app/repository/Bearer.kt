package au.com.obvavio.app.repository

/** Authorization header value for the site server: "Bearer <token>". */
internal fun bearer(token: String?): String = "Bearer ${token ?: ""}"
