// Stand-in for the vendor UI library: small view helpers shared by the stand-in views.
package com.appmysite.baselibrary.utils

import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import kotlin.math.roundToInt

internal object ViewKit {
    /** "#RRGGBB" plus an alpha in 0..1 as an ARGB int. */
    fun color(hex: String, alpha: Float): Int =
        (Color.parseColor(hex) and 0x00FFFFFF) or ((alpha * 255).roundToInt() shl 24)

    fun text(context: Context, value: String): TextView = TextView(context).apply { text = value }

    fun button(context: Context, label: String, onClick: () -> Unit): Button =
        Button(context).apply {
            text = label
            setOnClickListener { onClick() }
        }
}
