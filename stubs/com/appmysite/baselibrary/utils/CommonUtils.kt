// Stand-in for the vendor UI library's logging helper.
package com.appmysite.baselibrary.utils

import android.util.Log

object CommonUtils {
    fun showLogsError(message: String) {
        Log.e("CommonUtils", message)
    }
}
