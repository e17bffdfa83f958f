// Stand-in for the vendor chat library's chat view. WEBVIEW chats load the chat URL and
// CUSTOM_SCRIPT chats the script into a WebView; a finished page reports onSuccess, a failed main
// page onErrorReceived. The third-party SDK chats (Intercom, Zendesk, LiveChat) are not rebuilt:
// the view shows which chat was opened and reports onSuccess.
package com.appmysite.chatlibrary

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity

class AMSChatViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var config: AMSChatValue? = null
    private var listener: AMSChatListener? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var keyboardShown = false
    private val sdkChatLabel = TextView(context).apply { visibility = View.GONE }
    private val webView = WebView(context)

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                listener?.onSuccess()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) listener?.onErrorReceived(error.description?.toString())
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                view: WebView,
                callback: ValueCallback<Array<Uri>>,
                params: FileChooserParams
            ): Boolean {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                listener?.onStartFilePickerActivity(params.createIntent(), FILE_CHOOSER_REQUEST)
                return true
            }
        }
        addView(webView)
        addView(sdkChatLabel)
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val shown = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (shown != keyboardShown) {
                keyboardShown = shown
                if (shown) listener?.onKeyboardShow() else listener?.onKeyboarddHide()
            }
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }

    fun setChatConfig(value: AMSChatValue) {
        config = value
    }

    fun setChatEventsListener(listener: AMSChatListener) {
        this.listener = listener
    }

    /** Keeps the chat clear of the app's bottom navigation. */
    fun setNavigationHeight(height: Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, height)
    }

    fun initChat(context: Context, activity: FragmentActivity) {
        val value = config
        if (value == null) {
            listener?.onErrorReceived("No chat configuration")
            return
        }
        when (value.chatType) {
            AMSChatUtils.ChatType.WEBVIEW -> {
                val url = value.chatUrl
                if (url.isNullOrEmpty()) listener?.onErrorReceived("No chat URL") else showWebView { loadUrl(url) }
            }
            AMSChatUtils.ChatType.CUSTOM_SCRIPT -> {
                val script = value.chatScript
                if (script.isNullOrEmpty()) listener?.onErrorReceived("No chat script")
                else showWebView { loadDataWithBaseURL(null, "<html><body>$script</body></html>", "text/html", "UTF-8", null) }
            }
            else -> {
                webView.visibility = View.GONE
                sdkChatLabel.text = "${value.chatType.name} chat opened"
                sdkChatLabel.visibility = View.VISIBLE
                // reported after initChat returns, as an SDK would once its screen is up
                Handler(Looper.getMainLooper()).post { listener?.onSuccess() }
            }
        }
    }

    private fun showWebView(load: WebView.() -> Unit) {
        sdkChatLabel.visibility = View.GONE
        webView.visibility = View.VISIBLE
        webView.load()
    }

    /** Goes back in the chat page's history, if it has any. */
    fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack()
    }

    /** Hands a file-picker result to the page that asked for it (View declares this hook too). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_CHOOSER_REQUEST) {
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            filePathCallback = null
        }
    }

    private companion object {
        const val FILE_CHOOSER_REQUEST = 4100
    }
}
