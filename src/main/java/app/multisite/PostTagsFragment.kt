/*
 * Shows a list of content tags whose layout and colours come from stored tag settings.
 * onViewCreated checks for a master token, sets up the title bar from the arguments and settings,
 * and records any search text in queryMap. It then calls refreshTags and watches the view model's
 * tag data and loading state. refreshTags picks a UI type from the settings: type 0 passes
 * queryMap to the view model and shows a paged list, while other types fetch tags with the token
 * and draw them through parseTags once tagsData emits. Tapping a tag starts a purchase session
 * whose callback receives that tag.
 */
package app.multisite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import au.com.obvavio.app.databinding.FragmentPostTagsComposeBinding
import au.com.obvavio.app.network.API.FROM_BOTTOM
import au.com.obvavio.app.network.API.FROM_SEARCH
import au.com.obvavio.app.network.API.FROM_TAGS
import au.com.obvavio.app.network.API.POST_TITLE
import au.com.obvavio.app.network.API.SEARCH_VALUE
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.models.ValueListFilter
import au.com.obvavio.app.network.response.GetAllPagesResponseList
import au.com.obvavio.app.network.response.Tags
import au.com.obvavio.app.network.response.settingsResponse.ColorObject
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse
import au.com.obvavio.app.network.response.settingsResponse.TagsSettings
import au.com.obvavio.app.repository.SplashRepository
import au.com.obvavio.app.ui.activities.HomeActivity
import au.com.obvavio.app.ui.listener.PostPagingListener
import app.base.BaseFragment
import com.appmysite.baselibrary.custompages.AMSPageListValue
import com.appmysite.baselibrary.model.AMSColorItem
import com.appmysite.baselibrary.model.AMSColorModel
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeListener
import com.appmysite.baselibrary.tagsCat.AMSCategoryValue
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.AMSTitleBarListener
import com.appmysite.baselibrary.utils.AMSColorUtils
import com.appmysite.baselibrary.utils.CommonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import purchase.PurchaseSession
import storage.PreferenceStore
import app.settings.AppConstants
import app.settings.AppHelper
import app.paging2.ChatViewModel

