package app.purchase

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.multisite.PremiumPurchaseFragment
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import billing.BillingService
import com.appmysite.baselibrary.premiumpurchaseview.AMSPremiumPurchaseView
import java.lang.ref.WeakReference

/**
 * The one purchase session of the app. An item behind the in-app-purchase add-on opens the
 * premium screen; its callback runs only once the billing service reports the feature as paid.
 * Closing the premium screen ends the session, and the callback is then dropped.
 */
object PurchaseSession {
    val lock = Any()
    var fragmentRef: WeakReference<PremiumPurchaseFragment>? = null
    var finished: Boolean = false
    private var pendingCallback: (() -> Unit)? = null

    /** Ends the session: forgets the premium screen and the callback still waiting for payment. */
    fun clear() {
        fragmentRef = null
        pendingCallback = null
    }

    /**
     * A purchase is needed only when the IAP add-on is on (status 1) and the feature is not yet
     * paid for. params name the item (item_type, item_id); the purchase is for the whole feature.
     */
    fun startSession(
        fragment: Fragment,
        feature: String,
        settings: SettingsResponse?,
        params: Map<String, String?>,
        callback: () -> Unit
    ) {
        val iapEnabled = settings?.billing?.subscription_add_ons?.iap?.status == 1
        if (!iapEnabled || BillingService.isPurchased(feature)) {
            callback()
            return
        }

        val host = fragment as? BaseFragment<*, *, *> ?: return
        synchronized(lock) {
            clear()
            finished = false
            pendingCallback = callback
        }

        val premium = PremiumPurchaseFragment()
        val arguments = Bundle()
        arguments.putBoolean("is_premium_purchase", true)
        arguments.putString("feature_id", feature)
        arguments.putBoolean("exit_app_on_cancel", false)
        premium.arguments = arguments
        premium.purchaseAction = { buy(feature) }
        premium.closeAction = { synchronized(lock) { clear() } }
        host.addFragment(premium)
    }

    private fun buy(feature: String) {
        BillingService.purchase(feature) { paid ->
            if (paid) {
                val (screen, callback) = synchronized(lock) {
                    val taken = fragmentRef?.get() to pendingCallback
                    finished = true
                    clear()
                    taken
                }
                // The premium screen is removed before the item opens, so the item ends on top.
                screen?.dismiss()
                callback?.invoke()
            } else {
                // Unpaid: the item stays locked and the purchase button is usable again.
                val screen = synchronized(lock) { fragmentRef?.get() }
                findPurchaseView(screen?.view)?.setPurchaseButtonLoading(false)
            }
        }
    }

    private fun findPurchaseView(view: View?): AMSPremiumPurchaseView? = when (view) {
        is AMSPremiumPurchaseView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPurchaseView(view.getChildAt(it)) }
        else -> null
    }
}
