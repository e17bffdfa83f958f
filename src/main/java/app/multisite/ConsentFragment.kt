/*
 * Shows a consent screen configured from the settings' consent-form feature and routes the user
 * once they accept or close it. onViewCreated stores the settings in the `settings` field,
 * registers this fragment as the consent view's listener, and chooses showFormConsent or
 * showBasicConsent; each of these reads the settings again and fills an AMSConsentViewValue before
 * opening the view. The view then calls onAcceptBtnClick, which saves the consent flag and either
 * starts HomeActivity in a fresh task or adds GuestBrowsingFragment, or onCloseBtnClick, which
 * exits the app, possibly after a confirmation bottom sheet. onAcceptBtnClick reads the `settings`
 * field, so its routing depends on onViewCreated having run first.
 */
package app.multisite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import au.com.obvavio.app.MainActivity
import au.com.obvavio.app.R
import au.com.obvavio.app.databinding.FragmentConsentBinding
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import au.com.obvavio.app.ui.activities.HomeActivity
import app.base.BaseFragment
import app.base.BackPressCallback
import com.appmysite.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.appmysite.baselibrary.bottomsheet.BottomSheetModel
import com.appmysite.baselibrary.consentview.AMSConsentViewListener
import com.appmysite.baselibrary.consentview.AMSConsentViewValue
import app.paging2.ChatViewModel
import au.com.obvavio.app.repository.SplashRepository

