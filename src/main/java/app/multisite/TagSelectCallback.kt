package app.multisite

import android.os.Bundle
import au.com.obvavio.app.network.API.FROM_TAGS
import au.com.obvavio.app.network.API.POST_TITLE
import com.appmysite.baselibrary.custompages.AMSPageListValue
import multisite.PostBlogListFragment

/**
 * Runs once the purchase check passes for a tapped tag: opens the posts of that tag, titled with
 * the tag's name. articleIds holds the tapped tag's id.
 */
class TagSelectCallback(
    private val articleIds: MutableList<String?>,
    private val item: AMSPageListValue,
    private val screen: PostTagsFragment
) : () -> Unit {
    override fun invoke() {
        val fragment = PostBlogListFragment()
        val arguments = Bundle()
        arguments.putString(POST_TITLE, item.getItemTitle())
        arguments.putBoolean(FROM_TAGS, true)
        arguments.putString("tag_id", articleIds[0])
        fragment.arguments = arguments
        screen.addFragment(fragment)
    }
}
