// Stand-in for the vendor UI library's theme colours and placeholder images.
package com.appmysite.baselibrary.utils

import androidx.compose.ui.graphics.Color
import au.com.obvavio.app.R

object AMSThemeColorUtils {
    private val textColor = Color(0xFF1A1A1A)
    private val backgroundColor = Color(0xFFFFFFFF)
    private val secondaryBackgroundColor = Color(0xFFF2F2F2)

    fun getMergeTextColor(): Color = textColor

    fun getMergeBackColor(): Color = backgroundColor

    fun getMergeBackColor2(): Color = secondaryBackgroundColor

    fun getDefaultBackgroundColor(): Color = backgroundColor

    /** The stand-in library owns no resources, so the images are the app's drawables. */
    fun getNoInternet(): Int = R.drawable.img_no_internet

    fun getTimeOut(): Int = R.drawable.img_time_out
}
