/*
 * Acts as the answer handler for a bookmark removal prompt. On a true answer it removes the chosen
 * keys from the shared bookmark map, saves a new HashMap copy through APIData and refreshes the
 * fragment. A false answer changes nothing. Both mode branches run the same steps.
 */
package app.multisite

import au.com.obvavio.app.network.APIData

/** Callback when user confirms bookmark removal. */
class BookmarkRemovalCallback(
    private val keysToRemove: ArrayList<String>,
    private val bookmarks: HashMap<String, BookMarkData>,
    private val fragment: BookmarksFragment,
    private val mode: Int
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        when (mode) {
            0 -> {
                if (confirmed) {
                    for (key in keysToRemove) {
                        // Removing a key that is absent, or a key listed twice, leaves the map
                        // unchanged.
                        bookmarks.remove(key)
                    }
                    APIData.getInstance()
                        .saveBookmarkList(HashMap(bookmarks), fragment.requireContext())
                    fragment.onRefreshButtonClick()
                }
            }
            else -> {
                if (confirmed) {
                    for (key in keysToRemove) {
                        bookmarks.remove(key)
                    }
                    APIData.getInstance().saveBookmarkList(HashMap(bookmarks), fragment.requireContext())
                    fragment.onRefreshButtonClick()
                }
            }
        }
    }
}
