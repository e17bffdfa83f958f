package multisite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataPresenter
import app.base.BaseFragment
import app.multisite.ApiClient
import app.paging2.ChatViewModel
import au.com.obvavio.app.R
import au.com.obvavio.app.dao.BranchedLambda
import au.com.obvavio.app.databinding.FragmentPostBlogListBinding
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.ApiInterface
import au.com.obvavio.app.network.models.ValueListFilter
import au.com.obvavio.app.network.response.GetAllPagesResponseList
import au.com.obvavio.app.repository.SplashRepository
import au.com.obvavio.app.ui.activities.HomeActivity
import au.com.obvavio.app.ui.listener.PostPagingListener
import com.appmysite.baselibrary.custompost.AMSPostListValue
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.AMSTitleBarListener
import storage.PreferenceStore

/**
 * The posts list ("posts" endpoint), titled with POST_TITLE and limited to the "tag_id" argument's
 * tag when there is one. BranchedLambda's settings branch sets the title bar's right buttons,
 * starts PostBlogListLoader and passes on the bookmarks.
 */
class PostBlogListFragment :
    BaseFragment<ChatViewModel, FragmentPostBlogListBinding, SplashRepository>(),
    PostPagingListener, AMSTitleBarListener {

    /** Presents the loaded pages in the list; set by PostBlogListLoader. */
    var postsPresenter: PagingDataPresenter<AMSPostListValue>? = null
    private var timeOutText: TextView? = null

    // BranchedLambda calls these. BaseFragment's own binding / viewModel getters are protected and
    // final; these return the concrete types, so they are separate methods beside them.
    fun getBinding(): FragmentPostBlogListBinding = binding

    fun getViewModel(): ChatViewModel = viewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPostBlogListBinding =
        FragmentPostBlogListBinding.inflate(inflater, container, false)

    override fun createRepository(): SplashRepository =
        SplashRepository(ApiClient.buildApi(ApiInterface::class.java))

    override fun getViewModelClass(): Class<ChatViewModel> = ChatViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = binding.titleBarPosts
        titleBar.setTitleBarListener(this)
        arguments?.getString(API.POST_TITLE)?.let { titleBar.setTitleBarHeading(it) }
        // Opened from the bottom bar: MENU when HomeActivity has a drawer, else no left button.
        if (arguments?.getBoolean(API.FROM_BOTTOM) == true) {
            titleBar.setLeftButton(
                if ((requireActivity() as HomeActivity).isDrawerEnabled) AMSTitleBar.LeftButtonType.MENU
                else AMSTitleBar.LeftButtonType.NONE
            )
        }
        BranchedLambda(99, APIData.getInstance().getSettingsData(requireContext()), this).invoke(true)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        configureTitleBar(leftButton, this)
    }

    /** The first page failed for lack of network: a "Time out" line under the list. */
    override fun showTimeOut() {
        val text = timeOutText ?: TextView(requireContext()).also {
            timeOutText = it
            binding.root.addView(it)
        }
        text.text = getString(R.string.time_out)
    }

    /** Shows the posts of the filter's first tag (all posts without one). */
    override fun onFilterApplied(postData: ValueListFilter?) {
        val query = HashMap<String, String>()
        postData?.tagList?.firstOrNull()?.id?.let { query["tag"] = it }
        viewModel.updateQuery(query)
        postsPresenter?.refresh()
    }

    /** Forgets the signed-in user: exactly these three stored entries. */
    override fun clearLoginData() {
        PreferenceStore.removePreference(requireContext(), "isLoggedIn")
        PreferenceStore.removePreference(requireContext(), "login_data")
        PreferenceStore.removePreference(requireContext(), "user_profile_data")
    }

    /** This screen lists posts, not pages, so no page item is ever tapped here. */
    override fun onPageItemClick(item: GetAllPagesResponseList?) = Unit
}
