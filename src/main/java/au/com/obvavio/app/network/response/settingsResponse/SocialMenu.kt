package au.com.obvavio.app.network.response.settingsResponse

/**
 * One entry of the social menu, shown in ascending item_position; entries without one go last.
 */
data class SocialMenu(
    val item_position: Int? = null
)
