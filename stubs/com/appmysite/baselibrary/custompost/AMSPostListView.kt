// Stand-in for the vendor UI library's post list: one text row per post (title, then date, author,
// excerpt and "Bookmarked" as the item's flags allow).
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.appmysite.baselibrary.utils.ViewKit

class AMSPostListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val shown = ArrayList<AMSPostListValue>()

    /** The posts currently shown. */
    val items: List<AMSPostListValue> get() = shown

    init {
        orientation = VERTICAL
    }

    fun submitItems(posts: List<AMSPostListValue>) {
        shown.clear()
        shown.addAll(posts)
        render()
    }

    /** Marks the shown posts whose id is in [bookmarkIds] as bookmarked. */
    fun refreshAdapterDataString(bookmarkIds: List<String>) {
        shown.filter { it.itemId in bookmarkIds }.forEach { it.bookMarkStatus = true }
        render()
    }

    private fun render() {
        removeAllViews()
        shown.forEach { post ->
            val lines = mutableListOf(post.itemTitle ?: "")
            if (post.showDate) lines.add(post.dateString)
            if (post.showAuthor) lines.add(post.authorName)
            if (post.showExcerpt) lines.add(post.content)
            if (post.showBookMark && post.bookMarkStatus) lines.add("Bookmarked")
            addView(ViewKit.text(context, lines.joinToString("\n")))
        }
    }
}
