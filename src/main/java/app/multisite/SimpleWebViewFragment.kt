/*
 * Shows a web view titled "Terms & Conditions" that loads the "url" argument, or shows a timeout
 * image when the device is offline. Any exception during setup is only printed, so a failure
 * leaves the screen with whatever was already set.
 */
package app.multisite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.viewbinding.ViewBinding
import app.paging2.ChatViewModel
import app.base.BaseFragment
import app.settings.AppHelper
import au.com.obvavio.app.databinding.FragmentSimpleWebViewBinding
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.repository.SplashRepository
import com.appmysite.baselibrary.webview.AMSSimpleWebView

class SimpleWebViewFragment : BaseFragment<ChatViewModel, FragmentSimpleWebViewBinding,
        SplashRepository>() {

    lateinit var webViewCus: AMSSimpleWebView

    override fun getViewModelClass() = ChatViewModel::class.java
    override fun createRepository() =
        SplashRepository(ApiClient.buildApi(ApiInterface::class.java), null, null)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSimpleWebViewBinding =
        FragmentSimpleWebViewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val bundle = arguments
            webViewCus = binding.simpleWebview
            webViewCus.setTitleHeading("Terms & Conditions")
            try {
                // Missing arguments throw here and are caught by the inner catch, so the title is
                // shown but no page loads.
                var homeUrl = bundle!!.getString("url")
                if (!URLUtil.isNetworkUrl(homeUrl)) {
                    homeUrl = "http://$homeUrl"
                }
                if (AppHelper.isNetworkAvailable(requireContext())) {
                    webViewCus.loadWebUrl(homeUrl!!)
                } else {
                    // Offline, only the timeout image is made visible; this method never retries
                    // the load.
                    binding.imgTimeout.visibility = View.VISIBLE
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
