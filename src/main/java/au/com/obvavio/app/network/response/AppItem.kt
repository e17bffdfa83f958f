package au.com.obvavio.app.network.response

/**
 * One app of the admin app list; website_technology is a code from 2 to 5.
 */
data class AppItem(
    val app_name: String? = null,
    val id: String? = null,
    val client_id: String? = null,
    val client_secret: String? = null,
    val image: String? = null,
    val website_technology: Int? = null
)
