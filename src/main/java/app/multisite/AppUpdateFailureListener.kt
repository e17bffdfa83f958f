package app.multisite

import com.google.android.gms.tasks.OnFailureListener

/** A failed update check: the steps go on without an update. */
class AppUpdateFailureListener(private val fragment: MergeProgressFragment) : OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
        fragment.continueWithoutUpdate()
    }
}
