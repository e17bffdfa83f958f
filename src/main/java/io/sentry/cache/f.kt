package io.sentry.cache

import androidx.fragment.app.FragmentManager
import app.multisite.DeferredSettingsTask
import app.multisite.MergeProgressFragment

/**
 * The delayed retry of DeferredSettingsTask's step 3, posted while the fragment manager's state
 * was saved; the step checks that state again (the name is the one the code uses; it is not a
 * Sentry class). kind is the caller's tag (10 from DeferredSettingsTask).
 */
class f(kind: Int, private val fragment: MergeProgressFragment, fragmentManager: FragmentManager) : Runnable {
    override fun run() {
        DeferredSettingsTask(fragment, 3).run()
    }
}
