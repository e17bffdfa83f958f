/*
 * Shows a customer-support chat whose provider and credentials come from the cached settings data,
 * inside a title bar, with a placeholder image when it cannot load. onViewCreated hides the host's
 * bottom bar, sets the title bar from the arguments, switches the window to pan mode and then
 * calls checkConnectionAndLoad, which leads to loadChatConfig. loadChatConfig scans the enabled
 * support modules, builds one AMSChatValue, registers this fragment as the chat's listener and
 * starts the chat. After that the chat view calls back here for keyboard changes, file picking,
 * success and errors, and picker results are passed back to it through onActivityResult. chatView
 * and chatType are shared between setup and these callbacks, so chatView must be assigned before
 * any of them run.
 */
package app.multisite

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.ui.graphics.toArgb
import androidx.viewbinding.ViewBinding

import au.com.obvavio.app.R
import au.com.obvavio.app.databinding.FragmentCustomChatBinding
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.response.settingsResponse.CustomerSupportModules
import au.com.obvavio.app.repository.SplashRepository
import au.com.obvavio.app.ui.activities.HomeActivity

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.AMSTitleBarListener
import com.appmysite.baselibrary.utils.AMSThemeColorUtils
import com.appmysite.chatlibrary.AMSChatListener
import com.appmysite.chatlibrary.AMSChatUtils
import com.appmysite.chatlibrary.AMSChatValue
import com.appmysite.chatlibrary.AMSChatViewImpl

import io.sentry.android.core.SentryLogcatAdapter

import app.base.BackPressCallback
import app.base.BaseFragment
import app.paging2.ChatViewModel
import app.settings.AppConstants
import app.settings.AppHelper

