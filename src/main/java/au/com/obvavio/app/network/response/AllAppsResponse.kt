package au.com.obvavio.app.network.response

/**
 * Answer of the admin app list; code repeats the status (200, or 401 for a bad token).
 */
data class AllAppsResponse(
    val code: Int? = null,
    val data: List<AppItem>? = null
)
