package app.multisite

/** Told when a paged admin request finds the session expired. */
interface PagingListener {
    fun onSessionExpired()
}
