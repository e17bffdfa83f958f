// Stand-in for the vendor UI library's colour model (one colour, or several for a gradient).
package com.appmysite.baselibrary.model

class AMSColorModel(private val colorList: List<AMSColorItem>?) {
    fun getColorList(): List<AMSColorItem>? = colorList
}
