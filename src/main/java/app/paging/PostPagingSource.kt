/*
 * Loads pages of posts for a Paging 3 list through SplashRepository.FetchPostsSuspend, turning the
 * page number into a skip offset in queryMap. On page 1, published posts that the server marks as
 * bookmarked are merged into the locally saved bookmark list and map. Each published post, other
 * than the one matching APIData's getPostID, is written into APIData's postListSetting object,
 * applying the display settings and a layered bookmark state. The listener receives each added
 * post, the filter data built from the response attributes, and the post count. It must be both a
 * BaseFragment and a PostPagingListener, because it is cast to each.
 */
package app.paging

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.base.BaseFragment
import app.settings.AppHelper
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.Resource
import au.com.obvavio.app.network.models.AttributeValues
import au.com.obvavio.app.network.models.ValueListFilter
import au.com.obvavio.app.network.response.GetAllPostResponse
import au.com.obvavio.app.repository.SplashRepository
import au.com.obvavio.app.ui.listener.PostPagingListener
import com.appmysite.baselibrary.custompost.AMSPostListValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PostPagingSource(
    private val api: SplashRepository,
    private val queryMap: HashMap<String, String>,
    pagingListener: PostPagingListener,
    private val context: Context,
    private val authToken: String,
    private val endPoint: String
) : PagingSource<Int, AMSPostListValue>() {

    /**
     * The cast runs at construction and throws if the listener is not a BaseFragment. Later calls
     * cast it back to PostPagingListener.
     */
    private val pagingListener = pagingListener as BaseFragment<*, *, *>?

    override fun getRefreshKey(state: PagingState<Int, AMSPostListValue>): Int? {
        AppHelper.logError("In refresh Listener")
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPostListValue> {
        try {
            val page = params.key ?: 1

            val dateRequired = APIData.getInstance().showPublishDateListing
            val authorRequired = APIData.getInstance().showAuthor
            val apiResponse = APIData.getInstance().settingsData
            var showDesc = true

            // Descriptions are hidden only when the excerpt setting is 0. A missing settings
            // object or setting keeps them shown.
            if (apiResponse != null && apiResponse.post_settings?.showExcerpt?.toInt() == 0) {
                showDesc = false
            }

            // If tokenMaster is null, the !! below throws, and the catch turns it into an Error
            // result.
            val tokenMaster = APIData.getInstance().tokenMaster
            // The shared queryMap is changed in place for each load. For example, with a limit of
            // 20, page 3 skips 40 posts.
            queryMap["skip"] = ((page - 1) * API.POST_LIMIT).toString()

            val bookmarkList = APIData.getInstance().getBookmarkData(context)

            val allPostResponse =
                api.FetchPostsSuspend(
                    authToken, tokenMaster!!, endPoint, queryMap, bookmarkList
                )

            when (allPostResponse) {
                is Resource.Failure -> {
                    // The time-out screen is shown only for a network failure on the first page. A
                    // failure on a later page returns only the error result.
                    if (allPostResponse.isNetworkError && page == 1) {
                        (pagingListener as PostPagingListener).showTimeOut()
                    }
                    return LoadResult.Error(Exception("Please try again later"))
                }
                is Resource.Success -> {
                    // The value may arrive untyped, so it is converted by serialising it to JSON
                    // and parsing it as GetAllPostResponse. A null parse gives an empty response.
                    val getAllPostResponse = if (allPostResponse.value is GetAllPostResponse) {
                        allPostResponse.value as GetAllPostResponse
                    } else {
                        (Gson().fromJson(
                            Gson().toJson(allPostResponse.value),
                            object : TypeToken<GetAllPostResponse>() {}.type
                        ) as GetAllPostResponse?)
                            ?: GetAllPostResponse()
                    }

                    val postList = buildList {
                        val list = getAllPostResponse.listposts
                        if (!list.isNullOrEmpty()) {
                            // merge the bookmarked published posts of the first page into the saved bookmark data
                            if (page == 1) {
                                // Only published posts that the server marks bookmarked take
                                // part in the bookmark merge.
                                val postIdList = list.mapNotNull { post ->
                                    if (post.status == "publish" && post.isBookmarked == 1) {
                                        post.id
                                    } else null
                                }

                                // The saved bookmark data is rewritten only when this page holds
                                // at least one published, server-bookmarked post.
                                if (postIdList.isNotEmpty()) {
                                    // bookmark state saved so far for each post id
                                    val oldMap =
                                        LinkedHashMap<String, Boolean>(
                                            APIData.getInstance().getBookmarkList(
                                                context
                                            )
                                        )

                                    // this is list of ids of bookmarked news items, having latest in the front index
                                    val oldList = APIData.getInstance().getBookmarkData(context)

                                    // The copies leave oldMap unchanged for the lookups in the
                                    // loop, while newList and newMap collect the changes.
                                    val newList = ArrayList(oldList)
                                    val newMap = HashMap(oldMap)

                                    val finalIdsToBeInsertedInFollowingOrder = mutableListOf<String>()

                                    postIdList.forEach {
                                        // A saved false means the user removed the bookmark
                                        // locally, so the server flag does not restore it. A
                                        // missing or true entry is marked true.
                                        when (oldMap[it]) {
                                            false -> {
                                                // an explicitly removed bookmark is left as it is
                                            }
                                            else -> {
                                                // The contains check stops an id that is already
                                                // saved from being added twice.
                                                if (!newList.contains(it)) {
                                                    // finalIdsToBeInsertedInFollowingOrder keeps the response order, latest first
                                                    finalIdsToBeInsertedInFollowingOrder.add(it)
                                                }
                                                newMap[it] = true
                                            }
                                        }
                                    }

                                    // now create new list by appending the ids of bookmarked news items not exists in new list at the front
                                    finalIdsToBeInsertedInFollowingOrder.reversed().forEach {
                                        // Inserting in reverse at index 0 keeps the response order
                                        // at the front. For example, new ids A and B with saved
                                        // list C give A, B, C.
                                        newList.add(0, it)
                                    }

                                    // save both the list and the map
                                    APIData.getInstance().setBookmarkData(context, newList)
                                    // The map is saved before the item loop, so the per-post
                                    // lookup below already sees this page's merged values.
                                    APIData.getInstance().saveBookmarkList(newMap, context)
                                }
                            }
                        }

                        // A null list adds no posts and skips the filter and post-count callbacks.
                        if (list != null) {
                            list.forEachIndexed { _, it ->
                                val postListSettings = APIData.getInstance().postListSetting
                                // Posts that are not published, and the post whose id equals
                                // getPostID, are left out. Both comparisons are case-sensitive.
                                if (it.status != null && it.status.equals("publish", ignoreCase = false) && !APIData.getInstance().getPostID()
                                        .equals(it.id, ignoreCase = false)
                                ) {
                                    postListSettings.setItemTitle(it.title)
                                    postListSettings.setItemId(it.id)
                                    // The excerpt is preferred. Without one, the description is
                                    // cut to its first 180 characters, so a 500-character
                                    // description gives 180.
                                    val finalDesc =
                                        if (it.excerpt.isNullOrEmpty()) (it.description
                                            ?: "").take(180) else it.excerpt
                                    postListSettings.setItemDesc(if (showDesc) finalDesc else "")
                                    postListSettings.content = if (showDesc) finalDesc else ""
                                    postListSettings.showExcerpt = showDesc
                                    postListSettings.setItemDate(it.createdAt)
                                    postListSettings.setDateString(
                                        AppHelper.formatDate(it.createdAt) ?: ""
                                    )
                                    // A post with a null sourceFile throws here, which makes the
                                    // whole page an Error.
                                    postListSettings.setItemImageUrl(
                                        APIData.getInstance().getAPIPageUrl(
                                            it.sourceFile!!,
                                            null
                                        )
                                    )
                                    postListSettings.featured = it.isFeatured
                                    postListSettings.showDate = dateRequired == 1
                                    postListSettings.showAuthor = authorRequired == 1

                                    // showBookMark is set only when bookmarking is enabled and the
                                    // login module is not disabled. Otherwise it keeps the value
                                    // already on the object.
                                    if (apiResponse != null) {
                                        if (apiResponse.post_settings?.enableBookmarking == 1) {
                                            if (apiResponse.general1?.login_settings?.disable_login_signup_module != 1) {
                                                postListSettings.showBookMark =
                                                    apiResponse.post_settings?.enableBookmarking == 1
                                            }
                                        }
                                    }
                                    // Bookmark state is built in layers, each overriding the last:
                                    // the server flag, then the saved map, then logged-out forces
                                    // false, then the bookmarks endpoint forces true.
                                    postListSettings.bookMarkStatus = (it.isBookmarked ?: 0) == 1

                                    val oldMap =
                                        LinkedHashMap<String, Boolean>(
                                            APIData.getInstance().getBookmarkList(
                                                context
                                            )
                                        )

                                    // A post's locally saved bookmark choice takes precedence over
                                    // the server's flag.
                                    if (oldMap.keys.contains(it.id)) {
                                        postListSettings.bookMarkStatus =
                                            oldMap[it.id] ?: postListSettings.bookMarkStatus
                                    }

                                    val isUserlogin = context.getSharedPreferences(
                                        "CMS_SHARED_PREFERENCES",
                                        Context.MODE_PRIVATE
                                    ).getBoolean("isLoggedIn", false)
                                    // A logged-out user never sees a post as bookmarked, whatever
                                    // the server or saved map says.
                                    if (!isUserlogin)
                                        postListSettings.bookMarkStatus = false

                                    // This check runs last, so every post on a bookmarks endpoint
                                    // shows as bookmarked, even for a logged-out user.
                                    if (endPoint.contains("bookmarks")) {
                                        postListSettings.bookMarkStatus = true
                                    }

                                    // Author fields are filled only when the author is shown. When
                                    // hidden, they keep the values already on the object.
                                    if (postListSettings.showAuthor) {
                                        postListSettings.authorName = it.authorData?.name ?: ""
                                        postListSettings.authorImage =
                                            APIData.getInstance().getProfileImageUrl(
                                                it.authorData?.userId ?: "",
                                                it.authorData?.profileImage
                                            )
                                    }
                                    // The post is added to the page and then passed to the
                                    // listener, so the listener sees only posts that passed the
                                    // filter above.
                                    add(postListSettings)
                                    (pagingListener as PostPagingListener).onPostLoaded(it)
                                }
                            }

                            // The filter object is sent to the listener even when the response has
                            // no attributes, and then it holds no lists.
                            val valListValues = ValueListFilter()

                            val attributeArrayList = ArrayList<AttributeValues>()

                            val categoryArraylist = getAllPostResponse.attributes
                            if (categoryArraylist.isNotEmpty()) {
                                for (x in categoryArraylist.indices) {
                                    val categoryValue = categoryArraylist[x]
                                    val categoryAttributes = AttributeValues()
                                    // Attributes with id "category" or "post_tag" also fill the
                                    // dedicated category or tag list. Every attribute, including
                                    // those two, is still added to the general attribute list.
                                    if (categoryValue.id.equals("category", ignoreCase = false)) {
                                        valListValues.setCategoriesList(categoryValue.values)
                                    } else if (categoryValue.id.equals("post_tag", ignoreCase = false)) {
                                        valListValues.setTagList(categoryValue.values)
                                    }

                                    categoryAttributes.setAId(categoryValue.id)
                                    categoryAttributes.setALabel(categoryValue.label)
                                    categoryAttributes.setAIconName(categoryValue.icon_name)
                                    categoryAttributes.setAttributeList(categoryValue.values)

                                    attributeArrayList.add(categoryAttributes)
                                }
                                // The attribute list is set only when at least one attribute came
                                // back.
                                valListValues.setAttributeList(attributeArrayList)
                            }

                            (pagingListener as PostPagingListener).onFilterLoaded(valListValues)
                            (pagingListener as PostPagingListener).onPostCountLoaded(getAllPostResponse.postCount)
                        }
                    }

                    // nextKey uses the raw number of posts before filtering, so skipped drafts do
                    // not end paging early. A page with fewer than POST_LIMIT posts is the last
                    // one.
                    return LoadResult.Page(
                        data = postList,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (getAllPostResponse.listposts.isNullOrEmpty() || getAllPostResponse.listposts?.size!! < API.POST_LIMIT) null else page + 1
                    )
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any exception, including those from the !! operators above, becomes an Error result
            // rather than a crash.
            return LoadResult.Error(ex)
        }
    }
}
