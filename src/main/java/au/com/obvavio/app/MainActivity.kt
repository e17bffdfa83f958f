package au.com.obvavio.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.language.LanguageDownloadCoroutine
import app.language.LanguageDownloadResultCallback
import app.language.LanguageProgressContent
import app.language.ProgressSupplier
import app.multisite.ConsentFragment
import app.multisite.MultiSiteFragment
import app.multisite.SplashFragment
import app.settings.AppHelper
import au.com.obvavio.app.databinding.ActivityMainBinding
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.ui.activities.HomeActivity
import com.appmysite.baselibrary.utils.AMSThemeColorUtils
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The launcher. It sets up the client and hosts the start screens in fragment_container_blog: the
 * splash (token, settings, default language), then consent, the store picker or the home screen.
 * progressOverlay shows the language download dialog over them. HomeActivity extends it, so the
 * screens that call MainActivity (appearance, premium purchase, the store steps) work there too.
 */
open class MainActivity : FragmentActivity() {

    private lateinit var binding: ActivityMainBinding

    lateinit var progressOverlay: View

    /** Set by the dialog's Cancel; the download callbacks then do nothing. */
    @JvmField
    var languageDownloadCancelled = false

    /** Code of the language last shown in the download dialog; Retry downloads it again. */
    var pendingLanguage = ""

    /** Each showing of the dialog is a new attempt, composed afresh (new state, new download). */
    private var downloadAttempt = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressOverlay = binding.progressOverlay
        // The start runs once, and only in the launcher; a recreated activity keeps its screens and
        // its client.
        if (savedInstanceState == null && this !is HomeActivity) {
            AppHelper.initClient(this, getString(R.string.client_id), getString(R.string.client_secret))
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_blog, SplashFragment())
                .commit()
        }
    }

    /** Shows the download dialog for languageCode; onResult gets the download's result. */
    fun showLanguageDownloadProgress(languageCode: String, onResult: LanguageDownloadResultCallback = LanguageDownloadResultCallback(this)) {
        pendingLanguage = languageCode
        languageDownloadCancelled = false
        progressOverlay.visibility = View.VISIBLE
        val attempt = ++downloadAttempt
        binding.progressOverlay.setContent {
            key(attempt) {
                LanguageProgressContent(this@MainActivity, languageCode, onResult).invoke(currentComposer, 0)
            }
        }
    }

    /**
     * Downloads the language title (a language code) once per showing and shows its progress.
     * onResult gets the result, onRetry is the Retry button; Cancel stops the callbacks and hides
     * the overlay.
     */
    @Composable
    fun LanguageDownloadDialog(title: String, onResult: (Boolean) -> Unit, onRetry: () -> Unit) {
        val progress = remember { mutableStateOf(0f) }
        val downloaded = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        LaunchedEffect(title) {
            // A coroutine body written in Java, which launch takes as the suspend block it is.
            scope.launch(
                block = LanguageDownloadCoroutine(title, this@MainActivity, downloaded, onResult, progress, scope, null)
                    as suspend CoroutineScope.() -> Unit
            )
        }
        val percent = ((ProgressSupplier(progress, 0).invoke() as Float) * 100).roundToInt()
        Column(Modifier.fillMaxSize().background(Color.White)) {
            BasicText(
                if (downloaded.value) getString(R.string.language_downloaded)
                else getString(R.string.language_downloading, title)
            )
            BasicText("$percent%")
            BasicText(getString(R.string.language_retry), Modifier.clickable { onRetry() })
            BasicText(getString(R.string.cancel), Modifier.clickable {
                languageDownloadCancelled = true
                progressOverlay.visibility = View.GONE
            })
        }
    }

    /**
     * The start after settings and language: consent when its add-on is on and consent was not
     * given, else the store picker when the multisite add-on lists stores and none was chosen, else
     * the home screen.
     */
    fun continueStart() {
        val addOns = APIData.getInstance().getSettingsData(this)?.billing?.subscription_add_ons
        val prefs = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val stores = addOns?.multisite_support_feature?.data?.multisite_connected_stores
        if (addOns?.consent_form_feature?.status == 1 && prefs.getString("consentData", null) != "1") {
            showStartScreen(ConsentFragment())
        } else if (!stores.isNullOrEmpty() && !prefs.getBoolean("multisite_selected", false)) {
            val picker = MultiSiteFragment()
            picker.arguments = Bundle().apply { putBoolean(API.FROM_START, true) }
            showStartScreen(picker)
        } else {
            showHomeScreen()
        }
    }

    /** The start screen (the splash) is done: screen takes its place. */
    private fun showStartScreen(screen: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_blog, screen)
            .commit()
    }

    fun showHomeScreen() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    fun onConsentScreenShown() {
        progressOverlay.visibility = View.GONE
    }

    fun onMultiSiteShown() {
        progressOverlay.visibility = View.GONE
    }

    /** This activity has no title bar: the status bar takes the screens' background colour. */
    fun setupTopBar() {
        window.statusBarColor = AMSThemeColorUtils.getDefaultBackgroundColor().toArgb()
    }

    /** Back from a screen hosted here: the previous screen, or leave when there is none. */
    open fun onBackPressedRedirection() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}
