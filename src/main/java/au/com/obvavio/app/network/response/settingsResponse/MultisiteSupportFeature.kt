package au.com.obvavio.app.network.response.settingsResponse

/**
 * Multi-site add-on: the stores (sites) the user can switch between.
 */
data class MultisiteSupportFeature(
    val data: MultisiteData? = null
)

data class MultisiteData(
    val multisite_connected_stores: List<ConnectedStore>? = null
)

/**
 * One connected store, with the credentials the app uses to talk to it. The parent store
 * (is_parent 1) also carries the picker's title, map and layout options.
 */
data class ConnectedStore(
    val is_parent: Int? = null,
    val showOnEveryLaunch: Int? = null,
    val client_id: String? = null,
    val secret: String? = null,
    val country_iso: String? = null,
    val country_name: String? = null,
    val app_name: String? = null,
    val app_id: String? = null,
    val user_id: String? = null,
    val site_url: String? = null,
    val app_icon_image: String? = null,
    val show_app_icon: Int? = null,
    val show_app_name: Int? = null,
    val show_country_flag: Int? = null,
    val show_country_name: Int? = null,
    val show_site_url: Int? = null,
    val title: String? = null,
    val showLocations: Int? = null,
    val showDistance: Int? = null,
    val layout: String? = null,
    val mapCoordinates: StoreMapCoordinates? = null,
    val locationMarkerImage: String? = null,
    val selectedLocationMarkerColorObject: ColorObject? = null,
    val locationMarkerColorObject: ColorObject? = null,
    val isBlackIcon: Int? = null
)

data class StoreMapCoordinates(
    val latitude: Double? = null,
    val longitude: Double? = null
)
