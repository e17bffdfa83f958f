/*
 * Draws EmptyActivity's language-status screen. invoke wraps EmptyActivityScreen in a composable
 * lambda instance under a fixed key and runs it with the composer and change flags it receives.
 * EmptyActivityScreen fills the screen with a white column holding a message and one clickable
 * text that finishes the activity. Kind 1 shows the ready message with the language from the
 * API.LANG extra; any other kind shows the not-available message.
 */
package content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import au.com.obvavio.app.R
import au.com.obvavio.app.network.API
import au.com.obvavio.app.ui.activities.EmptyActivity

/**
 * Content of EmptyActivity, composed into the composer it is invoked with. Kind 1: the language of
 * the API.LANG extra is ready; kind 2: it is not available. Either button closes the screen.
 */
class EmptyActivityContent(private val activity: EmptyActivity, private val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { EmptyActivityScreen(activity, kind) }
        // The lambda is wrapped with the same KEY on every invoke, so recomposition can match this
        // content to its earlier group.
        composableLambdaInstance(KEY, true, content).invoke(composer, changed)
    }

    private companion object {
        /**
         * Fixed group key; it must stay the same across invocations.
         */
        const val KEY = 0x456d7074
    }
}

@Composable
private fun EmptyActivityScreen(activity: EmptyActivity, kind: Int) {
    Column(Modifier.fillMaxSize().background(Color.White)) {
        // Any kind other than 1, not only 2, falls to the not-available branch.
        if (kind == 1) {
            BasicText(activity.getString(R.string.language_ready, activity.intent.getStringExtra(API.LANG)))
            BasicText(activity.getString(R.string.action_continue), Modifier.clickable { activity.finish() })
        } else {
            BasicText(activity.getString(R.string.language_not_available))
            BasicText(activity.getString(R.string.action_close), Modifier.clickable { activity.finish() })
        }
    }
}
