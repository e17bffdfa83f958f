// Stand-in for the vendor chat library's chat configuration, built through
// AMSChatValue.Builder.setChatType(type).setChatUrl(...)...build().
package com.appmysite.chatlibrary

class AMSChatValue private constructor(
    val chatType: AMSChatUtils.ChatType,
    val chatAppId: String?,
    val chatApiKey: String?,
    val chatLicenceId: String?,
    val chatAccountKey: String?,
    val chatUrl: String?,
    val chatScript: String?
) {
    class Builder private constructor(private val chatType: AMSChatUtils.ChatType) {
        private var appId: String? = null
        private var apiKey: String? = null
        private var licenceId: String? = null
        private var accountKey: String? = null
        private var url: String? = null
        private var script: String? = null

        fun setChatAppId(value: String?) = apply { appId = value }
        fun setChatApiKey(value: String?) = apply { apiKey = value }
        fun setChatLicenceId(value: String?) = apply { licenceId = value }
        fun setChatAccountKey(value: String?) = apply { accountKey = value }
        fun setChatUrl(value: String?) = apply { url = value }
        fun setChatScript(value: String?) = apply { script = value }

        fun build() = AMSChatValue(chatType, appId, apiKey, licenceId, accountKey, url, script)

        companion object {
            /** Starts a builder for a chat of [type]. */
            fun setChatType(type: AMSChatUtils.ChatType) = Builder(type)
        }
    }
}
