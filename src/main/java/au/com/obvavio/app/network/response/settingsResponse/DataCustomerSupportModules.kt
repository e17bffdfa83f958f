package au.com.obvavio.app.network.response.settingsResponse

/**
 * One chat provider ("custom_url", "custom_script", "live_chat", ...), used when module_status
 * is 1.
 */
data class DataCustomerSupportModules(
    val module: String? = null,
    val module_status: Int? = null,
    val module_data: ModuleData? = null
)

/**
 * Provider options; module_url and module_script are read through toString().
 */
data class ModuleData(
    val module_url: Any? = null,
    val module_script: Any? = null,
    val module_licence_id: String? = null,
    val module_account_key: String? = null,
    val android_app_id: String? = null,
    val android_api_key: String? = null
)
