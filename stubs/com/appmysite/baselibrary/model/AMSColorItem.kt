// Stand-in for the vendor UI library's colour entry.
package com.appmysite.baselibrary.model

import com.appmysite.baselibrary.utils.ViewKit

/** A colour as "#RRGGBB" with an alpha in 0..1. */
class AMSColorItem(var colorCode: String = "#000000", var alpha: Float = 1f) {
    fun toColorInt(): Int = ViewKit.color(colorCode, alpha)
}
