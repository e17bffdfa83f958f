package au.com.obvavio.app.network.response.settingsResponse

/**
 * Look of the tags screen; layout is "layout-1" (paged list) or "layout-2" (full list).
 */
data class TagsSettings(
    val showSearchInHeader: Int? = null,
    val layout: String? = null,
    val backgroundColorObject: ColorObject? = null,
    val textColorObject: ColorObject? = null,
    val textBgColorObject: ColorObject? = null
)
