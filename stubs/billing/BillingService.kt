// Stands in for the app store's billing service, which is not rebuilt here. It answers unpaid:
// nothing is ever purchased unless a test records a purchase itself.
package billing

object BillingService {
    private val purchased = LinkedHashSet<String>()

    fun isPurchased(feature: String): Boolean = synchronized(purchased) { feature in purchased }

    /** Answers whether the feature is paid for; this stand-in never grants a purchase itself. */
    fun purchase(feature: String, onResult: (Boolean) -> Unit) {
        onResult(isPurchased(feature))
    }

    fun queryPurchases(): List<String> = synchronized(purchased) { purchased.toList() }

    /** For tests only. */
    fun recordPurchaseForTest(feature: String) {
        synchronized(purchased) { purchased.add(feature) }
    }

    /** For tests only. */
    fun reset() {
        synchronized(purchased) { purchased.clear() }
    }
}
