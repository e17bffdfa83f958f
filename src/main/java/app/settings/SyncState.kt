package app.settings

/** Holds the purchases of the last completed sync. */
object SyncState {
    @Volatile
    var lastSyncedItems: List<String> = emptyList()
        private set

    fun update(items: List<String>) {
        lastSyncedItems = items
    }
}
