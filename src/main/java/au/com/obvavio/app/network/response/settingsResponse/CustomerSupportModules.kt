package au.com.obvavio.app.network.response.settingsResponse

/**
 * Customer support add-on: status 1 turns it on, and each module of data is one chat provider.
 */
data class CustomerSupportModules(
    val status: Int? = null,
    val data: List<DataCustomerSupportModules>? = null,
    val chatSetting: ChatSetting? = null
)

data class ChatSetting(
    val showFloatingChatIcon: Int? = null
)
