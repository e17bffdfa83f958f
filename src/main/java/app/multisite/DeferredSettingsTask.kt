/*
 * A Runnable that runs one startup step on a MergeProgressFragment, chosen by an integer action
 * code. Codes 0 and 4 load the main content. Code 1 starts a Play in-app update check when the
 * settings force an update. Code 2 collects active app-open ads. Code 3 adds the settings
 * navigation fragment. Code 5 and any other code show the home screen. The task can run after the
 * fragment has detached, so most branches check isAdded first.
 */
package app.multisite

import android.os.Handler
import android.os.Looper
import au.com.obvavio.app.MainActivity
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.response.settingsResponse.AppMonetizationData
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.settings.AppHelper

class DeferredSettingsTask(
    private val fragment: MergeProgressFragment,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> fragment.loadMainContent()
            1 -> {
                // The task may run later than it was posted, and requireContext would throw on a
                // detached fragment, so nothing runs unless the fragment is still attached.
                if (fragment.isAdded && fragment.context != null) {
                    if (fragment.shouldCheckUpdate) {
                        val settingsData = APIData.getInstance().getSettingsData(fragment.requireContext())
                        // The check only starts when the flag is exactly 1. A null flag or any
                        // other value goes straight to continueWithoutUpdate.
                        if (settingsData?.general1?.force_app_to_update_latest_version != null &&
                            settingsData.general1?.force_app_to_update_latest_version == 1
                        ) {
                            try {
                                val appUpdateManager = AppUpdateManagerFactory.create(fragment.requireContext())
                                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                                AppHelper.logError("Checking for updates")
                                // The info task finishes asynchronously, and its listeners decide
                                // the next step; this branch itself does not continue the flow.
                                appUpdateInfoTask.addOnSuccessListener(
                                    AppUpdateListener(appUpdateManager, fragment)
                                )
                                appUpdateInfoTask.addOnFailureListener(AppUpdateFailureListener(fragment))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            fragment.continueWithoutUpdate()
                        }
                    } else {
                        fragment.continueWithoutUpdate()
                    }
                }
            }
            2 -> {
                if (fragment.isAdded && fragment.context != null) {
                    val settingsData = APIData.getInstance().getSettingsData(fragment.requireContext())
                    if (settingsData != null) {
                        if (settingsData.appMonetizationData != null) {
                            // The full monetization list is stored before it is filtered, so ads
                            // of other types are saved as well.
                            APIData.getInstance().setAdvertisementsData(
                                fragment.requireContext(),
                                settingsData.appMonetizationData!!
                            )
                            val adListAppOpen = ArrayList<AppMonetizationData?>()
                            val monetizationData = settingsData.appMonetizationData
                            if (monetizationData != null &&
                                !monetizationData.isEmpty()
                            ) {
                                for (ad in monetizationData) {
                                    // For example, three entries of which one is "active" with
                                    // type "app_open" give a list of size 1, and showAdvertisement
                                    // starts at index 0.
                                    if (ad.adStatus == "active" && ad.type == "app_open") {
                                        adListAppOpen.add(ad)
                                    }
                                }
                            }
                            AppHelper.logError("Ads Size === " + adListAppOpen.size)
                            if (adListAppOpen.isNotEmpty()) {
                                fragment.showAdvertisement(0, adListAppOpen, settingsData)
                            } else {
                                fragment.continueWithoutAds()
                            }
                        } else {
                            fragment.continueWithoutAds()
                        }
                    } else {
                        fragment.continueWithoutAds()
                    }
                }
            }
            3 -> {
                if (fragment.isAdded && fragment.activity != null) {
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    // While the fragment manager's state is saved, no fragment is added. Instead a
                    // new task with action 3 is posted every 100 ms until the state is restored or
                    // the fragment detaches.
                    if (!fragmentManager.isStateSaved) {
                        fragment.addFragment(SettingsNavigationAction())
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed(
                            DeferredSettingsTask(fragment, 3),
                            100
                        )
                    }
                }
            }
            4 -> fragment.loadMainContent()
            5 -> {
                // Action 5 and the else branch do the same thing; only the order of the two checks
                // differs.
                if (fragment.activity is MainActivity && fragment.isAdded) {
                    (fragment.activity as MainActivity).showHomeScreen()
                }
            }
            else -> {
                if (fragment.isAdded && fragment.activity is MainActivity) {
                    (fragment.activity as MainActivity).showHomeScreen()
                }
            }
        }
    }
}
