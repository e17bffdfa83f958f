package au.com.obvavio.app.network

import android.content.Context
import app.settings.AppHelper

/** Answers whether the device is online. */
class NetworkManager(private val context: Context) {

    fun isConnected(): Boolean = AppHelper.isNetworkAvailable(context)
}
