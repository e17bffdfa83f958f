/*
 * Handles a back press in one of several ways, chosen by the integer action given at construction
 * and applied to target after casting it to the type that action expects. Every press repeats the
 * cast, so the caller must pair each action code with the matching target type; any code outside 0
 * to 9 goes to the else branch, which needs a DefaultBackFragment. The callback is created
 * enabled, so it intercepts back until it is disabled or removed. Most branches close the fragment
 * through HomeActivity, pop the host's fragment back stack, or finish the activity or its whole
 * task. Exceptions raised inside their try blocks are printed, and the press then does nothing
 * more.
 */
package app.base

import androidx.activity.OnBackPressedCallback

import app.multisite.ConsentFragment
import app.multisite.CustomChatFragment
import app.multisite.DefaultBackFragment
import app.multisite.FinishAffinityFragment
import app.multisite.FragmentWithBackHandling
import app.multisite.GuestBrowsingFragment
import app.multisite.HomeFragment
import app.multisite.PremiumPurchaseFragment
import app.multisite.SplashFragment
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import au.com.obvavio.app.ui.activities.HomeActivity

class BackPressCallback(val target: Any, val action: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (action) {
            // Action 0 leaves the whole decision to the fragment's own handleBackPress and has no
            // try block around it.
            0 -> (target as ContentFragment).handleBackPress()
            1 -> {
                try {
                    (target as HomeActivity).handleBack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // finishAffinity closes this activity and every activity below it in the same task
            // that shares its affinity.
            2 -> {
                try {
                    (target as ConsentFragment).requireActivity().finishAffinity()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            3 -> {
                val customChatFragment = target as CustomChatFragment
                try {
                    // The chat view gets the back event first; the fragment is closed only
                    // afterwards.
                    customChatFragment.chatView?.onBackPressed()
                    // If the fragment was not opened with fromBottom, tab 0 is selected before the
                    // fragment is closed. Otherwise HomeActivity.handleBack decides what happens.
                    if (!customChatFragment.fromBottom) {
                        (customChatFragment.requireActivity() as HomeActivity).selectTab(0)
                        (customChatFragment.requireActivity() as HomeActivity).closeFragment(
                            customChatFragment
                        )
                    } else {
                        (customChatFragment.requireActivity() as HomeActivity).handleBack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Action 4 finishes only the hosting activity and leaves the rest of the task alone.
            4 -> {
                try {
                    (target as SplashFragment).requireActivity().finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            5 -> {
                val homeFragment = target as HomeFragment
                try {
                    // In HomeActivity the fragment closes itself through closeFragment. Any other
                    // host instead pops the top entry of its supportFragmentManager back stack.
                    if (homeFragment.requireActivity() is HomeActivity) {
                        (homeFragment.requireActivity() as HomeActivity).closeFragment(
                            homeFragment
                        )
                    } else {
                        homeFragment.requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 -> {
                val fragmentWithBackHandling = target as FragmentWithBackHandling
                try {
                    // Same as action 5, except that HomeActivity is first told through
                    // onChildBackPressed and only then closes the fragment.
                    if (fragmentWithBackHandling.requireActivity() is HomeActivity) {
                        (fragmentWithBackHandling.requireActivity() as HomeActivity).onChildBackPressed()
                        (fragmentWithBackHandling.requireActivity() as HomeActivity).closeFragment(
                            fragmentWithBackHandling
                        )
                    } else {
                        fragmentWithBackHandling.requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            7 -> {
                val finishAffinityFragment = target as FinishAffinityFragment
                try {
                    finishAffinityFragment.requireActivity().finishAffinity()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            8 -> {
                val guestBrowsingFragment = target as GuestBrowsingFragment
                try {
                    // A sub-page that is still added closes only the sub-page. A sub-page that is
                    // not added finishes the task instead.
                    if (guestBrowsingFragment.isSubPage) {
                        if (guestBrowsingFragment.isAdded) {
                            guestBrowsingFragment.closeSubPage()
                        } else {
                            guestBrowsingFragment.requireActivity().finishAffinity()
                        }
                    } else {
                        val settingsResponse: SettingsResponse? = guestBrowsingFragment.settingsResponse
                        val general1 = settingsResponse?.general1
                        val loginSettings = general1?.login_settings
                        // This is true only when settingsResponse, general1 and login_settings are
                        // all non-null and guest_browsing_allowed_bool equals 1. A null anywhere
                        // gives null == 1, which is false, so the task finishes.
                        val guestBrowsingAllowed = loginSettings?.guest_browsing_allowed_bool == 1
                        if (guestBrowsingFragment.requireActivity() is HomeActivity && guestBrowsingAllowed) {
                            // consumeBack returning true means the fragment handled the press
                            // itself and stays open; false closes it.
                            if (!guestBrowsingFragment.consumeBack()) {
                                (guestBrowsingFragment.requireActivity() as HomeActivity).closeFragment(
                                    guestBrowsingFragment
                                )
                            }
                        } else {
                            guestBrowsingFragment.requireActivity().finishAffinity()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            9 -> {
                val premiumPurchaseFragment = target as PremiumPurchaseFragment
                // During a premium purchase, back ends the purchase flow rather than leaving; this
                // call has no try block. Otherwise the whole task finishes.
                if (premiumPurchaseFragment.isPremiumPurchase) {
                    premiumPurchaseFragment.finishPurchaseFlow()
                } else {
                    try {
                        premiumPurchaseFragment.requireActivity().finishAffinity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> (target as DefaultBackFragment).handleBackPress()
        }
    }
}
