// Stand-in for the vendor UI library: layout shared by the consent and premium screens.
package com.appmysite.baselibrary.utils

import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout

internal object ScreenKit {
    /** "left" / "right" / anything else (centre) as a gravity. */
    fun gravity(alignment: String): Int = when (alignment) {
        "left" -> Gravity.START
        "right" -> Gravity.END
        else -> Gravity.CENTER_HORIZONTAL
    }

    /** Adds heading, description and the two buttons, coloured as given; returns the buttons. */
    fun addTextsAndButtons(
        layout: LinearLayout,
        heading: String, headingColor: Int,
        description: String, descriptionColor: Int,
        buttonColor: Int, buttonTextColor: Int,
        firstLabel: String, onFirst: () -> Unit,
        secondLabel: String, onSecond: () -> Unit
    ): List<Button> {
        val context = layout.context
        layout.addView(ViewKit.text(context, heading).apply { setTextColor(headingColor) })
        layout.addView(ViewKit.text(context, description).apply { setTextColor(descriptionColor) })
        val buttons = listOf(ViewKit.button(context, firstLabel, onFirst), ViewKit.button(context, secondLabel, onSecond))
        buttons.forEach {
            it.setBackgroundColor(buttonColor)
            it.setTextColor(buttonTextColor)
            layout.addView(it)
        }
        return buttons
    }
}
