package app.multisite

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ads.AppOpenAdStandIn
import app.base.BaseFragment
import app.paging2.ChatViewModel
import au.com.obvavio.app.R
import au.com.obvavio.app.databinding.FragmentMergeProgressBinding
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.Resource
import au.com.obvavio.app.network.response.settingsResponse.AppMonetizationData
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import au.com.obvavio.app.repository.SplashRepository
import kotlinx.coroutines.launch

/**
 * Shown after a store was picked (MultiSiteFragment): loads that store's master token and
 * settings, then runs DeferredSettingsTask's steps: the update check (1), the app-open ads (2) and
 * the move to the home screen (3). A failed load shows the error and stops there.
 */
class MergeProgressFragment :
    BaseFragment<ChatViewModel, FragmentMergeProgressBinding, SplashRepository>() {

    /** Whether step 1 may check for an app update. */
    var shouldCheckUpdate: Boolean = true

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMergeProgressBinding =
        FragmentMergeProgressBinding.inflate(inflater, container, false)

    override fun createRepository(): SplashRepository =
        SplashRepository(ApiClient.buildApi(ApiInterface::class.java))

    override fun getViewModelClass(): Class<ChatViewModel> = ChatViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Handler(Looper.getMainLooper()).post(DeferredSettingsTask(this, 0))
    }

    /** Loads and stores the chosen store's (API.AMS_CLIENT_ID) token and settings, then step 1. */
    fun loadMainContent() {
        viewLifecycleOwner.lifecycleScope.launch {
            val repository = viewModel.repository
            val token = when (val answer = repository.fetchMasterToken(API.AMS_CLIENT_ID, API.AMS_CLIENT_SECRET)) {
                is Resource.Success -> answer.value.token.orEmpty()
                is Resource.Failure -> {
                    showError(answer)
                    return@launch
                }
            }
            APIData.getInstance().setMasterToken(requireContext(), token)
            val settings = when (val answer = repository.fetchSettings(token)) {
                is Resource.Success -> answer.value
                is Resource.Failure -> {
                    showError(answer)
                    return@launch
                }
            }
            APIData.getInstance().setSettingsData(requireContext(), settings)
            DeferredSettingsTask(this@MergeProgressFragment, 1).run()
        }
    }

    private fun showError(failure: Resource.Failure) {
        binding.mergeStatus.text = failure.errorMessage.ifEmpty { getString(R.string.merge_error) }
    }

    fun continueWithoutUpdate() {
        DeferredSettingsTask(this, 2).run()
    }

    /** Shows ads[index], then the next one; after the last one the steps go on (step 3). */
    fun showAdvertisement(index: Int, ads: ArrayList<AppMonetizationData?>, settings: SettingsResponse) {
        AppOpenAdStandIn(ads[index]).show(binding.mergeStatus) {
            if (index + 1 < ads.size) {
                showAdvertisement(index + 1, ads, settings)
            } else {
                continueWithoutAds()
            }
        }
    }

    fun continueWithoutAds() {
        DeferredSettingsTask(this, 3).run()
    }
}
