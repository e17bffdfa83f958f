/*
 * Shows a screen for choosing among light, dynamic and dark color modes and saves the choice in
 * shared preferences under API.THEME. When the view is created, the stored value is read, mapped
 * to a ColorMode and placed on an AMSAppearanceValue together with the title, back button and
 * version text. The view then receives two parallel lists of modes and labels plus two callbacks:
 * back goes to MainActivity, and a selection writes the mode's statusString and shows a snackbar.
 */
package app.multisite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.paging2.ChatViewModel
import app.base.BaseFragment
import au.com.obvavio.app.MainActivity
import au.com.obvavio.app.R
import au.com.obvavio.app.databinding.FragmentAppearanceBinding
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.ApiInterface
import com.appmysite.baselibrary.appearance.AMSAppearanceValue
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.AMSColorUtils.ColorMode
import au.com.obvavio.app.repository.SplashRepository
import storage.PreferenceStore

class AppearanceFragment :
    BaseFragment<ChatViewModel, FragmentAppearanceBinding, SplashRepository>() {

    override fun getViewModelClass() = ChatViewModel::class.java
    override fun createRepository() =
        SplashRepository(ApiClient.buildApi(ApiInterface::class.java), null, null)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAppearanceBinding =
        FragmentAppearanceBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val amsAppearanceView = binding.amsAppearanceView
        val amsAppearanceValue = AMSAppearanceValue()
        amsAppearanceValue.titleBarLeftButton = AMSTitleBar.LeftButtonType.BACK
        amsAppearanceValue.titleHeading = "Appearance"
        // Stored theme mapped to its color mode, light when nothing matches
        amsAppearanceValue.selectedAppearance = when (PreferenceStore.getStringPref(
            requireContext(),
            "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE,
            API.THEME,
            "0"
        )) {
            "0" -> ColorMode.LIGHT
            // "0" is the fallback passed to getStringPref, so a theme that was never saved also
            // lands on LIGHT.
            ColorMode.LIGHT.statusString -> ColorMode.LIGHT
            ColorMode.DARK.statusString -> ColorMode.DARK
            ColorMode.DEFAULT.statusString -> ColorMode.DEFAULT
            else -> ColorMode.LIGHT
        }
        amsAppearanceValue.version = "Version " + API.APP_CODE_VERSION
        // The two lists are matched by index (LIGHT with light, DEFAULT with dynamic, DARK with
        // dark), so reordering one without the other puts the wrong label on an option.
        val colorModes = listOf(ColorMode.LIGHT, ColorMode.DEFAULT, ColorMode.DARK)
        val modeNames = listOf(getString(R.string.light), getString(R.string.dynamic), getString(R.string.dark))
        amsAppearanceView.createAppearanceView(
            amsAppearanceValue,
            colorModes,
            modeNames,
            { (activity as MainActivity).onBackPressedRedirection() },
            { appearance: ColorMode ->
                val mode = when (appearance) {
                    // DEFAULT falls to the else branch, so it is announced with the dynamic label,
                    // which matches its label in modeNames.
                    ColorMode.LIGHT -> getString(R.string.light)
                    ColorMode.DARK -> getString(R.string.dark)
                    else -> getString(R.string.dynamic)
                }
                // The statusString is saved so that the when block above can map it back to the
                // same mode the next time the screen opens.
                PreferenceStore.setStringPref(
                    requireContext(),
                    "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE,
                    API.THEME,
                    appearance.statusString
                )
                // The message is the mode label followed by the mode_activated string.
                showSnackBar(binding.parent, "$mode ${getString(R.string.mode_activated)}")
            }
        )
    }
}
