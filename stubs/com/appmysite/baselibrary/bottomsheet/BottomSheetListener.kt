// Stand-in for the vendor UI library's bottom-sheet button callbacks.
package com.appmysite.baselibrary.bottomsheet

interface BottomSheetListener {
    fun onPositiveClick()
    fun onNegativeClick()
}
