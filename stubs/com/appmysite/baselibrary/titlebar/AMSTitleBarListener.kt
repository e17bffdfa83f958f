// Stand-in for the vendor UI library's title-bar callbacks.
package com.appmysite.baselibrary.titlebar

import android.util.Log

interface AMSTitleBarListener {
    fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType)

    fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {
        Log.d("AMSTitleBar", "right button $rightButton")
    }

    fun onSearchBarClicked() {
        Log.d("AMSTitleBar", "search bar clicked")
    }

    fun onSearchFinished(search: String?) {
        Log.d("AMSTitleBar", "search finished: $search")
    }

    fun onSearchClearClicked() {
        Log.d("AMSTitleBar", "search cleared")
    }
}
