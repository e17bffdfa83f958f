// Stand-in for the vendor UI library's "sub-screen visible again" callback.
package com.appmysite.baselibrary.viewFragment

interface OnSubFragmentVisibleListener {
    fun onVisibleAgain()
}