class ConsentFragment : BaseFragment<ChatViewModel, FragmentConsentBinding, SplashRepository>(),
    AMSConsentViewListener {
    /**
     * Set in onViewCreated and read by onAcceptBtnClick; it stays null until then, or if reading
     * the settings throws.
     */
    var settings: SettingsResponse? = null
    override fun getViewModelClass(): Class<ChatViewModel> {
        return ChatViewModel::class.java
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentConsentBinding {
        return FragmentConsentBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): SplashRepository {
        val apiInterface = ApiClient.buildApi(ApiInterface::class.java)
        return SplashRepository(apiInterface, null, null)
    }

    override fun onAcceptBtnClick() {
        // Consent is stored as the string "1" under "consentData", so any code that checks it has
        // to compare strings.
        val prefs = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        )
        prefs.edit {
            putString("consentData", "1")
        }
        // Go home unless the login screen has to be shown before browsing
        if (settings?.general1?.login_settings?.disable_login_signup_module == 1
            || requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false) || (settings?.general1?.login_settings?.is_login_first_screen != 1 &&
            settings?.general1?.login_settings?.guest_browsing_allowed_bool != 0)) {
            // Reached when the login module is disabled, the user is logged in, or login is not
            // forced first and guest browsing is not turned off. Example: is_login_first_screen 0
            // with guest_browsing_allowed_bool null passes, since null != 0. If `settings` is
            // null, both != checks are true, so home opens.
            val intent = Intent(requireActivity(), HomeActivity::class.java)
            // NEW_TASK with CLEAR_TASK empties the task, so pressing back on the home screen
            // cannot return to consent; finish() then ends this activity as well.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            requireActivity().startActivity(intent)
            requireActivity().finish()
        } else {
            // addFragment needs an attached fragment; when it is detached, nothing happens and the
            // user stays on the consent screen.
            if (isAdded()) {
                addFragment(GuestBrowsingFragment())
            }
        }
    }

    override fun onCloseBtnClick() {
        // Reads the settings again instead of the field, so the exit behaviour does not depend on
        // onViewCreated having succeeded.
        val settings = APIData.getInstance().getSettingsData(requireContext())

        // Only the value 1 shows the prompt; 0, any other value or missing settings exit straight
        // away.
        if (settings?.general1?.enable_prompt_on_exit == 1) {
            val bottomSheetFragment = BottomSheetCommonFragment()
            val bundle = Bundle().apply {
                putString("bottom_sheet", "language")
            }
            bottomSheetFragment.arguments = bundle

            val bottomSheetModel = BottomSheetModel().apply {
                setDialogTitle(getString(R.string.hold_on))
                setDialogDescription(getString(R.string.logout_app))
                setPositiveButtonText(getString(R.string.yes_exit))
                setNegativeButtonText(getString(R.string.cancel))
            }
            bottomSheetFragment.setConfig(bottomSheetModel)
            bottomSheetFragment.show(
                requireActivity().supportFragmentManager,
                bottomSheetFragment.tag
            )

            // The first lambda, the confirm action, closes every activity in the task; the second,
            // the cancel action, does nothing here.
            bottomSheetFragment.setListener(
                BottomSheetListener({

                    requireActivity().finishAffinity()

                }, {})
            )
        } else {
            requireActivity().finishAffinity()
        }
    }

    // Back exits the app instead of popping this screen. Run through BaseFragment's callback: a
    // callback of this screen's own would sit below it and never be reached.
    override fun handleBackPress() = BackPressCallback(this, 2).handleOnBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a MainActivity host is told that the consent screen is showing; other hosts skip
        // this call.
        if (activity is MainActivity) {
            (activity as MainActivity).onConsentScreenShown()
        }
        binding.consentView.setConsentListener(this)

        // Any exception while reading settings or building the view is only printed. If the
        // settings, billing or consent_form_feature chain is null, neither show method runs and
        // the consent view is never opened.
        try {
            settings = APIData.getInstance().getSettingsData(requireContext())

            settings?.let {
                it.billing?.let { billing ->
                    billing.subscription_add_ons?.consent_form_feature?.let { feature ->
                        binding.consentView.setConsentListener(this)
                        // Example: form_bool 1 with a heading gives the styled form; form_bool 0,
                        // a null form_bool or a null heading gives the basic form.
                        if (feature.data?.form_bool != null && feature.data.form_bool != 0 && feature.data.headingText != null) {
                            showFormConsent()
                        } else {
                            showBasicConsent()
                        }

                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Builds the styled consent from the feature data, and each missing field falls back to a
     * fixed default. If the feature is null, the view is not opened.
     */
    fun showFormConsent() {
        val consentViewValue = AMSConsentViewValue()

        val settings = APIData.getInstance().getSettingsData(requireContext())
        if (settings?.billing?.subscription_add_ons?.consent_form_feature != null) {
            val feature_settings = settings.billing.subscription_add_ons.consent_form_feature
            val data = feature_settings.data
            val bgImage = data?.bgImage ?: ""
            if (bgImage.isNotEmpty()) {
                // The URL joins aws_url, user_id and app_id with slashes, then appends the
                // background directory and the image name as they are.
                consentViewValue.background =
                    "${settings.aws_url}/${settings.user_id}/${settings.app_id}/${settings.aws_directory?.consent_screen?.background}${bgImage}"
            }
            val disclaimerText = data?.disclaimerText
            val headingText = data?.headingText
            // Defaults to "center" when no layout is set.
            val layout = data?.layout ?: "center"
            consentViewValue.alignment = layout
            consentViewValue.consentHeading = headingText
                ?: ""
            consentViewValue.consentDescription = disclaimerText?: ""
            val acceptButtonText = data?.acceptButtonText ?: "Accept"
            consentViewValue.acceptButtonText = acceptButtonText
            val closeButtonText = data?.closeButtonText ?: "Close"
            consentViewValue.closeButtonText = closeButtonText
            // Each colour uses the first entry of its colour list; getOrNull turns an empty or
            // missing list into the "#000000" default instead of throwing.
            val primaryTextColor =
                data?.primaryTextColourObject?.app_data?.colors?.getOrNull(0)?.hex ?: "#000000"
            consentViewValue.primaryTextColor = primaryTextColor

            // Alpha defaults to 1f, fully opaque, when the first colour entry or its alpha is
            // missing.
            val primaryTextColorAlpha =
                (data?.primaryTextColourObject?.app_data?.colors?.getOrNull(0)?.alpha
                    ?: 1f)
            consentViewValue.primaryTextColorAlpha = primaryTextColorAlpha

            val secondaryTextColor =
                data?.secondaryTextColourObject?.app_data?.colors?.getOrNull(0)?.hex ?: "#000000"
            consentViewValue.secondaryTextColor = secondaryTextColor
            val secondaryTextColorAlpha =
                (data?.secondaryTextColourObject?.app_data?.colors?.getOrNull(0)?.alpha
                    ?: 1f)
            consentViewValue.secondaryTextColorAlpha = secondaryTextColorAlpha
            val buttonBackgroundColor =
                data?.buttonBgColourObject?.app_data?.colors?.getOrNull(0)?.hex ?: "#000000"
            consentViewValue.buttonBackgroundColor = buttonBackgroundColor

            val buttonBackgroundColorAlpha =
                (data?.buttonBgColourObject?.app_data?.colors?.getOrNull(0)?.alpha
                    ?: 1f)

            consentViewValue.buttonBackgroundColorAlpha = buttonBackgroundColorAlpha
            val buttonTextColor =
                data?.buttonTextColourObject?.app_data?.colors?.getOrNull(0)?.hex ?: "#ffffff"
            consentViewValue.buttonTextColor = buttonTextColor
            val buttonTextColorAlpha =
                (data?.buttonTextColourObject?.app_data?.colors?.getOrNull(0)?.alpha?: 1f)
            consentViewValue.buttonTextColorAlpha = buttonTextColorAlpha

            binding.consentView.openConsentScreen(consentViewValue)
        }


    }

    /**
     * Uses form_title and form_description instead of headingText and disclaimerText, with fixed
     * alignment, labels and text colours; of the colours, only the button background comes from
     * settings.
     */
    fun showBasicConsent() {
        val consentViewValue = AMSConsentViewValue()

        val settings = APIData.getInstance().getSettingsData(requireContext())

        // Like the form variant, the view is only opened when consent_form_feature exists.
        if (settings?.billing?.subscription_add_ons?.consent_form_feature != null) {
            val feature_settings = settings.billing.subscription_add_ons.consent_form_feature
            val data = feature_settings.data
            val bgImage = data?.bgImage ?: ""
            if (bgImage.isNotEmpty()) {
                consentViewValue.background =
                    "${settings.aws_url}/${settings.user_id}/${settings.app_id}/${settings.aws_directory?.consent_screen?.background}${bgImage}"
            }
            val disclaimerText = data?.form_description
            val headingText = data?.form_title
            consentViewValue.alignment = "center"
            consentViewValue.consentHeading = headingText ?: ""
            consentViewValue.consentDescription = disclaimerText ?: ""
            consentViewValue.acceptButtonText = "Accept"
            consentViewValue.closeButtonText = "Close"
            consentViewValue.primaryTextColor = "#000000"
            consentViewValue.primaryTextColorAlpha = 1f
            consentViewValue.secondaryTextColor = "#000000"
            consentViewValue.secondaryTextColorAlpha = 1f
            // Falls back to "#000000" when the first colour entry is missing, as in
            // showFormConsent.
            consentViewValue.buttonBackgroundColor =
                data?.buttonBgColourObject?.app_data?.colors?.getOrNull(0)?.hex ?: "#000000"


            binding.consentView.openConsentScreen(consentViewValue)
        }
    }
}
