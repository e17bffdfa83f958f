/*
 * Builds the Room database on first use and caches it in AppDatabase.instance for reuse.
 */
package app.base

import android.content.Context

import androidx.room.Room

import au.com.obvavio.app.base.AppDatabase

class DatabaseProvider(){

    fun getDatabase(context: Context): AppDatabase {
        // The second null check inside synchronized stops two racing threads from building
        // separate databases.
        return AppDatabase.instance ?: synchronized(this) {
            AppDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "local-database"
            ).fallbackToDestructiveMigration() .build().also { AppDatabase.instance = it }
        }
    }
}
