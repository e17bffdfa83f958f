// Stand-in for the vendor chat library's chat kinds and error logging.
package com.appmysite.chatlibrary

import android.util.Log

object AMSChatUtils {
    enum class ChatType { WEBVIEW, INTERCOM_CHAT, ZENDESK_CHAT, CUSTOM_SCRIPT, LIVE_CHAT }

    fun showException(e: Exception) {
        Log.e("AMSChat", "chat error", e)
    }
}
