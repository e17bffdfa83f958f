// Stand-in for the vendor UI library's premium-purchase screen callbacks.
package com.appmysite.baselibrary.premiumpurchaseview

interface AMSPremiumPurchaseViewListener {
    fun onPurchaseBtnClick()
    fun onCloseBtnClick()
}
