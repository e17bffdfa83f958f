/*
 * Shows the list of connected sites from cached settings and switches the app to the site the user
 * taps. On view creation, onViewCreated reads the saved settings response and turns each connected
 * store into an AMSMergeAppModel. It also builds an AMSMergeAppValue holding the title and map
 * options, both taken from the parent store, and hands both to the merge view. A tap comes back
 * through onItemClick, which writes the chosen client credentials to preferences and to API,
 * resets the master token and cached settings, and opens MergeProgressFragment. The
 * itemClickInProgress flag stops a second tap from starting another switch while one is running.
 */
package app.multisite

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.graphics.toArgb

import app.base.BaseFragment
import app.paging2.ChatViewModel
import app.settings.AppConstants
import app.settings.AppDatabaseCompanion
import app.settings.AppHelper

import au.com.obvavio.app.MainActivity
import au.com.obvavio.app.MainApplication
import au.com.obvavio.app.R
import au.com.obvavio.app.databinding.FragmentMultiSiteBinding
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.repository.SplashRepository
import au.com.obvavio.app.ui.activities.HomeActivity

import com.appmysite.baselibrary.mergeapp.AMSMergeAppListener
import com.appmysite.baselibrary.mergeapp.AMSMergeAppValue
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView
import com.appmysite.baselibrary.model.AMSMergeAppModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.AMSTitleBarListener
import com.appmysite.baselibrary.utils.AMSLanguageUtils
import com.appmysite.baselibrary.utils.AMSThemeColorUtils

import java.util.ArrayList
import java.util.Locale

