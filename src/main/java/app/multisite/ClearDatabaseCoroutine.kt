/*
 * Launches a fire-and-forget job on the IO dispatcher that wipes every table of the app database,
 * using the fragment's context.
 */
package app.multisite

import au.com.obvavio.app.base.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun clearDatabase(fragment: MultiSiteFragment) {
    CoroutineScope(Dispatchers.IO).launch {
        val context = fragment.requireContext()
        val db = AppDatabase.getDatabase(context)
        db.clearAllTables()
    }
}
