// Stand-in for the vendor UI library's store picker: the title, one clickable text row per store
// (name, site, country, image URL) and, with the map enabled, one line per map point.
package com.appmysite.baselibrary.mergeapp

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.appmysite.baselibrary.model.AMSMergeAppModel
import com.appmysite.baselibrary.utils.ViewKit

class AMSMergeComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var listener: AMSMergeAppListener? = null

    init {
        orientation = VERTICAL
    }

    fun setMergeAppListener(listener: AMSMergeAppListener) {
        this.listener = listener
    }

    fun createMergeApp(stores: ArrayList<AMSMergeAppModel>, value: AMSMergeAppValue) {
        removeAllViews()
        addView(ViewKit.text(context, value.title))
        stores.forEach { store ->
            val text = listOfNotNull(store.appName, store.siteUrl, store.countryName, store.imageUrl)
                .joinToString("\n")
            addView(ViewKit.text(context, text).apply {
                setOnClickListener { listener?.onItemClick(store) }
            })
        }
        if (value.isMapEnabled) {
            value.locationPoints?.forEach {
                addView(ViewKit.text(context, "${it.appName} (${it.latitude}, ${it.longitude})"))
            }
        }
    }
}