class PostTagsFragment :
    BaseFragment<ChatViewModel, FragmentPostTagsComposeBinding, SplashRepository>(),
    AMSCategoryComposeListener,
    PostPagingListener,
    AMSTitleBarListener {
    /**
     * Read from APIData in onViewCreated and again in refreshTags. An empty value or "0" counts as
     * no usable token, and a null value makes the `!!` checks throw.
     */
    var masterToken: String? = null
    /**
     * Rebuilt from scratch by parseTags on every tagsData emission and keyed by tag id, so it only
     * ever holds the latest response.
     */
    var tagsById = HashMap<String, Tags>()
    /**
     * Rows handed to the tag view by parseTags; each parse replaces the list rather than appending
     * to it.
     */
    private var tagItems = ArrayList<AMSPageListValue>()
    private var tagItemsById = HashMap<String, AMSPageListValue>()
    /**
     * Query parameters shared with the view model. Only the "search" key is set here, from the
     * SEARCH_VALUE argument. Whether the map is empty also decides which fallback view appears
     * when loading ends.
     */
    private val queryMap = HashMap<String, String>()
    /**
     * One instance reused across refreshes: refreshTags overwrites its UI type and colours, and
     * the same object is passed to showProgressBarTag and createTagListView.
     */
    private val categoryValue = AMSCategoryValue()

    override fun isOfflineModeEnabled(): Boolean = AMSColorUtils.isOfflineModeEnabled()
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPostTagsComposeBinding =
        FragmentPostTagsComposeBinding.inflate(inflater, container, false)

    override fun createRepository() =
        SplashRepository(ApiClient.buildApi(ApiInterface::class.java), database, networkManager)

    override fun getViewModelClass() = ChatViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        masterToken = APIData.getInstance().getMasterToken(requireContext())
        // Without a usable token nothing is set up: no title, no listeners, no fetch and no
        // observers, so the inflated layout stays as it is.
        if (!(masterToken!!.length <= 0 || masterToken == "0")) {
            binding.titleBarPage.titleBarHeading = "Tags"
            binding.titleBarPage.setTitleBarListener(this)

            try {
                val bundle = arguments
                try {
                    // "Tags" is the default heading, replaced only when POST_TITLE is present and
                    // holds a non-null string.
                    binding.titleBarPage.titleBarHeading = "Tags"
                    if (bundle != null) {
                        if (bundle.containsKey(POST_TITLE)) {
                            val title = bundle.getString(POST_TITLE)
                            if (title != null) {
                                binding.titleBarPage.titleBarHeading = title
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                if (bundle != null) {
                    // The left button changes only when the screen was opened from the bottom bar:
                    // MENU if HomeActivity reports the menu as enabled, otherwise NONE. Any
                    // failure here, including the activity cast, is caught by the outer catch.
                    if (bundle.containsKey(FROM_BOTTOM) && bundle.getBoolean(FROM_BOTTOM)) {
                        binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                        if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                            binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                        } else {
                            binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                        }
                    }
                }

                // With no stored settings the right button stays as it was; the search query is
                // still read.
                (APIData.getInstance().getSettingsData(requireContext()) ?: SettingsResponse()).apply {
                    // The search button appears only when showSearchInHeader equals 1. Any other
                    // value, or a null field, gives NONE.
                    if (tagsSettings != null) {
                        if (tagsSettings?.showSearchInHeader != null) {
                            tagsSettings?.let {
                                if (it.showSearchInHeader == 1) {
                                    binding.titleBarPage.setRightButton(AMSTitleBar.RightButtonType.SEARCH)
                                } else {
                                    binding.titleBarPage.setRightButton(AMSTitleBar.RightButtonType.NONE)
                                }
                            } ?: binding.titleBarPage.setRightButton(AMSTitleBar.RightButtonType.NONE)
                        } else {
                            binding.titleBarPage.setRightButton(AMSTitleBar.RightButtonType.NONE)
                        }
                    }


                    try {
                        if (bundle != null) {
                            if (bundle.containsKey(FROM_SEARCH)) {
                                bundle.getBoolean(FROM_SEARCH)
                            }
                        }


                        if (bundle != null) {
                            if (bundle.containsKey(SEARCH_VALUE)) {
                                val searchVal = bundle.getString(SEARCH_VALUE)
                                // Kotlin's toString on a null String yields "null". So a
                                // SEARCH_VALUE key holding null stores the text "null", and
                                // queryMap is no longer empty.
                                queryMap["search"] = searchVal.toString()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The listener is set before refreshTags so that refresh and timeout callbacks from
            // the tag view reach this fragment.
            binding.custAllTagsView.setListener(this)
            refreshTags(false)

            // Emitted after fetchTags completes. The list is serialised to JSON and parsed back in
            // parseTags, and a null emission is ignored.
            viewModel.tagsData
                .observe(
                    viewLifecycleOwner,
                    Observer { result: List<Tags?>? ->
                        result?.let {
                            CommonUtils.showLogsError("Tags Request Success")
                            val tagJsonValue: String = Gson().toJson(it)
                            parseTags(tagJsonValue)
                        }
                    }
                )

            // Only a false value acts, and the log text is the same for true and false. With an
            // empty queryMap the timeout layout appears and its retry calls onTimeOutClicked; with
            // a search query a no-result view with no action appears.
            viewModel.loadingState
                .observe(
                    viewLifecycleOwner,
                    Observer { loading: Boolean? ->
                        loading?.let {
                            CommonUtils.showLogsError("Network Request Error $it")
                            if (!it) {
                                if (queryMap.isEmpty()) {
                                    binding.custView.setContent(EnsureDynamicLayoutComposable { onTimeOutClicked() })
                                } else {
                                    binding.custView.setContent(EnsureNoResultViewComposable {})
                                }
                            }
                        }
                    }
                )


        }

    }

    /**
     * Refreshes with isRefresh true, so that on the paging path the tag view is told a refresh was
     * requested.
     */
    override fun onAfterViewCreated() {
        CommonUtils.showLogsError("--------Tag List Network monitor")

        refreshTags(true)
    }

    override fun showTimeOut() {}


    /**
     * Applies the current settings to categoryValue, then either starts the paged list (UI type 0)
     * or fetches tags directly, with results arriving later through tagsData.
     */
    fun refreshTags(isRefresh: Boolean) {

        AppHelper.logError("- $isRefresh")
        viewModel.listener = this

        // If no settings are stored, none of the branches below run, and categoryValue keeps
        // whatever UI type and colours it already holds.
        val settingsValue: SettingsResponse? = APIData.getInstance().getSettingsData(requireContext())

        val tagCategoryValue: AMSCategoryValue = categoryValue
        if (settingsValue != null) {
            if (settingsValue.tagsSettings != null) {
                val tagsValue: TagsSettings? = settingsValue.tagsSettings
                val layout: String? = tagsValue?.layout
                if (layout != null) {
                    // "layout-1" maps to 0, "layout-2" maps to 1, and any other string or a null
                    // layout maps to 0.
                    if (layout == "layout-1") {
                        tagCategoryValue.setUiType(0)
                    } else if (layout == "layout-2") {
                        tagCategoryValue.setUiType(1)
                    } else {
                        tagCategoryValue.setUiType(0)
                    }
                } else {
                    tagCategoryValue.setUiType(0)
                }

                // Background and overlay colours are built from the settings' app_data. For text,
                // the first entry of the built colour list is used, and an empty AMSColorItem is
                // the fallback when the model or list is null.
                tagCategoryValue.setBackgroundColor(
                    AppConstants.toColorModel(tagsValue?.backgroundColorObject?.app_data)
                )
                val textData: ColorObject? = tagsValue?.textColorObject
                val textColors: AMSColorItem =
                    AppConstants.toTextColorModel(
                        textData?.app_data
                    )?.getColorList()?.get(0) ?: AMSColorItem()


                tagCategoryValue.setTextColor(textColors)
                val overlayColors: ColorObject? = tagsValue?.textBgColorObject
                tagCategoryValue.setImageOverlayColor(
                    AppConstants.toColorModel(
                        overlayColors?.app_data
                    )
                )
            } else {
                // Settings exist but hold no tag settings: UI type 2 is used, with solid black
                // text built from "#000000" and "1".
                tagCategoryValue.setUiType(2)
                val textData: AMSColorModel =
                    AppConstants.solidColorModel("#000000", "1")
                val textColors = textData.getColorList()?.get(0) ?: AMSColorItem()
                tagCategoryValue.setTextColor(textColors)
            }
        }
        // The paging path issues no direct fetch; the query is handed over and the view model's
        // context is set before the paged content is drawn.
        if (tagCategoryValue.getUiType() == 0) {
            viewModel.updateQuery(queryMap)

            if (isRefresh) {
                binding.custAllTagsView.isRefreshPagingClicked()
            }
            viewModel.appContext = requireContext()

            binding.custView.setContent { EnsurePostPagingComposable() }
        } else {
            // Non-paging layouts need either a network connection or offline mode. The token is
            // read again, and updateQuery runs even when the token check fails.
            if (AppHelper.isNetworkAvailable(requireContext()) || AMSColorUtils.isOfflineModeEnabled()) {
                masterToken = APIData.getInstance().getMasterToken(requireContext())

                if (masterToken!!.length > 0 && masterToken != "0") {
                    binding.custAllTagsView.showProgressBarTag(true, tagCategoryValue)
                    val token = masterToken!!
                    // The fetch runs in viewModelScope, so it is not tied to the view. Its result
                    // comes back through the tagsData observer rather than this call.
                    viewModel.viewModelScope.launch { viewModel.fetchTags(token, queryMap) }
                }
                viewModel.updateQuery(queryMap)
            } else {
                // With no network and offline mode off, only the no-internet view is shown and
                // nothing is fetched.
                binding.custAllTagsView.showNoInternet()
                return
            }


        }
    }

    /**
     * Turns the JSON tag list into the id maps and list rows, then redraws the tag view. For
     * example, [{id "5", name "News"}] gives tagsById {"5": tag} and one row titled News with id
     * "5". A null item or id throws at the `!!`, and the outer catch then leaves the view undrawn
     * and the progress bar showing. With duplicate ids, the later tag wins in both maps, but both
     * rows stay in tagItems.
     */
    private fun parseTags(responseSettings: String) {
        try {
            val collectionType: Type = object : TypeToken<List<Tags?>?>() {}.type
            val tagsValue: List<Tags?>? =
                Gson().fromJson<List<Tags>?>(responseSettings, collectionType)

            tagsById = HashMap<String, Tags>()
            val tags = ArrayList<String>()
            tagItems = ArrayList<AMSPageListValue>()
            tagItemsById = HashMap<String, AMSPageListValue>()

            for (item in tagsValue!!) {
                tagsById[item?.id!!] = item
                val tag = AMSPageListValue()
                tag.setItemTitle(item?.name)
                tag.setItemId(item?.id)
                tagItems.add(tag)

                try {
                    tagItemsById[item?.id!!] = tag
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The progress bar is hidden only after the list is built, matching the
            // showProgressBarTag call in refreshTags.
            binding.custAllTagsView.createTagListView(tagItems, categoryValue)
            binding.custAllTagsView.hideProgressBarTag("From Main")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The item id must be non-null because of the `!!`. The session context sends item_type
     * "cms_tag" and the trimmed id, with a blank id sent as null. TagSelectCallback gets the
     * one-id list, the item and this fragment.
     */
    override fun onItemClick(positionItem: AMSPageListValue) {
        val articleId: String? = positionItem.getItemId()
        val articleIds: MutableList<String?> = ArrayList<String?>()
        articleIds.add(articleId!!)
        PurchaseSession.startSession(
            this@PostTagsFragment,
            "dynamic_options",
            APIData.getInstance().getSettingsData(requireContext()),
            mapOf("item_type" to "cms_tag", "item_id" to positionItem.getItemId()?.trim()?.ifEmpty { null }),
            callback = TagSelectCallback(articleIds = articleIds, item = positionItem, screen = this)
        )
    }

    override fun onArrowClick(positionItem: AMSPageListValue) {
    }

    /**
     * Retry from the timeout view reruns the refresh without the refresh flag.
     */
    override fun onTimeOutClicked() {
        AppHelper.logError("On Time out clicked")
        refreshTags(false)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        // Left-button handling is left entirely to the base fragment's configureTitleBar.
        configureTitleBar(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {
        // Only SEARCH reacts. It opens SearchFragment flagged with both FROM_SEARCH and FROM_TAGS,
        // and any other right button does nothing.
        if (rightButton === AMSTitleBar.RightButtonType.SEARCH) {
            val fragment =  SearchFragment()
            val arguments = Bundle()
            arguments.putBoolean(FROM_SEARCH, true)
            arguments.putBoolean(FROM_TAGS, true)
            fragment.setArguments(arguments)
            addFragment(fragment)
        }

    }

    /**
     * Same as onAfterViewCreated: a full refresh with the paging view notified.
     */
    override fun onRefreshButtonClick() {
        refreshTags(true)
    }

    override fun onRecentSearchClick(recentSearchItem: Int?) {
    }

    override fun onFilterApplied(postData: ValueListFilter?) {
    }

    /**
     * Removes the three login-related preference keys; other stored data is left in place.
     */
    override fun clearLoginData() {
        PreferenceStore.removePreference(requireContext(), "isLoggedIn")
        PreferenceStore.removePreference(requireContext(), "login_data")
        PreferenceStore.removePreference(requireContext(), "user_profile_data")
    }

    override fun onPageItemClick(item: GetAllPagesResponseList?) {
    }
}
