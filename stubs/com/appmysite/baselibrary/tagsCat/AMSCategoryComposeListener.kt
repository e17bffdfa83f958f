// Stand-in for the vendor UI library's tags-list callbacks.
package com.appmysite.baselibrary.tagsCat

import com.appmysite.baselibrary.custompages.AMSPageListValue

interface AMSCategoryComposeListener {
    fun onItemClick(positionItem: AMSPageListValue)
    fun onArrowClick(positionItem: AMSPageListValue)
    fun onTimeOutClicked()
    fun onRefreshButtonClick()
    fun onRecentSearchClick(recentSearchItem: Int?)
    fun isOfflineModeEnabled(): Boolean
}
