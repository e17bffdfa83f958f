package app.prefs

typealias SharedPrefsHelper = storage.PreferenceStore
