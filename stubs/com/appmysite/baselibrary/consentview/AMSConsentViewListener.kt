// Stand-in for the vendor UI library's consent-screen callbacks.
package com.appmysite.baselibrary.consentview

interface AMSConsentViewListener {
    fun onAcceptBtnClick()
    fun onCloseBtnClick()
}
