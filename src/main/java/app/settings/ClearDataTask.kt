package app.settings

import android.content.Context

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block that empties every table of the local database. clearAllTables must not run on the
 * main thread, so this is launched on Dispatchers.IO.
 */
class ClearDataTask(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The app's clear-database coroutine does the work, resumed into this one.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> ClearDatabaseCoroutine(context, null).invoke(scope, continuation) }
    }
}
