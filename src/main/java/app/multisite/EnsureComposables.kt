package app.multisite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.paging2.ChatViewModel
import com.appmysite.baselibrary.custompost.AMSPostListValue
import kotlinx.coroutines.flow.collectLatest

/** Shown when the tags failed to load with no search query: a message and a retry action. */
fun EnsureDynamicLayoutComposable(onRetry: () -> Unit): @Composable () -> Unit = {
    Column {
        BasicText("Something went wrong")
        BasicText("Retry", Modifier.clickable(onClick = onRetry))
    }
}

/** Shown when a search for tags found nothing; tapping the message runs onAction. */
fun EnsureNoResultViewComposable(onAction: () -> Unit): @Composable () -> Unit = {
    BasicText("No result found", Modifier.clickable(onClick = onAction))
}

/**
 * The paged list of the tags screen's layout-1: the pages of the screen's ChatViewModel, whose
 * paging source the screen fed with its query, context and listener; one row a title.
 */
@Composable
fun EnsurePostPagingComposable() {
    val owner = LocalView.current.findViewTreeViewModelStoreOwner() ?: return
    val viewModel = remember(owner) { ViewModelProvider(owner)[ChatViewModel::class.java] }
    val titles = remember { mutableStateOf(emptyList<String>()) }
    LaunchedEffect(viewModel) {
        val presenter = object : PagingDataPresenter<AMSPostListValue>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<AMSPostListValue>) {
                titles.value = snapshot().items.map { it.itemTitle ?: "" }
            }
        }
        viewModel.posts.collectLatest { presenter.collectFrom(it) }
    }
    Column { titles.value.forEach { BasicText(it) } }
}
