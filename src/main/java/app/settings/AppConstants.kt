package app.settings

import au.com.obvavio.app.network.response.settingsResponse.AppData
import au.com.obvavio.app.network.response.settingsResponse.ColorItem
import com.appmysite.baselibrary.model.AMSColorItem
import com.appmysite.baselibrary.model.AMSColorModel

/** App-wide display settings and the conversion of settings colours into the UI library's models. */
object AppConstants {
    /** The app's theme colours, once known. */
    var colorModel: AMSColorModel? = null
    var logEnabled: Boolean = false
    var isLazyLoadingEnabled: Boolean = true

    /** Height of the bottom navigation, kept clear by the chat view. */
    var navigationHeight: Int = 0

    /** All colours of a settings colour object; entries without a hex are left out, a missing alpha is 1. */
    fun toColorModel(appData: AppData?): AMSColorModel? =
        appData?.let { AMSColorModel(it.colors?.mapNotNull(::toColorItem)) }

    /** A text has one colour: only the first entry of the settings colour object is kept. */
    fun toTextColorModel(appData: AppData?): AMSColorModel? =
        appData?.let { AMSColorModel(it.colors?.take(1)?.mapNotNull(::toColorItem)) }

    /** One solid colour, e.g. ("#000000", "1"). */
    fun solidColorModel(hex: String, alpha: String): AMSColorModel =
        AMSColorModel(listOf(AMSColorItem(hex, alpha.toFloat())))

    private fun toColorItem(item: ColorItem?): AMSColorItem? =
        item?.hex?.let { AMSColorItem(it, item.alpha ?: 1f) }
}
