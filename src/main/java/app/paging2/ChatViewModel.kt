package app.paging2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.paging.PostPagingSource
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.Resource
import au.com.obvavio.app.network.response.Tags
import au.com.obvavio.app.repository.SplashRepository
import au.com.obvavio.app.ui.listener.PostPagingListener
import com.appmysite.baselibrary.custompost.AMSPostListValue
import kotlinx.coroutines.flow.Flow

/**
 * View model of the site screens: the tags list, the paged posts of endPoint and the bookmarked
 * ids. listener and appContext must be set before posts is collected.
 */
class ChatViewModel(val repository: SplashRepository) : ViewModel() {

    val tagsData = MutableLiveData<List<Tags?>?>()

    /** true while tags load, false after a failed load, null after a successful one. */
    val loadingState = MutableLiveData<Boolean?>()

    val bookmarks = MutableLiveData<List<String>>()

    var listener: PostPagingListener? = null
    var appContext: Context? = null

    /** "posts", or "posts/bookmarks" for the bookmarks screen. */
    var endPoint = "posts"

    private var query = HashMap<String, String>()

    /** Keeps a copy, so later changes to map do not reach the paging source. */
    fun updateQuery(map: HashMap<String, String>) {
        query = HashMap(map)
    }

    suspend fun fetchTags(token: String, query: HashMap<String, String>) {
        loadingState.value = true
        when (val result = repository.fetchTags(token, query)) {
            is Resource.Success -> {
                tagsData.value = result.value
                loadingState.value = null
            }
            is Resource.Failure -> loadingState.value = false
        }
    }

    /** Each new paging source gets its own copy of the current query. */
    val posts: Flow<PagingData<AMSPostListValue>> =
        Pager(PagingConfig(API.POST_LIMIT)) {
            PostPagingSource(repository, HashMap(query), listener!!, appContext!!, authToken = "", endPoint = endPoint)
        }.flow.cachedIn(viewModelScope)

    fun updateBookmarks(list: List<String>) {
        bookmarks.value = list
    }
}
