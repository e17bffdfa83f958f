package app.multisite

import androidx.fragment.app.Fragment
import au.com.obvavio.app.MainActivity

/**
 * The last step after a store's settings were loaded (DeferredSettingsTask step 3): once added it
 * moves on to the home screen built from the new settings, opened afresh (HomeActivity is a
 * MainActivity too).
 */
class SettingsNavigationAction : Fragment() {

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.showHomeScreen()
    }
}
