package au.com.obvavio.app.network.response

/**
 * One entry of an error answer's errors list.
 */
data class ErrorItem(
    val message: String? = null
)
