/*
 * Shows a full-screen premium purchase prompt whose texts, images and colors come from the
 * settings held by APIData, and routes its purchase and close buttons. In purchase mode the
 * fragment registers itself in PurchaseSession under that object's lock when its view is created.
 * The purchase button runs the purchaseAction supplied by the caller, and close marks the session
 * finished and clears it before leaving. Outside purchase mode both buttons call finishAffinity on
 * the host activity. While it is shown on a HomeActivity it puts that activity into fragment mode
 * and hides its banner, then in onStop it leaves that mode and decides the banner's visibility
 * again.
 */
package app.multisite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.dialog.BottomSheetListener
import app.paging2.ChatViewModel
import app.purchase.PurchaseAction
import app.purchase.PurchaseSession
import au.com.obvavio.app.MainActivity
import au.com.obvavio.app.R
import au.com.obvavio.app.databinding.FragmentPremiumPurchaseBinding
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import au.com.obvavio.app.network.response.settingsResponse.resolveIapImageUrl
import au.com.obvavio.app.repository.SplashRepository
import au.com.obvavio.app.ui.activities.HomeActivity
import com.appmysite.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.appmysite.baselibrary.bottomsheet.BottomSheetModel
import com.appmysite.baselibrary.premiumpurchaseview.AMSPremiumPurchaseViewListener
import com.appmysite.baselibrary.premiumpurchaseview.AMSPremiumPurchaseViewValue
import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class PremiumPurchaseFragment :
    BaseFragment<ChatViewModel, FragmentPremiumPurchaseBinding, SplashRepository>(),
    AMSPremiumPurchaseViewListener {
    /**
     * Settings snapshot loaded in onViewCreated; when it is null, every value built from it takes
     * its default text or color.
     */
    var settings: SettingsResponse? = null
    /**
     * Callback run by the purchase button in purchase mode and set by the caller; while it is
     * null, the button's loading state is switched straight back off.
     */
    var purchaseAction: PurchaseAction? = null
    /**
     * When set, finishPurchaseFlow dismisses the screen and then runs this instead of showing the
     * exit prompt or just dismissing.
     */
    var closeAction: (() -> Unit)? = null
    /**
     * Read from the is_premium_purchase argument; decides session registration and whether the
     * buttons run the purchase flow or finish the activity.
     */
    var isPremiumPurchase: Boolean = false
    /**
     * Read from exit_app_on_cancel; with no closeAction set, closing asks for confirmation before
     * finishAffinity instead of just dismissing.
     */
    var exitAppOnCancel: Boolean = false

    override fun getViewModelClass(): Class<ChatViewModel> {
        return ChatViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPremiumPurchaseBinding {
        return FragmentPremiumPurchaseBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): SplashRepository {
        val api = ApiClient.buildApi(ApiInterface::class.java)
        return SplashRepository(api, null, null)
    }

    /**
     * Missing arguments or missing keys leave both flags false, which onViewCreated then relies
     * on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isPremiumPurchase = it.getBoolean("is_premium_purchase", false)
            it.getString("feature_id")
            exitAppOnCancel = it.getBoolean("exit_app_on_cancel", false)
        }
    }

    // Back goes through BaseFragment's callback, which sits above any callback of this screen's own.
    override fun handleBackPress() {
        // Consumes back presses while this screen is shown
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mainActivity = requireActivity()

        if (mainActivity is MainActivity) {
            (activity as MainActivity).setupTopBar()
        }


        // Settings are fetched from the APIData singleton again on every view creation.
        settings = APIData.getInstance().getSettingsData(requireContext())
        binding.premiumPurchaseView.setPremiumPurchaseListener(this)

        if (isPremiumPurchase) {
            // The weak reference lets PurchaseSession reach this screen without keeping a
            // destroyed fragment alive; onDestroyView removes it again under the same lock.
            synchronized(PurchaseSession.lock) {
                PurchaseSession.fragmentRef = WeakReference(this)
            }
        }

        val premiumPurchaseViewValue = AMSPremiumPurchaseViewValue()


        // Every iap field hangs off optional settings, so each value below falls back to a default
        // when any link in the chain is null; for example, a missing heading gives an empty
        // heading.
        val iapSettings = settings?.billing?.subscription_add_ons?.iap?.iap_settings
        val response = settings
        if (response != null && iapSettings != null) {
            // Blank URLs become null, so the setter is skipped and the view keeps its own
            // background; the icon below is handled the same way.
            val backgroundImage = resolveIapImageUrl(
                response,
                iapSettings.backgroundImageObject,
                iapSettings.background_image,
                false
            )?.takeIf { it.isNotBlank() }
            backgroundImage?.let { premiumPurchaseViewValue.setBackground(it) }

            val icon = resolveIapImageUrl(
                response,
                iapSettings.iconObject,
                iapSettings.icon,
                true
            )?.takeIf { it.isNotBlank() }

            icon?.let {
                premiumPurchaseViewValue.setIcon(it)
            }
            // is_black is a numeric flag: only 1 gives a black icon, while 0 or a missing
            // iconObject gives false.
            val isIconBlack = iapSettings.iconObject?.is_black == 1

            premiumPurchaseViewValue.setIconBlack(isIconBlack)
        }

        val description = iapSettings?.description
        val heading = iapSettings?.heading


        premiumPurchaseViewValue.setAlignment("center")
        premiumPurchaseViewValue.setPremiumPurchaseHeading(heading ?: "")
        premiumPurchaseViewValue.setPremiumPurchaseDescription(description ?: "")

        // Button Texts
        val confirmText = iapSettings?.confirmation_button_text ?: "Purchase"
        premiumPurchaseViewValue.setPurchaseButtonText(confirmText)

        val cancelText = iapSettings?.cancel_button_text ?: "Close"
        premiumPurchaseViewValue.setCloseButtonText(cancelText)

        // Text Colors
        val primaryColor = iapSettings?.primary_text_color_object
            ?.app_data?.colors?.get(0)?.hex ?: "#000000"
        premiumPurchaseViewValue.setPrimaryTextColor(primaryColor)

        val primaryTextColorAlpha = iapSettings?.primary_text_color_object
            ?.app_data?.colors?.get(0)?.alpha ?: 1.0f
        premiumPurchaseViewValue.setPrimaryTextColorAlpha(primaryTextColorAlpha)

        val textColor = iapSettings?.secondary_text_color_object
            ?.app_data?.colors?.get(0)?.hex ?: "#000000"
        premiumPurchaseViewValue.setSecondaryTextColor(textColor)

        val textColorAlpha = iapSettings?.secondary_text_color_object
            ?.app_data?.colors?.get(0)?.alpha ?: 1.0f
        premiumPurchaseViewValue.setSecondaryTextColorAlpha(textColorAlpha)

        // Button Colors
        val buttonBackground = iapSettings?.button_background_color_object
            ?.app_data?.colors?.get(0)?.hex ?: "#000000"
        premiumPurchaseViewValue.setButtonBackgroundColor(buttonBackground)

        val buttonBackgroundAlpha = iapSettings?.button_background_color_object
            ?.app_data?.colors?.get(0)?.alpha ?: 1.0f
        premiumPurchaseViewValue.setButtonBackgroundColorAlpha(buttonBackgroundAlpha)

        val buttonText = iapSettings?.button_text_color_object
            ?.app_data?.colors?.get(0)?.hex ?: "#ffffff"
        premiumPurchaseViewValue.setButtonTextColor(buttonText)

        val buttonTextAlpha = iapSettings?.button_text_color_object
            ?.app_data?.colors?.get(0)?.alpha ?: 1.0f

        premiumPurchaseViewValue.setButtonTextColorAlpha(buttonTextAlpha)

        binding.premiumPurchaseView.openPremiumScreen(premiumPurchaseViewValue)
    }

    /**
     * Only a HomeActivity host is switched into fragment mode with its banner hidden; other hosts
     * are left untouched.
     */
    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.apply {
            enterFragmentMode()
            bannerView?.visibility = View.GONE
        }
    }

    /**
     * The return statements inside apply leave onStop itself, because apply is inline.
     */
    override fun onStop() {
        super.onStop()

        (activity as? HomeActivity)?.apply {
            exitFragmentMode()

            // A banner that is already visible is kept as it is.
            if (bannerView?.visibility == View.VISIBLE) {
                return
            }

            // showChat needs showFloatingChatIcon to equal 1; a null anywhere in the chain makes
            // it false.
            val showChat =
                settingsResponse
                    ?.billing
                    ?.subscription_add_ons
                    ?.customer_support_modules
                    ?.chatSetting
                    ?.showFloatingChatIcon == 1

            val modules =
                settingsResponse
                    ?.billing
                    ?.subscription_add_ons
                    ?.customer_support_modules
                    ?.data

            // True only when the module list exists and at least one module has module_status 1;
            // an empty or null list gives false.
            val hasEnabledModule =
                modules?.any { it.module_status == 1 } == true

            if (showChat) {
                // With the floating chat enabled the banner is only shown, never hidden here
                if (hasEnabledModule) {
                    bannerView?.visibility = View.VISIBLE
                }
                return
            }

            // Without the floating chat the banner ends hidden; for example, showFloatingChatIcon
            // 0 with enabled modules still hides it.
            bannerView?.visibility = View.GONE
        }
    }

    /**
     * Loading is switched on before purchaseAction runs; if no action is set, it is switched off
     * again right away so the button does not stay busy.
     */
    override fun onPurchaseBtnClick() {
        if (isPremiumPurchase) {
            binding.premiumPurchaseView.setPurchaseButtonLoading(true)
            if (purchaseAction != null) {
                purchaseAction!!.invoke()
            } else {
                binding.premiumPurchaseView.setPurchaseButtonLoading(false)
            }
        } else {
            // finishAffinity finishes the host activity and the activities below it in the task
            // that share its affinity.
            requireActivity().finishAffinity()
        }
    }

    /**
     * Close in purchase mode goes through finishPurchaseFlow so the session is marked finished;
     * otherwise it ends the activity stack like the purchase button does.
     */
    override fun onCloseBtnClick() {
        if (isPremiumPurchase) {
            finishPurchaseFlow()
        } else {
            requireActivity().finishAffinity()
        }
    }

    override fun onDestroyView() {
        if (isPremiumPurchase) {
            synchronized(PurchaseSession.lock) {
                // The reference is cleared only while it still points at this instance (===
                // compares identity), so a newer screen that registered in the meantime keeps its
                // registration.
                if (PurchaseSession.fragmentRef?.get() === this) {
                    PurchaseSession.fragmentRef = null
                }
            }
        }
        super.onDestroyView()
    }

    /**
     * The session is marked finished and cleared first; then the screen ends in one of three ways:
     * with closeAction set, it dismisses and runs the action; with exitAppOnCancel, it shows a
     * confirmation sheet; otherwise it just dismisses.
     */
    fun finishPurchaseFlow() {
        if (isPremiumPurchase) {
            synchronized(PurchaseSession.lock) {
                PurchaseSession.finished = true
                PurchaseSession.clear()
            }
        }

        if (closeAction != null) {
            dismiss()
            // Copying to a local means the posted block runs the action seen now, even if
            // closeAction is reassigned later.
            val action = closeAction
            // Posting to the decor view defers the action to a later message after the removal has
            // been issued; with no activity or window, the ?. chain yields null and the elvis runs
            // the action at once.
            activity?.window?.decorView?.post {
                action!!.invoke()
            } ?: action?.invoke()
        } else {
            if (exitAppOnCancel) {
                val dialogTitle = getString(R.string.exit_app_title)
                val dialogDescription = getString(R.string.exit_app_description)
                val positiveText = getString(R.string.exit_app_positive)
                val negativeText = getString(R.string.cancel)

                // Confirming in the sheet ends the task stack through finishAffinity.
                val exitAction: () -> Unit = {
                    requireActivity().finishAffinity()
                }

                try {
                    val dialog = BottomSheetCommonFragment()
                    val bundle = Bundle()
                    bundle.putString("bottom_sheet", "custom_popup")
                    dialog.arguments = bundle

                    val config = BottomSheetModel()
                    config.dialogTitle = dialogTitle
                    config.dialogDescription = dialogDescription
                    config.isShowCrossButton = true
                    config.positiveButtonText = positiveText
                    config.negativeButtonText = negativeText
                    // Touching outside does not cancel the sheet, so the user must pick a button
                    // or the cross.
                    config.isCancellableOnTouchOutside = false
                    dialog.setConfig(config)

                    dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                    dialog.setListener(object : BottomSheetListener {
                        override fun onPositiveClick() {
                            dialog.dismiss()
                            exitAction.invoke()
                        }

                        override fun onNegativeClick() {
                            dialog.dismiss()
                        }
                    })
                } catch (e: Exception) {
                    // If building or showing the sheet throws, the user only sees the description
                    // as a short toast and the app stays open.
                    e.printStackTrace()
                    Toast.makeText(
                        requireContext(),
                        dialogDescription,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                dismiss()
            }
        }
    }

    /**
     * When hosted in HomeActivity, the screen is removed through its removeFragment; otherwise the
     * parent back stack is popped. isAdded is checked first so requireActivity is not reached for
     * a detached fragment, and any exception is only printed.
     */
    fun dismiss() {
        try {
            if (isAdded && requireActivity() is HomeActivity) {
                val homeActivity = requireActivity() as HomeActivity
                homeActivity.removeFragment(this)
            } else {
                parentFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
