package au.com.obvavio.app.network.response.settingsResponse

/**
 * A colour setting; the first entry of app_data.colors is the colour used.
 */
data class ColorObject(
    val app_data: AppData? = null
)

data class AppData(
    val colors: List<ColorItem?>? = null
)

/**
 * A colour as "#RRGGBB" with an opacity from 0 to 1.
 */
data class ColorItem(
    val hex: String? = null,
    val alpha: Float? = null
)
