package au.com.obvavio.app.network.response.settingsResponse

/**
 * The app settings the site's server sends for a client. Images are stored under
 * aws_url/user_id/app_id/ followed by one of the aws_directory folders.
 */
data class SettingsResponse(
    val app_name: String? = null,
    val general1: General1? = null,
    val billing: Billing? = null,
    val post_settings: PostSettings? = null,
    val aws_url: String? = null,
    val user_id: String? = null,
    val app_id: String? = null,
    val aws_directory: AwsDirectory? = null,
    val appMonetizationData: List<AppMonetizationData>? = null,
    val tagsSettings: TagsSettings? = null,
    val bottom_menu: List<BottomMenuItem>? = null
)

data class General1(
    val login_settings: LoginSettings? = null,
    val enable_prompt_on_exit: Int? = null,
    val force_app_to_update_latest_version: Int? = null,
    val default_language: String? = null
)

data class LoginSettings(
    val disable_login_signup_module: Int? = null,
    val is_login_first_screen: Int? = null,
    val guest_browsing_allowed_bool: Int? = null
)

data class Billing(
    val subscription_add_ons: SubscriptionAddOns? = null
)

data class PostSettings(
    val enablePostSearch: Int? = null,
    val enableBookmarking: Int? = null,
    val showBookmarkIconOnPostListingPage: Int? = null,
    val showExcerpt: Int? = null,
    val showPublishDateListing: Int? = null,
    val showAuthor: Int? = null
)

/**
 * Folder names (each ending with "/") of the image kinds, below aws_url/user_id/app_id/.
 * countriesFlagUrl.flag_url is a full URL prefix instead.
 */
data class AwsDirectory(
    val consent_screen: ConsentScreenDirectory? = null,
    val iap_screen: IapScreenDirectory? = null,
    val countriesFlagUrl: CountriesFlagUrl? = null,
    val appIcon: AppIconDirectory? = null,
    val icons: IconsDirectory? = null
)

data class ConsentScreenDirectory(val background: String? = null)

data class IapScreenDirectory(val background: String? = null)

data class CountriesFlagUrl(val flag_url: String? = null)

data class AppIconDirectory(val display: String? = null)

data class IconsDirectory(val flaticon: String? = null)
