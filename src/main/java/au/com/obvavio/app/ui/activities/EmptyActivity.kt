/*
 * Sets a fresh ComposeView as the whole screen, then hands BranchedLambda the code 4, the intent
 * extras and this activity, and invokes it with whether the API.LANG language is downloaded.
 */
package au.com.obvavio.app.ui.activities

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import au.com.obvavio.app.dao.BranchedLambda
import au.com.obvavio.app.network.API
import com.appmysite.baselibrary.utils.AMSLanguageUtils

/**
 * Says whether the language in the API.LANG extra is ready (downloaded) or not available.
 */
class EmptyActivity : FragmentActivity() {

    lateinit var cvMain: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cvMain = ComposeView(this)
        setContentView(cvMain)
        val lang = intent.extras?.getString(API.LANG)
        // The flag is false when the extra is missing, so isLanguageDownloaded is never called
        // with null.
        BranchedLambda(4, intent.extras, this).invoke(lang != null && AMSLanguageUtils.isLanguageDownloaded(lang))
    }
}