class CustomChatFragment : BaseFragment<ChatViewModel, FragmentCustomChatBinding, SplashRepository>(),
    View.OnKeyListener, AMSChatListener, AMSTitleBarListener {

    /**
     * Assigned from the binding in onViewCreated; onActivityResult and loadChatConfig dereference
     * it with !!, so they throw if reached before the view exists.
     */
    var chatView: AMSChatViewImpl? = null
    var customerSupportModules: CustomerSupportModules? = null
    var fromBottom = false
    /**
     * Starts as WEBVIEW and is overwritten by each enabled module in loadChatConfig; onSuccess
     * reads it to decide whether to navigate.
     */
    var chatType: AMSChatUtils.ChatType = AMSChatUtils.ChatType.WEBVIEW

    override fun getViewModelClass(): Class<ChatViewModel> {
        return ChatViewModel::class.java
    }

    override fun createRepository(): SplashRepository {

        return SplashRepository(
            ApiClient.buildApi(
                ApiInterface::class.java
            ),
            null,
            null
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCustomChatBinding {
        return FragmentCustomChatBinding.inflate(inflater, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppHelper.logError("Inside the Activity Chat ----------------")
        // The picker was launched by onStartFilePickerActivity with the chat view's own request
        // code, so the result is forwarded untouched for the chat view to match.
        chatView!!.onActivityResult(requestCode, resultCode, data)

    }

    // Run through BaseFragment's callback: a callback of this screen's own would sit below it and
    // never be reached.
    override fun handleBackPress() = BackPressCallback(this, 3).handleOnBackPressed()

    override fun onErrorReceived(error: String?) {
        AppHelper.logError("Inside error")
        // Reached from the chat view's error callback; hides the chat and shows the timeout image.
        setContentVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs each time the fragment is shown again, because showing it does not call onResume.
        if (!hidden) {
            (requireActivity() as HomeActivity).bottomBar?.visibility = View.GONE
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false leaves every key event unconsumed.
        return false
    }

    override fun onKeyboardShow() {
        try {
            // The keyboard callback can arrive after the fragment is detached, when
            // requireActivity would throw; the catch also covers a host that is not a
            // HomeActivity.
            if (isAdded) {
                (requireActivity() as HomeActivity).onKeyboardShown()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyboarddHide() {
        try {
            if (isAdded) {
                (requireActivity() as HomeActivity).onKeyboardHidden()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {

        // Only BACK brings the bottom bar back before configureTitleBar handles the press; with
        // MENU or NONE it stays hidden.
        if(leftButton == AMSTitleBar.LeftButtonType.BACK) {
            (requireActivity() as HomeActivity).setBottomBarVisibility(View.VISIBLE)
        }
        configureTitleBar(leftButton,this)

    }

    override fun onResume() {
        super.onResume()
        SentryLogcatAdapter.e("ChatWebView", "OnResume")
        (requireActivity() as HomeActivity).setBottomBarVisibility(View.GONE)
    }

    override fun onStartFilePickerActivity(intent: Intent?, requestCode: Int) {
        startActivityForResult(intent!!, requestCode)
    }

    override fun onSuccess() {
        AppHelper.logError("success")
        (requireActivity() as HomeActivity).setBottomBarVisibility(View.GONE)

        // Only Intercom and Zendesk leave this screen on success; other chat types just keep the
        // bottom bar hidden. With FROM_BOTTOM true it goes to home; with it false or missing,
        // openFragment(this) runs.
        if (chatType == AMSChatUtils.ChatType.INTERCOM_CHAT || chatType == AMSChatUtils.ChatType.ZENDESK_CHAT) {
            try {
                val b: Bundle? = arguments
                if (b != null && b.containsKey(API.FROM_BOTTOM)) {
                    if (!b.getBoolean(API.FROM_BOTTOM)) {
                        if (isAdded) {
                            (requireActivity() as HomeActivity).setBottomBarVisibility(View.VISIBLE)
                            (requireActivity() as HomeActivity).openFragment(this)
                        }
                    } else {
                        if (isAdded) {
                            (requireActivity() as HomeActivity).setBottomBarVisibility(View.VISIBLE)
                            (requireActivity() as HomeActivity).navigateToHome()
                        }
                    }

                } else {
                    if (isAdded) {
                        (requireActivity() as HomeActivity).setBottomBarVisibility(View.VISIBLE)
                        (requireActivity() as HomeActivity).openFragment(this)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before checkConnectionAndLoad, which leads to the chatView!! calls in
        // loadChatConfig.
        chatView = binding.chatwebview
        binding.chatLayout.setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        try {
            SentryLogcatAdapter.e("ChatWebView", "OnViewCreate")
            binding.titleBarChat.setTitleBarStaticHeading(getString(R.string.want_a_direct_reply))
            binding.titleBarChat.setTitleBarListener(this)
            try {
                if (isAdded)
                    (requireActivity() as HomeActivity).setBottomBarVisibility(View.GONE)
                val b: Bundle? = arguments
                if (b != null) {
                    if (b.containsKey(API.FROM_BOTTOM)) {
                        fromBottom = b.getBoolean(API.FROM_BOTTOM)
                        // The left button changes only when the screen was opened from the bottom
                        // bar: MENU if the drawer is enabled, otherwise NONE. In every other case
                        // the title bar keeps its default button.
                        if (fromBottom) {
                            if (isAdded) {
                                if ((requireActivity() as HomeActivity).isDrawerEnabled) {
                                    binding.titleBarChat.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                                } else {
                                    binding.titleBarChat.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                                }
                            }
                        }
                    }
                    if (b.containsKey(API.POST_TITLE)) {
                        val title: String? = b.getString(API.POST_TITLE)
                        // A null or empty title keeps the static heading set above.
                        if (title != null && !title.isEmpty()) {
                            binding.titleBarChat.setTitleBarHeading(title)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Pan mode shifts the window instead of resizing the layout when the keyboard opens.
            // It is set on the activity's window, so it still applies after this fragment is gone.
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            checkConnectionAndLoad()
        } catch (e: Exception) {
            e.printStackTrace()
            setContentVisible(false)
        }
    }

    fun checkConnectionAndLoad() {
        try {
            if (AppHelper.isNetworkAvailable(requireContext())) {
                loadChatConfig()
            } else {
                // setContentVisible(false) always sets the timeout image, so the no-internet image
                // has to be set after it or it would be replaced.
                setContentVisible(false)
                binding.imgNoBlog.setImageResource(AMSThemeColorUtils.getNoInternet())
            }
        } catch (e: Exception) {
            AMSChatUtils.showException(e)
            setContentVisible(false)
        }
    }

    fun loadChatConfig() {
        try {
            setContentVisible(true)
            var licenceId: String? = null
            // One value serves as both the chat URL and the chat script
            var url: String? = null
            var accountKey: String? = null
            var apiKey: String? = null
            var appId: String? = null
            val data = APIData.getInstance().getSettingsData(requireContext())
            // data!! throws when there are no settings; the catch below turns that into the
            // placeholder.
            customerSupportModules =
                data!!.billing?.subscription_add_ons?.customer_support_modules
            val moduleData: CustomerSupportModules? = customerSupportModules
            if (moduleData != null && moduleData.data != null && moduleData.data!!.size > 0) {
                // Every module with status 1 is applied in order, and modules with null
                // module_data are skipped. When several are enabled, the last one sets chatType,
                // but credentials from earlier ones stay set. For example, LIVE_CHAT followed by
                // CUSTOM_URL gives WEBVIEW with a url, and licenceId stays filled.
                for (j in moduleData.data!!.indices) {
                    if (moduleData.data!![j].module_status == 1) {
                        val module: String? = moduleData.data!![j].module
                        if (module != null && !module.isEmpty()) {
                            val settingData = moduleData.data!![j].module_data
                            if (settingData != null) {
                                if (module == API.CUSTOM_SCRIPT) {
                                    chatType = AMSChatUtils.ChatType.CUSTOM_SCRIPT
                                    url = settingData.module_script.toString()
                                } else if (module == API.TAWK_TO) {
                                    chatType = AMSChatUtils.ChatType.WEBVIEW
                                    url = settingData.module_url.toString()
                                } else if (module == API.CUSTOM_URL) {
                                    chatType = AMSChatUtils.ChatType.WEBVIEW
                                    url = settingData.module_url.toString()
                                } else if (module == API.LIVE_CHAT) {
                                    chatType = AMSChatUtils.ChatType.LIVE_CHAT
                                    licenceId = settingData.module_licence_id
                                } else if (module == API.ZENDESK_CHAT) {
                                    chatType = AMSChatUtils.ChatType.ZENDESK_CHAT
                                    accountKey = settingData.module_account_key
                                } else if (module == API.INTERCOM_CHAT) {
                                    chatType = AMSChatUtils.ChatType.INTERCOM_CHAT
                                    appId = settingData.android_app_id
                                    apiKey = settingData.android_api_key
                                } else {
                                    chatType = AMSChatUtils.ChatType.WEBVIEW
                                    url = settingData.module_url.toString()
                                }
                            }
                        }
                    }
                }
            }

            // Every field is passed, including nulls for credentials no module set. url is used
            // both as the chat URL and as the chat script.
            val value: AMSChatValue =
                AMSChatValue.Builder.setChatType(chatType).setChatAppId(appId)
                    .setChatApiKey(apiKey).setChatLicenceId(licenceId)
                    .setChatAccountKey(accountKey).setChatUrl(url).setChatScript(url).build()
            // The config, the listener and the navigation height are set before initChat, so the
            // chat starts with all three in place.
            chatView!!.setChatConfig(value)
            chatView!!.setChatEventsListener(this)
            chatView!!.setNavigationHeight(AppConstants.navigationHeight)
            chatView!!.initChat(requireContext(), requireActivity())
        } catch (e: Exception) {
            setContentVisible(false)
            e.printStackTrace()
        }
    }

    /**
     * Starts the chat again with the config already set, without reading the settings again; the
     * safe call makes it do nothing when chatView is null.
     */
    fun reinitChat() {
        try {
            chatView?.initChat(requireContext(), requireActivity())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hiding always switches the placeholder to the timeout image; callers that want a different
     * image, like checkConnectionAndLoad, set it afterwards.
     */
    fun setContentVisible(visible: Boolean) {
        if (visible) {
            binding.chatwebview.visibility = View.VISIBLE
            binding.imgNoBlog.visibility = View.GONE
        } else {
            binding.chatwebview.visibility = View.GONE
            binding.imgNoBlog.visibility = View.VISIBLE
            binding.imgNoBlog.setImageResource(AMSThemeColorUtils.getTimeOut())
        }
    }
}
