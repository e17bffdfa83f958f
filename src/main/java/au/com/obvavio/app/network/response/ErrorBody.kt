package au.com.obvavio.app.network.response

/**
 * Body of an error answer. Every parameter has a default, so Gson builds it through the no-arg
 * constructor and a missing message stays "".
 */
data class ErrorBody(
    val errors: List<ErrorItem?>? = null,
    val message: String = ""
)
