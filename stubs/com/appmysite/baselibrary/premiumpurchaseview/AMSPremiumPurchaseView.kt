// Stand-in for the vendor UI library's premium-purchase screen. Image URLs are shown as text.
package com.appmysite.baselibrary.premiumpurchaseview

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.appmysite.baselibrary.utils.ScreenKit
import com.appmysite.baselibrary.utils.ViewKit

class AMSPremiumPurchaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var listener: AMSPremiumPurchaseViewListener? = null
    private var purchaseButton: Button? = null
    private var purchaseButtonText = ""

    init {
        orientation = VERTICAL
    }

    fun setPremiumPurchaseListener(listener: AMSPremiumPurchaseViewListener) {
        this.listener = listener
    }

    fun openPremiumScreen(value: AMSPremiumPurchaseViewValue) {
        removeAllViews()
        gravity = ScreenKit.gravity(value.alignment)
        if (value.background.isNotEmpty()) addView(ViewKit.text(context, value.background))
        if (value.icon.isNotEmpty()) addView(ViewKit.text(context, value.icon))
        purchaseButtonText = value.purchaseButtonText
        purchaseButton = ScreenKit.addTextsAndButtons(
            this,
            value.premiumPurchaseHeading, ViewKit.color(value.primaryTextColor, value.primaryTextColorAlpha),
            value.premiumPurchaseDescription, ViewKit.color(value.secondaryTextColor, value.secondaryTextColorAlpha),
            ViewKit.color(value.buttonBackgroundColor, value.buttonBackgroundColorAlpha),
            ViewKit.color(value.buttonTextColor, value.buttonTextColorAlpha),
            value.purchaseButtonText, { listener?.onPurchaseBtnClick() },
            value.closeButtonText, { listener?.onCloseBtnClick() }
        )[0]
    }

    /** While loading, the purchase button is disabled and shows "…". */
    fun setPurchaseButtonLoading(loading: Boolean) {
        purchaseButton?.isEnabled = !loading
        purchaseButton?.text = if (loading) "…" else purchaseButtonText
    }
}
