package au.com.obvavio.app.network.models

/**
 * Notification handler the app keeps in AppHelper; it has no members of its own.
 */
class NotificationHandler
