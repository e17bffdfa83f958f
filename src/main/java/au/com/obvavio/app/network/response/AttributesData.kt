package au.com.obvavio.app.network.response

/**
 * A filter attribute of a post list ("category", "post_tag", ...) with its values.
 */
data class AttributesData(
    val id: String? = null,
    val label: String? = null,
    val icon_name: String? = null,
    val values: ArrayList<Values>? = null
)
