package multisite

import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.appmysite.baselibrary.custompost.AMSPostListValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the posts of a PostBlogListFragment: points the screen's ChatViewModel at the fragment
 * (listener, context, tag query from the "tag_id" argument) and shows its paged posts in the
 * post list, for as long as the fragment's view exists. The view work runs on the main thread,
 * whatever scope launches this.
 */
class PostBlogListLoader(private val fragment: PostBlogListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val viewModel = fragment.getViewModel()
            val query = HashMap<String, String>()
            fragment.arguments?.getString("tag_id")?.let { query["tag"] = it }
            viewModel.listener = fragment
            viewModel.appContext = fragment.requireContext()
            viewModel.updateQuery(query)

            val postView = fragment.getBinding().postView
            val presenter = object : PagingDataPresenter<AMSPostListValue>() {
                override suspend fun presentPagingDataEvent(event: PagingDataEvent<AMSPostListValue>) {
                    postView.submitItems(snapshot().items)
                }
            }
            fragment.postsPresenter = presenter
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                viewModel.posts.collectLatest { presenter.collectFrom(it) }
            }
        }
    }
}
