package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import au.com.obvavio.app.ui.activities.HomeActivity

/** A content screen whose back press goes through BackPressCallback's content action (0). */
class ContentFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    /** Leaves this screen: HomeActivity closes it, any other host pops its back stack. */
    fun handleBackPress() {
        val host = requireActivity()
        if (host is HomeActivity) host.removeFragment(this) else parentFragmentManager.popBackStack()
    }
}
