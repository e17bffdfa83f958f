package app.multisite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.base.BackPressCallback
import au.com.obvavio.app.ui.activities.HomeActivity

/**
 * A screen with BackPressCallback's default back handling: any action other than 0 to 9 ends in
 * handleBackPress.
 */
class DefaultBackFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, -1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    /** Leaves this screen: HomeActivity closes it, any other host pops its back stack. */
    fun handleBackPress() {
        val host = requireActivity()
        if (host is HomeActivity) host.removeFragment(this) else parentFragmentManager.popBackStack()
    }
}
