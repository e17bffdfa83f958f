package au.com.obvavio.app.ui.listener

import au.com.obvavio.app.network.models.ValueListFilter
import au.com.obvavio.app.network.response.GetAllPagesResponseList
import au.com.obvavio.app.network.response.PostData

/**
 * Events of a posts list (PostPagingSource) and of the screens showing one. The load reports
 * default to doing nothing, for screens that do not use them.
 */
interface PostPagingListener {
    /** The first page failed for lack of network. */
    fun showTimeOut()

    /** A published post was added to the list. */
    fun onPostLoaded(post: PostData) {}

    /** The filters (categories, tags, attributes) of the loaded page. */
    fun onFilterLoaded(filter: ValueListFilter) {}

    fun onPostCountLoaded(count: Int?) {}

    fun onFilterApplied(postData: ValueListFilter?)

    fun clearLoginData()

    fun onPageItemClick(item: GetAllPagesResponseList?)
}
