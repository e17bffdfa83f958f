// Stand-in for the vendor UI library's appearance screen: a title bar, one button per mode (the
// selected one marked selected and bold) and the version line.
package com.appmysite.baselibrary.appearance

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.AMSTitleBarListener
import com.appmysite.baselibrary.utils.AMSColorUtils.ColorMode
import com.appmysite.baselibrary.utils.ViewKit

class AMSAppearanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun createAppearanceView(
        value: AMSAppearanceValue,
        modes: List<ColorMode>,
        names: List<String>,
        onBack: () -> Unit,
        onSelect: (ColorMode) -> Unit
    ) {
        removeAllViews()
        addView(AMSTitleBar(context).apply {
            titleBarHeading = value.titleHeading
            setLeftButton(value.titleBarLeftButton)
            setTitleBarListener(object : AMSTitleBarListener {
                override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                    onBack()
                }
            })
        })
        val buttons = ArrayList<Button>()
        modes.forEachIndexed { i, mode ->
            buttons.add(ViewKit.button(context, names[i]) {
                value.selectedAppearance = mode
                highlight(buttons, modes, mode)
                onSelect(mode)
            })
        }
        buttons.forEach { addView(it) }
        highlight(buttons, modes, value.selectedAppearance)
        addView(ViewKit.text(context, value.version))
    }

    private fun highlight(buttons: List<Button>, modes: List<ColorMode>, selected: ColorMode) {
        buttons.forEachIndexed { i, button ->
            button.isSelected = modes[i] == selected
            button.setTypeface(null, if (button.isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
