package io.sentry.util

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Hands the update check's answer to listener (the name is the one the code uses; it is not a
 * Sentry class). kind is the caller's tag (10 from DeferredSettingsTask).
 */
class a(private val listener: (AppUpdateInfo) -> Unit, kind: Int) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        listener(info)
    }
}
