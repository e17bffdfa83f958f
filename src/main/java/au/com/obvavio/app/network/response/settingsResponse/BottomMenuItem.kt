package au.com.obvavio.app.network.response.settingsResponse

/**
 * One entry of the bottom menu, shown in ascending item_position. item_type names the screen it
 * opens: "posts", "tags", "chat", "sites", "appearance", "web" (item_url), "bookmarks" or
 * "orders".
 */
data class BottomMenuItem(
    val item_name: String? = null,
    val item_type: String? = null,
    val item_url: String? = null,
    val item_position: Int? = null
)
