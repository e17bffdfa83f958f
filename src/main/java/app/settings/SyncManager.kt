package app.settings

import billing.BillingService

/**
 * Syncs the purchases with the billing service: prepare starts a fresh sync, sync asks the
 * service for the purchases, and finish publishes them as syncedItems.
 */
class SyncManager {
    var syncedItems: List<String> = emptyList()
        private set
    private var fetched: List<String> = emptyList()

    fun prepare() {
        fetched = emptyList()
    }

    fun sync() {
        fetched = BillingService.queryPurchases()
    }

    fun finish() {
        syncedItems = fetched
    }
}
