package app.multisite

/** The value of the stored bookmark map: whether the post is bookmarked. */
typealias BookMarkData = Boolean
