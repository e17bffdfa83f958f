package app.multisite

import android.content.Intent
import androidx.fragment.app.Fragment
import au.com.obvavio.app.MainActivity
import au.com.obvavio.app.ui.activities.HomeActivity

/**
 * The last step after a store's settings were loaded (DeferredSettingsTask step 3): once added it
 * moves on to the home screen built from the new settings. From the start (MainActivity) that is
 * MainActivity's home screen; from HomeActivity the home screen is opened afresh.
 */
class SettingsNavigationAction : Fragment() {

    override fun onStart() {
        super.onStart()
        val host = requireActivity()
        if (host is MainActivity) {
            host.showHomeScreen()
        } else if (host is HomeActivity) {
            startActivity(Intent(host, HomeActivity::class.java))
            host.finish()
        }
    }
}
