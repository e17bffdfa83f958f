/*
 * Robolectric tests of the consent screen that MainActivity shows at start, using settings from
 * the test server. start switches to TestServer before setup and waits for Close. The tests then
 * read texts and colours, answer the exit prompt, and rewrite the stored settings JSON with
 * regexes before recreating the activity to see other layouts.
 */
package au.com.obvavio.app

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The consent screen the start shows (consent add-on on in the main settings). */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private val bg = "https://assets.invalid/u100/a200/consent/consent-bg.png"

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).also {
        // The server must be in use before setup, because the activity's first requests happen
        // during setup.
        TestServer.use()
        it.setup()
        waitUntil("consent") { it.get().window.decorView.texts().contains("Close") }
    }

    /** Text colour and background colour of the shown views with these texts. */
    private fun MainActivity.colors(vararg texts: String) = texts.map { t ->
        window.decorView.shownViews().filterIsInstance<TextView>().first { it.text == t }
            .let { listOf(it.currentTextColor, (it.background as? ColorDrawable)?.color) }
    }

    /** Answers the exit prompt that Close shows. */
    private fun MainActivity.answerPrompt(button: String) {
        window.decorView.click("Close")
        waitUntil("exit prompt") { supportFragmentManager.fragments.any { it is DialogFragment } }
        // The prompt is a DialogFragment, so its views live in the dialog's own window, not in the
        // activity's decor view.
        val sheet = supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
        assertEquals(listOf("Hold on!", "Are you sure you want to exit the app?", "Yes, exit", "Cancel"), sheet.texts())
        sheet.click(button)
        // Waiting until the dialog is gone keeps the caller's next check from racing the
        // dismissal.
        waitUntil("prompt closed") { supportFragmentManager.fragments.none { it is DialogFragment } }
    }

    @Test
    fun consent() {
        var a = start().get()
        assertEquals(listOf(bg, "Your privacy", "Accept to keep reading Obvavio.", "Accept", "Close"), a.window.decorView.texts())
        // Colours are signed ARGB ints: -1 is opaque white, Accept's text colour. The title and
        // body have no ColorDrawable background, hence null.
        assertEquals(listOf(listOf(0xFF000000.toInt(), null), listOf(0xFF000000.toInt(), null), listOf(-1, 0xFF0B6E4F.toInt())),
            a.colors("Your privacy", "Accept to keep reading Obvavio.", "Accept"))
        a.answerPrompt("Cancel")
        assertFalse(a.isFinishing)
        a.window.decorView.click("Accept")
        // Accepting stores consent as "1", starts HomeActivity and finishes this activity.
        assertEquals("1", a.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getString("consentData", null))
        assertEquals(HomeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)

        a = start().get()
        a.answerPrompt("Yes, exit")
        assertTrue(a.isFinishing)

        a = start().get()
        // System back finishes the activity without going through the exit prompt.
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)

        // No button colour entry: the basic layout still opens, with a black button.
        val c = start()
        val json = com.google.gson.Gson().toJson(APIData.getInstance().getSettingsData(c.get()))
        // The regex keeps everything up to the colors array's opening bracket and drops its
        // entries, leaving Accept with no colour.
        APIData.getInstance().setSettingsData(c.get(), json.replace(Regex("(\"buttonBgColourObject\":\\{\"app_data\":\\{\"colors\":\\[)[^\\]]*"), "$1"))
        // The activity has to be recreated to read the edited settings.
        c.recreate()
        assertEquals(listOf(-1, 0xFF000000.toInt()), c.get().colors("Accept").single())
    }

    /** Form layout (form_bool 1), login first without guests (GuestBrowsingFragment), Close without prompt. */
    @Test
    fun formLoginFirstNoPrompt() {
        val c = start()
        var json = APIData.getInstance().getSettingsData(c.get()).let { com.google.gson.Gson().toJson(it) }
        for ((k, v) in listOf("form_bool" to 1, "is_login_first_screen" to 1, "guest_browsing_allowed_bool" to 0, "enable_prompt_on_exit" to 0))
            // Each flag is matched as one digit after its key, so this replace works only while
            // the values are single digits.
            json = json.replace(Regex("\"$k\":\\d"), "\"$k\":$v")
        APIData.getInstance().setSettingsData(c.get(), json)
        c.recreate()
        val a = c.get()
        val root = a.window.decorView
        val text = "We keep your bookmarks and reading choices on this device."
        assertEquals(listOf(bg, "Before you start", text, "I agree", "Leave"), root.texts())
        // 0xCC555555 carries alpha 0xCC, so the body text is a translucent grey in this layout.
        assertEquals(listOf(listOf(0xFF1A1A1A.toInt(), null), listOf(0xCC555555.toInt(), null), listOf(-1, 0xFF0B6E4F.toInt())),
            a.colors("Before you start", text, "I agree"))
        root.click("I agree")
        waitUntil("guest screen") { root.texts().contains(a.getString(R.string.sign_in_to_continue)) }
        // With login first and no guests, agreeing shows the guest screen in place instead of
        // starting an activity.
        assertNull(shadowOf(a).nextStartedActivity)
        root.click("Leave")
        // Leave finishes at once because enable_prompt_on_exit was set to 0.
        assertTrue(a.isFinishing)
    }
}
