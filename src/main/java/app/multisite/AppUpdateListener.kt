package app.multisite

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The answer of the update check (DeferredSettingsTask step 1): an update that may be installed
 * at once starts Play's immediate update flow; otherwise the steps go on without one.
 */
class AppUpdateListener(
    private val manager: AppUpdateManager,
    private val fragment: MergeProgressFragment
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            manager.startUpdateFlow(
                info,
                fragment.requireActivity(),
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
            )
        } else {
            fragment.continueWithoutUpdate()
        }
    }
}
