package au.com.obvavio.app.network.response.settingsResponse

/**
 * One advertisement slot: type "app_open", "banner", ...; adStatus "active" turns it on. name is
 * what the ad shows.
 */
data class AppMonetizationData(
    val name: String? = null,
    val type: String? = null,
    val adStatus: String? = null
)
