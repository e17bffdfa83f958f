package au.com.obvavio.app.network.response.settingsResponse

/**
 * In-app purchase add-on (status 1 turns it on) and the texts, colours and images of its purchase
 * screen.
 */
data class Iap(
    val status: Int? = null,
    val iap_settings: IapSettings? = null
)

data class IapSettings(
    val backgroundImageObject: IapImageObject? = null,
    val background_image: String? = null,
    val iconObject: IapImageObject? = null,
    val icon: String? = null,
    val heading: String? = null,
    val description: String? = null,
    val confirmation_button_text: String? = null,
    val cancel_button_text: String? = null,
    val primary_text_color_object: ColorObject? = null,
    val secondary_text_color_object: ColorObject? = null,
    val button_background_color_object: ColorObject? = null,
    val button_text_color_object: ColorObject? = null
)

/**
 * An image of the purchase screen: its file name, and for icons whether it is drawn black.
 */
data class IapImageObject(
    val name: String? = null,
    val is_black: Int? = null
)

/**
 * URL of a purchase-screen image: aws_url/user_id/app_id/ then the folder of its kind (the icon
 * folder aws_directory.icons.flaticon for icons, aws_directory.iap_screen.background for
 * backgrounds) and the file name. The name comes from imageObject, else from fallback (the
 * plain file-name setting); with neither the result is null.
 */
fun resolveIapImageUrl(
    settings: SettingsResponse,
    imageObject: IapImageObject?,
    fallback: String?,
    isIcon: Boolean
): String? {
    val name = imageObject?.name?.takeIf { it.isNotBlank() }
        ?: fallback?.takeIf { it.isNotBlank() }
        ?: return null
    val directory = if (isIcon) {
        settings.aws_directory?.icons?.flaticon
    } else {
        settings.aws_directory?.iap_screen?.background
    }
    return "${settings.aws_url}/${settings.user_id}/${settings.app_id}/${directory ?: ""}$name"
}
