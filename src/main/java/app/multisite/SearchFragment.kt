package app.multisite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import au.com.obvavio.app.R
import au.com.obvavio.app.network.API
import au.com.obvavio.app.ui.activities.HomeActivity

/**
 * The tag search, opened from the tags list (FROM_SEARCH / FROM_TAGS): a text field and a Search
 * button that opens the tags matching the text.
 */
class SearchFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val input = EditText(context).apply { hint = getString(R.string.search_hint) }
        val search = Button(context).apply {
            text = getString(R.string.search)
            setOnClickListener { openResults(input.text.toString()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(search)
        }
    }

    /** Opens the tags list searching for text, over this screen. */
    private fun openResults(text: String) {
        val results = PostTagsFragment()
        results.arguments = Bundle().apply { putString(API.SEARCH_VALUE, text) }
        val host = requireActivity()
        if (host is HomeActivity) {
            host.showFragment(results)
        } else {
            parentFragmentManager.beginTransaction()
                .add(id, results)
                .addToBackStack(null)
                .commit()
        }
    }
}
