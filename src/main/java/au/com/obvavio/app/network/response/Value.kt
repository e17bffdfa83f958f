package au.com.obvavio.app.network.response

/**
 * A single value chosen for a filter attribute.
 */
data class Value(
    val id: String? = null,
    val name: String? = null
)
