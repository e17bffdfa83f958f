package app.settings

object FeatureFlags {
    /** When true, initClient empties every table of the local database for the new client. */
    var isDataCleanupEnabled: Boolean = true
}
