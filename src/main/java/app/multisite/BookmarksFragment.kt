package app.multisite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import au.com.obvavio.app.R
import au.com.obvavio.app.network.APIData
import com.appmysite.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.appmysite.baselibrary.bottomsheet.BottomSheetModel

/**
 * The stored bookmarks: one row per bookmarked post id, latest first, each with a Remove button
 * that asks first and then drops the id (BookmarkRemovalCallback).
 */
class BookmarksFragment : Fragment() {
    private lateinit var rows: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(rows) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onRefreshButtonClick()
    }

    /**
     * Rebuilds the rows from storage: the ids of the ordered bookmark list whose entry in the
     * bookmark map is true (a removal takes the id out of the map).
     */
    fun onRefreshButtonClick() {
        rows.removeAllViews()
        val context = requireContext()
        val bookmarked = APIData.getInstance().getBookmarkList(context)
        for (id in APIData.getInstance().getBookmarkData(context)) {
            if (bookmarked[id] != true) continue
            val row = LinearLayout(context)
            row.addView(
                TextView(context).apply { text = id },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            )
            row.addView(Button(context).apply {
                text = getString(R.string.bookmark_remove)
                setOnClickListener { confirmRemoval(id) }
            })
            rows.addView(row)
        }
    }

    private fun confirmRemoval(id: String) {
        val sheet = BottomSheetCommonFragment()
        sheet.setConfig(BottomSheetModel().apply {
            dialogTitle = getString(R.string.bookmark_remove_title)
            dialogDescription = getString(R.string.bookmark_remove_description)
            positiveButtonText = getString(R.string.bookmark_remove)
            negativeButtonText = getString(R.string.cancel)
        })
        val removal = BookmarkRemovalCallback(
            arrayListOf(id),
            HashMap(APIData.getInstance().getBookmarkList(requireContext())),
            this,
            0
        )
        sheet.setListener(BottomSheetListener({ removal(true) }, { removal(false) }))
        sheet.show(childFragmentManager, sheet.tag)
    }
}
