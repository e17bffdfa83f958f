package preferences

typealias PreferenceHelper = storage.PreferenceStore