import storage.PreferenceStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiSiteFragment :
    BaseFragment<ChatViewModel, FragmentMultiSiteBinding, SplashRepository>(), AMSMergeAppListener, AMSTitleBarListener {


    private lateinit var amsMergeApp: AMSMergeComposeView
    /**
     * Inside HomeActivity the fragment removes itself and the previous screen is restored; any
     * other host just pops its back stack. Any exception thrown along the way is only printed.
     */
    override fun handleBackPress() {
        try {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).removeFragment(this)
                (requireActivity() as HomeActivity).restorePreviousScreen()
            } else
                requireActivity().supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getViewModelClass(): Class<ChatViewModel> = ChatViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMultiSiteBinding {
        return FragmentMultiSiteBinding.inflate(inflater, container, false)
    }

    /**
     * The repository gets an API built from ApiInterface; the two trailing arguments are passed as
     * null.
     */
    override fun createRepository(): SplashRepository =
        SplashRepository(ApiClient.buildApi(ApiInterface::class.java), null, null)


    override fun onItemClick(positionItem: AMSMergeAppModel) {
        if (AppHelper.isNetworkAvailable(requireContext())) {
            // ignore further taps once a site has been chosen
            if (!itemClickInProgress) {
                itemClickInProgress = true
                try {
                    // A null clientId or secret throws here and lands in the catch below, before
                    // any preference is written; the next tap is taken again.
                    PreferenceStore.saveString(positionItem.clientId!!, "client_id", requireContext())
                    PreferenceStore.saveString(positionItem.secret!!, "client_secret", requireContext())
                    PreferenceStore.saveString("1", "multiSite", requireContext())
                    // Falls back to appName when siteUrl is null or empty, so siteUrl "" with
                    // appName "Shop" stores "Shop", and both null stores "".
                    var mergeAppName = positionItem.siteUrl ?: positionItem.appName
                    if (positionItem.siteUrl.isNullOrEmpty())
                        mergeAppName = positionItem.appName ?: ""
                    PreferenceStore.saveString(
                        mergeAppName ?: "",
                        "MergeAppName",
                        requireContext()
                    )
                    (requireActivity().applicationContext as MainApplication).getPreferenceStore()
                        .remove("masterToken")
                    // The master token is cleared both in the preference store and in memory, so
                    // the next request cannot reuse the old site's token.
                    API.amsMasterToken = ""
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        MODE_PRIVATE
                    ).edit()
                        .apply { putBoolean("multisite_selected", true) }.apply()
                    // The in-memory credentials are set only after the preferences are written;
                    // the earlier !! checks have already passed by this point.
                    API.AMS_CLIENT_ID = positionItem.clientId!!
                    API.AMS_CLIENT_SECRET = positionItem.secret!!

                    // This flag is switched on for every successful selection.
                    AppHelper.isDebugMode = true

                    // The database is wiped (on its own IO scope) only when lazy loading is
                    // enabled; AppDatabaseCompanion(2) below is launched on every selection.
                    if (AppConstants.isLazyLoadingEnabled)
                        clearDatabase(this@MultiSiteFragment)
                    CoroutineScope(Dispatchers.IO).launch(
                        block = AppDatabaseCompanion(2)
                    )


                    APIData.getInstance().removeSettingsData(requireContext())

                    // On success itemClickInProgress is left true, so this fragment ignores every
                    // later tap. The progress bar shows while MergeProgressFragment, added with
                    // FromSkip set to true, takes over.
                    binding.progressBarMerge.visibility = View.VISIBLE
                    val bundle = Bundle()
                    bundle.putBoolean("FromSkip", true)
                    val fragment = MergeProgressFragment()
                    fragment.arguments = bundle
                    addFragment(fragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Cleared only on failure, so the user can tap again to retry.
                    itemClickInProgress = false
                }
            }
        } else
            AMSLanguageUtils.downloadLanguageStaticModel(
                getString(R.string.language_error_internet)
            ) { value: String, _: String?, _: Boolean ->
                Log.d("MergeApp", value)
            }

    }

    /**
     * Read and written only on the UI thread, in onItemClick.
     */
    private var itemClickInProgress: Boolean = false

    /**
     * The left button is handled by the shared configureTitleBar logic, with this fragment passed
     * in.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        configureTitleBar(leftButton, this)
    }

    /**
     * These three search and right-button overrides only forward to the inherited implementation.
     */
    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {
        super.onRightButtonClick(rightButton)
    }

    override fun onSearchBarClicked() {
        super.onSearchBarClicked()
    }

    override fun onSearchFinished(search: String?) {
        super.onSearchFinished(search)
    }

    override fun onSearchClearClicked() {
        super.onSearchClearClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        amsMergeApp = binding.amsMergeApp

        // The heading is a fixed "Site" string rather than a string resource.
        binding.titleBar.setTitleBarHeading("Site")
        binding.titleBar.setTitleBarListener(this)

        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).setBottomBarVisibility(View.GONE)
            (requireActivity() as HomeActivity).hideOverlayViews()
        }
        // When FROM_BOTTOM is true, the left button is MENU if the drawer is enabled and NONE
        // otherwise; when false it is BACK. When the key is absent the layout's default stays. A
        // host that is not HomeActivity makes the cast throw, and the empty catch leaves the
        // button untouched.
        try {
            val bundle = this.arguments
            bundle?.let {
                if (bundle.containsKey(API.FROM_BOTTOM)) {
                    val value = bundle.getBoolean(API.FROM_BOTTOM)
                    if (value) {
                        if ((requireActivity() as HomeActivity).isDrawerEnabled()) {
                            binding.titleBar.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                        } else {
                            binding.titleBar.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                        }
                    } else {
                        binding.titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)

                    }
                }
            }
        } catch (_: Exception) {
        }

        // Both FROM_START branches hide the heading and the title bar; they differ only in
        // background colour and in setting the heading text colour.
        try {
            val bundle = this.arguments
            bundle?.let {
                if (it.containsKey(API.FROM_START)) {
                    val value = it.getBoolean(API.FROM_START)
                    if (value) {
                        binding.heading.visibility = View.GONE
                        binding.heading.setTextColor(AMSThemeColorUtils.getMergeTextColor().toArgb())
                        binding.mergeRel.setBackgroundColor(AMSThemeColorUtils.getMergeBackColor().toArgb())
                        binding.titleBar.visibility = View.GONE
                    } else {
                        binding.mergeRel.setBackgroundColor(AMSThemeColorUtils.getMergeBackColor2().toArgb())


                        binding.heading.visibility = View.GONE
                        binding.titleBar.visibility = View.GONE
                    }

                }
            }
        } catch (_: Exception) {
        }


        // Registering the listener routes taps on a site row to onItemClick.
        amsMergeApp.setMergeAppListener(this);

        if (activity is MainActivity)
            (activity as MainActivity).onMultiSiteShown()

        // Each level of the settings chain is read with a safe call, so a missing billing, add-on
        // or data section gives a null list.
        val settingsResponse = APIData.getInstance().getSettingsData(requireContext())
        val showMultiSite = settingsResponse?.billing?.subscription_add_ons?.multisite_support_feature

        val multisite_connected_stores = showMultiSite?.data?.multisite_connected_stores

        // With no cached settings or no connected stores, the merge view is never populated.
        if (settingsResponse != null && !multisite_connected_stores.isNullOrEmpty()) {
            var isAutoRedirect = false;
            // Auto redirect is only considered when there is more than one store. It becomes true
            // if any store is a parent with showOnEveryLaunch set to 1, and in that case the
            // "multisite" preference is not written.
            if (multisite_connected_stores.size > 1) {
                for (store in multisite_connected_stores) {
                    if (store.is_parent == 1 && store.showOnEveryLaunch == 1) {
                        isAutoRedirect = true
                    }
                }
            }

            if (!isAutoRedirect) requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                MODE_PRIVATE
            ).edit().apply { putBoolean("multisite", true) }.apply()

            // One model is built for each connected store, in the same order as the settings list.
            val list: MutableList<AMSMergeAppModel> = ArrayList();
            for (i in multisite_connected_stores.indices) {
                val model = AMSMergeAppModel()
                model.clientId = multisite_connected_stores[i].client_id;
                model.secret = multisite_connected_stores[i].secret;
                model.countryIso = multisite_connected_stores[i].country_iso;
                model.countryName = multisite_connected_stores[i].country_name;
                model.appName = multisite_connected_stores[i].app_name;
                model.parent = multisite_connected_stores[i].is_parent;
                model.showAppIcon = multisite_connected_stores[i].show_app_icon
                model.showAppName = multisite_connected_stores[i].show_app_name
                model.showCountryFlag = multisite_connected_stores[i].show_country_flag
                model.showCountryName = multisite_connected_stores[i].show_country_name
                model.showSiteUrl = multisite_connected_stores[i].show_site_url;
                model.id = multisite_connected_stores[i].app_id.toString();
                model.selected = false;
                if (multisite_connected_stores[i].site_url != null && multisite_connected_stores[i].site_url!!.isNotEmpty()) {
                    if (multisite_connected_stores[i].site_url!!.startsWith("http")) {
                        model.siteUrl = multisite_connected_stores[i].site_url?.replace("https://", "")
                            ?.replace("http://", "");
                    }
                }
                // A flag takes priority over the app icon. The flag URL is the flag base, then the
                // lower-cased ISO code, then ".png", so ISO "AU" ends in "au.png". If neither
                // option is 1, imageUrl is not set.
                if (multisite_connected_stores[i].show_country_flag == 1) {
                    model.imageUrl = settingsResponse.aws_directory?.countriesFlagUrl?.flag_url +
                            multisite_connected_stores[i].country_iso?.lowercase(Locale.getDefault()) + ".png"
                } else if (multisite_connected_stores[i].show_app_icon == 1) {
                    // Icon path: aws_url / user_id / app_id / the icon display folder, followed by
                    // the lower-cased icon file name.
                    model.imageUrl = "${settingsResponse.aws_url}" + "/" + "${multisite_connected_stores[i].user_id}" + "/" + "${multisite_connected_stores[i].app_id}" + "/" +
                            "${settingsResponse.aws_directory?.appIcon?.display}" + "${multisite_connected_stores[i].app_icon_image?.lowercase(Locale.getDefault())}"
                }
                list.add(model)
                val mergeAppValue =
                    AMSMergeAppValue()
                if (multisite_connected_stores.isNotEmpty())
                    for (store in multisite_connected_stores) {
                        // Only a parent store sets the title, the map and distance switches, and
                        // the layout: "layout-1" gives mapLayout 1, and any other value gives 0.
                        if (store.is_parent == 1) {


                            if (!store.title.isNullOrEmpty()) {
                                mergeAppValue.title = (store.title!!)
                            }

                            mergeAppValue.isMapEnabled = (store.showLocations == 1)

                            mergeAppValue.showDistance = (store.showDistance == 1)

                            if (store.layout == "layout-1")
                                mergeAppValue.mapLayout = 1
                            else
                                mergeAppValue.mapLayout = 0
                        }

                        // A store's coordinates are added only once a parent store at or before it
                        // in the list has enabled the map. Stores listed before the parent are
                        // therefore left off the map.
                        if (mergeAppValue.isMapEnabled) {
                            if (store.mapCoordinates != null) {
                                // A store gets a map point only when both latitude and longitude
                                // are present.
                                if ((store.mapCoordinates.latitude != null) && (store.mapCoordinates.longitude != null)) {

                                    var markerImageUrl = ""
                                    if (!store.locationMarkerImage.isNullOrEmpty()) {
                                        // The marker image path uses the settings response's user
                                        // and app ids rather than the store's own ids.
                                        markerImageUrl = "${settingsResponse.aws_url}" + "/" + "${settingsResponse.user_id}" + "/" + "${settingsResponse.app_id}" + "/" +
                                                "${settingsResponse.aws_directory?.icons?.flaticon}" + "${store.locationMarkerImage}"
                                    }

                                    // Missing colours fall back to "#FF4848" for the selected
                                    // marker and "#838383" for the normal marker, using the first
                                    // colour entry. A missing isBlackIcon defaults to 0 and a
                                    // missing is_parent to -1.
                                    val mapCoordinate = AMSMergeAppValue.MapCoordinates(
                                        store.is_parent ?: -1,
                                        store.mapCoordinates.latitude ?: 0.0,
                                        store.mapCoordinates.longitude ?: 0.0,
                                        store.app_name ?: "",
                                        store.country_name ?: "",
                                        store.app_id.toString(),
                                        markerImageUrl,
                                        store.selectedLocationMarkerColorObject?.app_data?.colors?.get(
                                            0
                                        )?.hex ?: "#FF4848",
                                        store.locationMarkerColorObject?.app_data?.colors?.get(
                                            0
                                        )?.hex ?: "#838383",
                                        store.isBlackIcon ?: 0
                                    )
                                    // If locationPoints is null, the point is dropped silently.
                                    mergeAppValue.locationPoints?.add(mapCoordinate)
                                }
                            }
                        }
                    }
                // The merge view receives a fresh ArrayList copy of the models built so far, so
                // later additions to list do not change what it already holds.
                amsMergeApp.createMergeApp(ArrayList(list), mergeAppValue);
            }
        }
    }


}
