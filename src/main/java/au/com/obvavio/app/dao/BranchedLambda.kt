/*
 * Bundles several callbacks behind one function type. The type number fixed at construction picks
 * a branch, and that branch casts target, arg and p1 to what it needs, throwing ClassCastException
 * on a mismatch. Branches 0 and 1 block while they upsert post or page details, and 2 and 3 pass a
 * Boolean on to a callback. Branch 4 sets the EmptyActivity content, and every other type
 * configures the post list from settings.
 */
package au.com.obvavio.app.dao

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.currentComposer
import androidx.sqlite.SQLiteConnection

import au.com.obvavio.app.MainActivity
import au.com.obvavio.app.entity.PageDetailsEntity
import au.com.obvavio.app.entity.PostDetailsEntity
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import au.com.obvavio.app.ui.activities.EmptyActivity

import com.appmysite.baselibrary.titlebar.AMSTitleBar

import content.EmptyActivityContent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import multisite.PostBlogListFragment
import multisite.PostBlogListLoader
class BranchedLambda(private val type: Int, private val target: Any?, private val arg: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            // p1 is only cast and never used, so a non-SQLiteConnection argument throws before the
            // upsert.
            p1 as SQLiteConnection
            target as CommonDao
            arg as PostDetailsEntity
            runBlocking { target.insertPostDetails(arg) }
        }

        1 -> {
            p1 as SQLiteConnection
            target as CommonDao
            arg as PageDetailsEntity
            runBlocking { target.insertPageDetails(arg) }
        }

        // Returns as soon as the coroutine is launched, so onResult(true) runs later on target's
        // dispatcher. The value of the p1 String is ignored.
        2 -> {
            p1 as String
            val onResult = arg as (Boolean) -> Unit
            (target as CoroutineScope).launch { onResult(true) }
            Unit
        }

        3 -> {
            p1 as Boolean
            target as MainActivity
            // The overlay is hidden before the callback runs, so the callback already sees it
            // gone.
            target.progressOverlay.setVisibility(View.GONE)
            (arg as (Boolean) -> Unit)(p1)
            Unit
        }

        4 -> {
            val isReady = p1 as Boolean?

            val activity = arg as EmptyActivity

            // Null counts as not ready. For example, true with a Bundle that holds API.LANG shows
            // variant 1, while true with a null Bundle or no LANG key changes nothing. False or
            // null shows variant 2.
            if (isReady == true) {
                val bundle = target as Bundle?
                if (bundle != null && bundle.containsKey(API.LANG)) {
                    activity.cvMain.setContent {
                        EmptyActivityContent(activity, 1).invoke(currentComposer, 0)
                    }
                }
            } else {
                activity.cvMain.setContent {
                    EmptyActivityContent(activity, 2).invoke(currentComposer, 0)
                }
            }
            Unit
        }

        else -> {
            // Reached for every type number not matched above, negatives included; a false p1 does
            // nothing.
            target as SettingsResponse?
            if (p1 as Boolean) {
                // Build a list of right buttons based on settings
                var rightButtons: ArrayList<AMSTitleBar.RightButtonType> = ArrayList()
                // Add SEARCH
                if (target?.post_settings?.enablePostSearch != null && target?.post_settings?.enablePostSearch == 1) {
                    rightButtons.add(AMSTitleBar.RightButtonType.SEARCH)
                }
                // Add BOOK
                val isLoginOrSignupModuleEnabled: Boolean = target?.general1?.login_settings?.disable_login_signup_module != 1 // Status should be Enable
                val isBookMarkingEnabled: Boolean = target?.post_settings?.enableBookmarking?.toInt() == 1 // Status should be Enable
                val isBookmarkIconShow: Boolean = target?.post_settings?.showBookmarkIconOnPostListingPage?.toInt() == 1 // Status should be Enable
                if (isLoginOrSignupModuleEnabled && isBookMarkingEnabled && isBookmarkIconShow) {
                    rightButtons.add(AMSTitleBar.RightButtonType.BOOK)
                }

                val fragment = arg as PostBlogListFragment
                val binding = fragment.getBinding()
                binding.titleBarPosts.setRightButton(rightButtons)

                // The loader runs on the IO pool and is not awaited, so the bookmark updates below
                // run right away, concurrently with it.
                CoroutineScope(Dispatchers.IO).launch(block = PostBlogListLoader(fragment))

                // Set Bookmarks on Posts

                val bookmarkPid = APIData.getInstance().getBookmarkData(fragment.requireContext())
                val model = fragment.getViewModel()
                model.updateBookmarks(bookmarkPid)

                val adapter = fragment.getBinding().postView
                adapter.refreshAdapterDataString(bookmarkPid)
            }
            Unit
        }
    }


}
