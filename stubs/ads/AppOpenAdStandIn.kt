// Stands in for the app-open ad network SDK (ads are not rebuilt): "showing" an ad puts its name
// in the given text view and closes the ad at once.
package ads

import android.widget.TextView
import au.com.obvavio.app.network.response.settingsResponse.AppMonetizationData

class AppOpenAdStandIn(private val ad: AppMonetizationData?) {

    /** Shows the ad (its name, else its type) in target, then reports it dismissed. */
    fun show(target: TextView, onAdDismissed: () -> Unit) {
        target.text = ad?.name ?: ad?.type
        onAdDismissed()
    }
}
