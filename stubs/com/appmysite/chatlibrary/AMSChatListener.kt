// Stand-in for the vendor chat library's event callbacks.
package com.appmysite.chatlibrary

import android.content.Intent

interface AMSChatListener {
    fun onErrorReceived(error: String?)
    fun onKeyboardShow()
    fun onKeyboarddHide()
    fun onStartFilePickerActivity(intent: Intent?, requestCode: Int)
    fun onSuccess()
}
