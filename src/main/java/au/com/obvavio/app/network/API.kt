package au.com.obvavio.app.network

/**
 * App-wide constants: Bundle and preference keys, paging size, chat module kinds, client
 * credentials and the server addresses of each environment.
 */
object API {
    // Bundle keys
    const val FROM_BOTTOM = "from_bottom"
    const val FROM_START = "from_start"
    const val FROM_SEARCH = "from_search"
    const val FROM_TAGS = "from_tags"
    const val POST_TITLE = "post_title"
    const val SEARCH_VALUE = "search_value"
    const val LANG = "lang"

    // Preference keys
    const val THEME = "theme"
    const val DEFAULT_LANG = "default_lang"

    const val POST_LIMIT = 10
    const val APP_CODE_VERSION = "1.0"

    // Customer support chat module kinds, as sent in settings
    const val CUSTOM_SCRIPT = "custom_script"
    const val TAWK_TO = "tawk_to"
    const val CUSTOM_URL = "custom_url"
    const val LIVE_CHAT = "live_chat"
    const val ZENDESK_CHAT = "zendesk_chat"
    const val INTERCOM_CHAT = "intercom_chat"

    // "0" marks an unset credential.
    var AMS_CLIENT_ID = "0"
    var AMS_CLIENT_SECRET = "0"
    var AMS_DEMO_CLIENT_ID = "0"
    var AMS_DEMO_CLIENT_SECRET = "0"

    var amsMasterToken = ""

    /** Admin token set by the app once it is known; sent with admin requests. */
    var adminToken: String? = null

    const val LIVE_BASE_URL = "https://live.obvavio.invalid/"
    const val LIVE_ADMIN_BASE_URL = "https://admin.live.obvavio.invalid/"
    const val LIVE_CLIENT_PORTAL_URL = "https://portal.live.obvavio.invalid/"

    const val STAGE_BASE_URL = "https://stage.obvavio.invalid/"
    const val STAGE_ADMIN_BASE_URL = "https://admin.stage.obvavio.invalid/"
    const val STAGE_CLIENT_PORTAL_URL = "https://portal.stage.obvavio.invalid/"

    const val TEST_BASE_URL = "https://test.obvavio.invalid/"
    const val TEST_ADMIN_BASE_URL = "https://admin.test.obvavio.invalid/"
    const val TEST_CLIENT_PORTAL_URL = "https://portal.test.obvavio.invalid/"

    const val DEV_BASE_URL = "https://dev.obvavio.invalid/"
    const val DEV_ADMIN_BASE_URL = "https://admin.dev.obvavio.invalid/"
    const val DEV_CLIENT_PORTAL_URL = "https://portal.dev.obvavio.invalid/"

    // Read each time a service is built, so reassigning these switches the server.
    var BASE_URL = LIVE_BASE_URL
    var ADMIN_BASE_URL = LIVE_ADMIN_BASE_URL
    var CLIENT_PORTAL_URL = LIVE_CLIENT_PORTAL_URL

    /** Product type sent with the admin app list request. */
    fun getAppProductType(): String = "cms"

    fun getAMSAdminTokenType(): String = "Bearer"

    fun getAMSAdminToken(): String? = adminToken
}
