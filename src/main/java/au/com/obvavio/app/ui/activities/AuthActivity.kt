package au.com.obvavio.app.ui.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import au.com.obvavio.app.R
import au.com.obvavio.app.databinding.ActivityAuthBinding

/** Hosts the sign-in screens in auth_container. */
class AuthActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityAuthBinding.inflate(layoutInflater).root)
    }

    /** Shows fragment in place of the current screen; back returns to that screen. */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.auth_container, fragment)
            .addToBackStack(null)
            .commit()
    }
}
