// Stand-in for the vendor UI library's consent screen.
package com.appmysite.baselibrary.consentview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.appmysite.baselibrary.utils.ScreenKit
import com.appmysite.baselibrary.utils.ViewKit

class AMSConsentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var listener: AMSConsentViewListener? = null

    init {
        orientation = VERTICAL
    }

    fun setConsentListener(listener: AMSConsentViewListener) {
        this.listener = listener
    }

    fun openConsentScreen(value: AMSConsentViewValue) {
        removeAllViews()
        gravity = ScreenKit.gravity(value.alignment)
        if (value.background.isNotEmpty()) addView(ViewKit.text(context, value.background))
        ScreenKit.addTextsAndButtons(
            this,
            value.consentHeading, ViewKit.color(value.primaryTextColor, value.primaryTextColorAlpha),
            value.consentDescription, ViewKit.color(value.secondaryTextColor, value.secondaryTextColorAlpha),
            ViewKit.color(value.buttonBackgroundColor, value.buttonBackgroundColorAlpha),
            ViewKit.color(value.buttonTextColor, value.buttonTextColorAlpha),
            value.acceptButtonText, { listener?.onAcceptBtnClick() },
            value.closeButtonText, { listener?.onCloseBtnClick() }
        )
    }
}
