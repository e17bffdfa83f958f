package au.com.obvavio.app.network.models

/**
 * Request body of the admin app list: one page of apps whose name contains search.
 */
data class AllAppsModel(
    val page: Int,
    val limit: Int,
    val search: String,
    val product_type: String
)
