package app.multisite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BackPressCallback
import au.com.obvavio.app.R
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import au.com.obvavio.app.ui.activities.HomeActivity

/**
 * Opened by the consent screen when login must come first and guests may not browse: asks the
 * user to sign in. Back goes through BackPressCallback's guest action (8).
 */
class GuestBrowsingFragment : Fragment() {
    /** True for a page opened inside this screen; this screen opens none, so it is the page itself. */
    var isSubPage = false

    /** The stored settings, read when the screen is created. */
    var settingsResponse: SettingsResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsResponse = APIData.getInstance().getSettingsData(requireContext())
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 8))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = getString(R.string.sign_in_to_continue) }

    /** Closes this page: HomeActivity closes it, any other host pops its back stack. */
    fun closeSubPage() {
        val host = requireActivity()
        if (host is HomeActivity) host.closeFragment(this) else parentFragmentManager.popBackStack()
    }

    /** Whether back was handled inside the screen; there is nothing inside to go back from. */
    fun consumeBack(): Boolean = false
}
