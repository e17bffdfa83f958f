package app.settings

import android.content.Context

import au.com.obvavio.app.base.AppDatabase

import kotlinx.coroutines.CoroutineScope

/**
 * Launch block that empties every table of the local database. clearAllTables must not run on the
 * main thread, so this is launched on Dispatchers.IO.
 */
class ClearDataTask(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppDatabase.getDatabase(context).clearAllTables()
    }
}
