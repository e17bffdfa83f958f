package app.multisite

/** Runs after a successful load, before its result is published. */
typealias SuccessCallback = () -> Unit
