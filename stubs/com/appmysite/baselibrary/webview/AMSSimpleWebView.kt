// Stand-in for the vendor UI library's simple web page: a heading over a WebView.
package com.appmysite.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

class AMSSimpleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val heading = TextView(context)
    private val webView = WebView(context).apply { webViewClient = WebViewClient() }

    init {
        orientation = VERTICAL
        addView(heading)
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setTitleHeading(title: String) {
        heading.text = title
    }

    fun loadWebUrl(url: String) {
        webView.loadUrl(url)
    }
}
