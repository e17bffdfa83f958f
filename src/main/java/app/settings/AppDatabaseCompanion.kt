package app.settings

import au.com.obvavio.app.MainApplication
import au.com.obvavio.app.base.AppDatabase

import kotlinx.coroutines.CoroutineScope

/**
 * Runs database task [kind] on the app's database. Kind 2 deletes the cached pages: pages belong
 * to one site, and upserting a new site's pages would keep the old site's rows.
 * Called by AppDatabaseCompanion.
 */
suspend fun runDatabaseTask(kind: Int) {
    when (kind) {
        2 -> AppDatabase.getDatabase(MainApplication.appContext).commonDao().deleteAllPages()
        else -> throw IllegalArgumentException("Unknown database task $kind")
    }
}

/**
 * Launch block that runs database task [kind] (see runDatabaseTask).
 */
class AppDatabaseCompanion(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runDatabaseTask(kind)
    }
}
