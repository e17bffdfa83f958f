/*
 * Runs one sync in order: prepare, the work task on the IO dispatcher, finish, publish synced
 * items, then onComplete. If any step throws, the later steps and onComplete are skipped.
 */
package app.settings

import billing.PurchaseAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncContinuation(syncManager: SyncManager, onComplete: PurchaseAction) {
    syncManager.prepare()
    withContext(Dispatchers.IO, SyncWorkTask(syncManager))
    syncManager.finish()

    SyncState.update(syncManager.syncedItems)

    onComplete.invoke()
}
