package au.com.obvavio.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import au.com.obvavio.app.network.API
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import siteserver.SiteServer
import java.nio.file.Paths

/** The site-server stand-in, started once for all tests, and the app pointed at it. */
object TestServer {
    private val server: SiteServer by lazy { SiteServer.start(0, Paths.get("stubs/siteserver/data")) }

    fun use(): String {
        API.BASE_URL = server.baseUrl()
        API.ADMIN_BASE_URL = server.baseUrl()
        return server.baseUrl()
    }
}

/** Runs the main looper until cond holds (network answers arrive on other threads). */
fun waitUntil(what: String, timeoutMs: Long = 15000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        Thread.sleep(15)
    }
    fail("timed out waiting for $what")
}

/** Every shown view under root, Compose views' semantics nodes left aside. */
fun View.shownViews(): List<View> =
    if (visibility != View.VISIBLE) emptyList()
    else listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).shownViews() } } ?: emptyList())

/** The texts shown under root: TextViews (buttons too) and the text nodes of ComposeViews. */
fun View.texts(): List<String> = shownViews().flatMap { v ->
    when (v) {
        is TextView -> listOf(v.text.toString())
        is ComposeView -> composeNodes(v).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") }
        else -> emptyList()
    }
}

private fun composeNodes(v: ComposeView) =
    (v.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(true) ?: emptyList()

/** Clicks the shown view, or the Compose node, whose text is text. */
fun View.click(text: String) {
    for (v in shownViews()) {
        if (v is TextView && v.text.toString() == text && v.isEnabled) { v.performClick(); return }
        if (v is ComposeView) {
            val node = composeNodes(v).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") == text }
            val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action
            if (action != null) { action(); return }
        }
    }
    fail("nothing to click with text '$text' in ${texts()}")
}

/** Stores a client's master token and settings as the start does, so HomeActivity can open directly. */
fun storeSettings(clientId: String = "obvavio-main", secret: String = "main-secret") {
    TestServer.use()
    val ctx = org.robolectric.RuntimeEnvironment.getApplication()
    val repository = au.com.obvavio.app.repository.SplashRepository(
        app.multisite.ApiClient.buildApi(au.com.obvavio.app.network.ApiInterface::class.java))
    kotlinx.coroutines.runBlocking {
        val token = (repository.fetchMasterToken(clientId, secret) as au.com.obvavio.app.network.Resource.Success).value.token!!
        au.com.obvavio.app.network.APIData.getInstance().setMasterToken(ctx, token)
        val settings = repository.fetchSettings(token) as au.com.obvavio.app.network.Resource.Success
        au.com.obvavio.app.network.APIData.getInstance().setSettingsData(ctx, settings.value)
    }
}
