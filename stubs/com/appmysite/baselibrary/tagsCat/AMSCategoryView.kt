// Stand-in for the vendor UI library's tags list: a progress bar, then one row per tag (title,
// and an arrow), or a no-internet message with a Retry button.
package com.appmysite.baselibrary.tagsCat

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.appmysite.baselibrary.custompages.AMSPageListValue
import com.appmysite.baselibrary.utils.ViewKit

class AMSCategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var listener: AMSCategoryComposeListener? = null
    private val progressBar = ProgressBar(context).apply { visibility = View.GONE }
    private val content = LinearLayout(context).apply { orientation = VERTICAL }

    /** How many times the app asked the paged tag list to reload. */
    var refreshPagingCount = 0
        private set

    init {
        orientation = VERTICAL
        addView(progressBar)
        addView(content)
    }

    fun setListener(listener: AMSCategoryComposeListener) {
        this.listener = listener
    }

    fun isRefreshPagingClicked() {
        refreshPagingCount++
    }

    fun showProgressBarTag(show: Boolean, value: AMSCategoryValue) {
        applyBackground(value)
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun hideProgressBarTag(from: String) {
        Log.d("AMSCategoryView", "progress hidden ($from)")
        progressBar.visibility = View.GONE
    }

    fun showNoInternet() {
        progressBar.visibility = View.GONE
        content.removeAllViews()
        content.addView(ViewKit.text(context, "No internet"))
        content.addView(ViewKit.button(context, "Retry") { listener?.onRefreshButtonClick() })
    }

    fun createTagListView(tags: ArrayList<AMSPageListValue>, value: AMSCategoryValue) {
        applyBackground(value)
        val rowColor = value.imageOverlayColor?.getColorList()?.firstOrNull()?.toColorInt()
        content.removeAllViews()
        tags.forEach { tag ->
            val row = LinearLayout(context)
            rowColor?.let { row.setBackgroundColor(it) }
            row.addView(ViewKit.text(context, tag.itemTitle ?: "").apply {
                setTextColor(value.textColor.toColorInt())
                setOnClickListener { listener?.onItemClick(tag) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(ViewKit.text(context, "›").apply {
                setOnClickListener { listener?.onArrowClick(tag) }
            })
            content.addView(row)
        }
    }

    private fun applyBackground(value: AMSCategoryValue) {
        value.backgroundColor?.getColorList()?.firstOrNull()?.let { setBackgroundColor(it.toColorInt()) }
    }
}
