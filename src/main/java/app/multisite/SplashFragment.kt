package app.multisite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.paging2.ChatViewModel
import au.com.obvavio.app.MainActivity
import au.com.obvavio.app.R
import au.com.obvavio.app.databinding.FragmentSplashBinding
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.Resource
import au.com.obvavio.app.repository.SplashRepository
import com.appmysite.baselibrary.language.AMSLanguageValue
import com.appmysite.baselibrary.utils.AMSLanguageUtils
import kotlinx.coroutines.launch

/**
 * The app's start screen in MainActivity: gets the master token and the settings from the server,
 * saves the default language and has it downloaded when needed, then lets MainActivity continue.
 * A failed request leaves the screen showing the error.
 */
class SplashFragment : BaseFragment<ChatViewModel, FragmentSplashBinding, SplashRepository>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSplashBinding =
        FragmentSplashBinding.inflate(inflater, container, false)

    override fun createRepository(): SplashRepository =
        SplashRepository(ApiClient.buildApi(ApiInterface::class.java), database, networkManager)

    override fun getViewModelClass(): Class<ChatViewModel> = ChatViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { start() }
    }

    private suspend fun start() {
        val repository = viewModel.repository
        val token = when (val answer = repository.fetchMasterToken(API.AMS_CLIENT_ID, API.AMS_CLIENT_SECRET)) {
            is Resource.Success -> answer.value.token.orEmpty()
            is Resource.Failure -> {
                showError(answer)
                return
            }
        }
        APIData.getInstance().setMasterToken(requireContext(), token)

        val settings = when (val answer = repository.fetchSettings(token)) {
            is Resource.Success -> answer.value
            is Resource.Failure -> {
                showError(answer)
                return
            }
        }
        APIData.getInstance().setSettingsData(requireContext(), settings)

        // saveDefaultLanguage answers the language's name; downloads go by its code.
        val lang = saveDefaultLanguage()
        val code = if (lang.isEmpty()) null
        else AMSLanguageValue().getAllLanguages().lastOrNull { it.name == lang }?.code
        val activity = requireActivity() as MainActivity
        if (code != null && !AMSLanguageUtils.isLanguageDownloaded(code)) {
            activity.showLanguageDownloadProgress(code)
        } else {
            activity.continueStart()
        }
    }

    /** No answer at all reads "Could not reach the server"; a refusal shows the server's message. */
    private fun showError(failure: Resource.Failure) {
        binding.splashText.text = when {
            failure.errorCode == null -> getString(R.string.start_error_unreachable)
            failure.errorMessage.isNotEmpty() -> failure.errorMessage
            else -> getString(R.string.start_error_server, failure.errorCode)
        }
    }

    /** Back on the start screen leaves the app (BackPressCallback's splash action). */
    override fun handleBackPress() {
        app.base.BackPressCallback(this, 4).handleOnBackPressed()
    }
}
