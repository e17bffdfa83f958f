package app.settings

import kotlinx.coroutines.CoroutineScope

/** The sync step run on the IO dispatcher by syncContinuation. */
class SyncWorkTask(private val syncManager: SyncManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        syncManager.sync()
    }
}
