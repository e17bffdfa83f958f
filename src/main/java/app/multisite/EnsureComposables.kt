package app.multisite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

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

/** Placeholder of the compose area while the tags view produces the paged tags list. */
@Composable
fun EnsurePostPagingComposable() {
    BasicText("Loading…")
}
