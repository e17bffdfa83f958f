// Stand-in for the vendor UI library's appearance-screen content.
package com.appmysite.baselibrary.appearance

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.AMSColorUtils

class AMSAppearanceValue {
    var titleBarLeftButton: AMSTitleBar.LeftButtonType = AMSTitleBar.LeftButtonType.BACK
    var titleHeading: String = ""
    var selectedAppearance: AMSColorUtils.ColorMode = AMSColorUtils.ColorMode.LIGHT
    var version: String = ""
}
