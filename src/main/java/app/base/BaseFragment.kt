/*
 * Gives screens a shared base that inflates their view binding, builds their view model through
 * ViewModelFactory from the repository the subclass supplies, and routes back presses and fragment
 * navigation to whichever host activity it is attached to. onCreate registers a BackPressCallback
 * and sets up the database and network manager. onCreateView inflates the binding, calls
 * setupViews and then creates the view model, and onViewCreated later posts onAfterViewCreated.
 * The back callback is removed when the fragment pauses or is hidden, and added again when it
 * resumes or is shown. The navigation helpers each branch on whether the host is HomeActivity,
 * MainActivity or AuthActivity.
 */
package app.base

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import au.com.obvavio.app.MainActivity
import au.com.obvavio.app.base.AppDatabase
import au.com.obvavio.app.network.API
import au.com.obvavio.app.network.APIData
import au.com.obvavio.app.network.NetworkManager
import au.com.obvavio.app.network.RemoteDataSource
import au.com.obvavio.app.ui.activities.AuthActivity
import au.com.obvavio.app.ui.activities.HomeActivity
import app.settings.AppConstants
import app.settings.AppHelper
import app.multisite.CustomChatFragment
import com.appmysite.baselibrary.language.AMSLanguageValue
import com.appmysite.baselibrary.language.CustomerLanguageModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener
import io.sentry.android.core.SentryLogcatAdapter
import app.data.ViewModelBase

/**
 * VM is the view model subclasses work with, B the binding and R the repository handed to
 * ViewModelFactory. getViewModelClass must return VM's class, because onCreateView casts it to
 * Class<VM> unchecked.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : ViewModelBase> : Fragment(), OnSubFragmentVisibleListener {
    protected lateinit var binding: B
    protected lateinit var viewModel: VM
    protected lateinit var networkManager: NetworkManager
    protected lateinit var database: AppDatabase
    var isVisibleFlag = false
    private val colorModel = AppConstants.colorModel
    /**
     * Read once when the fragment instance is constructed, and returned by logEnabled().
     */
    private val logEnabled = AppConstants.logEnabled
    val remoteDataSource = RemoteDataSource()
    /**
     * Stays null until onCreate runs, which is why the lifecycle methods reach it through ?.
     * calls.
     */
    private var backCallback: BackPressCallback? = null

    /**
     * Enabled from construction, so while it is registered it consumes every back press and
     * forwards it to handleBackPress, which subclasses may override.
     */
    class BackPressCallback(val fragment: BaseFragment<*, *, *>) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            fragment.handleBackPress()
        }
    }

    /**
     * Called through view.post from onViewCreated, so it runs after onViewCreated returns and only
     * when the host is HomeActivity.
     */
    protected open fun onAfterViewCreated() {}

    /**
     * Called right after inflation and before viewModel is assigned, so an override must not read
     * viewModel, since the lateinit would throw.
     */
    protected open fun setupViews() {}

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B


    /**
     * Called on every onCreateView; ViewModelProvider only uses the result when the fragment has
     * no view model of that class yet.
     */
    abstract fun createRepository(): R

    /**
     * Also picks the branch in ViewModelFactory.create, which casts the repository from
     * createRepository to the type that branch needs.
     */
    abstract fun getViewModelClass(): Class<out ViewModel>

    /**
     * Stores the matched language's name and title in CMS_SHARED_PREFERENCES and returns the name.
     * It returns an empty string when nothing matches. Exceptions are printed and whatever name
     * was found so far is returned.
     */
    fun saveDefaultLanguage(): String {
        var languageName = ""
        try {
            val langList: List<CustomerLanguageModel?>? =
                AMSLanguageValue().getAllLanguages()
            val defaultLanguage: String? =
                APIData.instance.getSettingsData(requireContext())?.general1?.default_language
            var defCode = ""
            var defName = ""
            if (defaultLanguage != null) {
                // Only the part before the first underscore is compared, so "en_US" gives "en".
                defCode = defaultLanguage.split("_")[0]
                // The loop does not stop at a match, so the last matching entry wins. A null list,
                // a null entry or a null code throws and ends in the catch.
                for (language in langList!!) {
                    val code = language?.code!!.split("-")[0]
                    val allCode = language.code.replace("-", "")
                    // A key longer than two letters must equal the whole entry code with hyphens
                    // removed, ignoring case, so "ptBR" matches "pt-BR". A shorter key matches any
                    // entry whose part before the hyphen starts with it, so "en" matches both
                    // "en-GB" and "en-US".
                    if (defCode.length > 2) {
                        if (allCode.equals(defCode, ignoreCase = true)) {
                            languageName = language.name
                            defName = language.title
                        }
                    } else {
                        if (code.startsWith(defCode, ignoreCase = true)) {
                            languageName = language.name
                            defName = language.title
                        }
                    }
                }
            }

            // When no entry matched, nothing is written and any previously stored values stay.
            if (languageName.isNotEmpty()) {
                val editor: SharedPreferences.Editor =
                    requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE).edit()
                editor.putString("defLanguageName", languageName)
                editor.apply()
                val titleEditor: SharedPreferences.Editor =
                    requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE).edit()
                titleEditor.putString("defLanguageTitle", defName)
                titleEditor.apply()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return languageName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher also drops the
        // callback when the fragment is destroyed.
        backCallback = BackPressCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback!!)

        database = AppDatabase.getDatabase(requireContext())
        networkManager = NetworkManager(requireContext())
    }

    /**
     * Final so every subclass keeps the same order: inflate, setupViews, then the view model. The
     * provider is scoped to the fragment, so a view rebuilt from the back stack gets the same view
     * model while the fragment lives.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)

        setupViews()

        val factory = ViewModelFactory(createRepository())
        viewModel = ViewModelProvider(this, factory)[getViewModelClass() as Class<VM>]
        // Copies the activity's layout direction, such as right-to-left, onto the root.
        binding.root.layoutDirection = requireActivity().window.decorView.layoutDirection

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        backCallback?.remove()
        // Each lifecycle step is logged at error level through Sentry's logcat adapter, tagged
        // with the concrete class name.
        SentryLogcatAdapter.e(this::class.java.name, "DESTROYED")
    }

    override fun onDetach() {
        super.onDetach()
        SentryLogcatAdapter.e(this::class.java.name, "DETACHED")
    }

    override fun onPause() {
        super.onPause()
        SentryLogcatAdapter.e(this::class.java.name, "PAUSED")
        // Removed so a paused fragment stops taking back presses; onResume or onHiddenChanged adds
        // it again.
        backCallback?.remove()
    }

    override fun onResume() {
        super.onResume()
        SentryLogcatAdapter.e(this::class.java.name, "RESUMED")
        //retrieve back callback, unless hidden: onHiddenChanged adds it when shown again
        if (!isHidden) backCallback?.let {
            // Adding again places the callback last, and the dispatcher asks the most recently
            // added enabled callback first, so the resumed fragment handles back before older
            // ones.
            requireActivity().onBackPressedDispatcher.addCallback(this, backCallback!!)
        }
    }

    override fun onStart() {
        super.onStart()
        SentryLogcatAdapter.e(this::class.java.name, "STARTED")
    }

    override fun onStop() {
        super.onStop()
        SentryLogcatAdapter.e(this::class.java.name, "STOPPED")
    }

    /**
     * Acts only while the fragment is visible. Any exception is printed and swallowed, and the
     * press still counts as handled because the callback is enabled.
     */
    open fun handleBackPress() {
        try {
            if (isVisible) {
                val args = arguments
                if (args != null) {
                    // Missing arguments, a missing FROM_BOTTOM key or FROM_BOTTOM false all lead
                    // to navigateToHome; only true takes the other path.
                    if (args.containsKey(API.FROM_BOTTOM)) {
                        val fromBottom: Boolean = args.getBoolean(API.FROM_BOTTOM)
                        AppHelper.logError("Inside acitvity back base")
                        if (isAdded) {
                            if (!fromBottom) {
                                AppHelper.logError("Inside acitvity back base 2")
                                navigateToHome()
                            } else {
                                // In a host other than HomeActivity the cast throws
                                // ClassCastException and the catch tries MainActivity instead. If
                                // that cast fails too, the outer catch swallows it.
                                try {
                                    (requireActivity() as HomeActivity).goBack()
                                } catch (e1: Exception) {
                                    (requireActivity() as MainActivity).finishAffinity()
                                }
                            }
                        }
                    } else {
                        navigateToHome()
                    }
                } else {
                    navigateToHome()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * HomeActivity and AuthActivity place the fragment themselves. MainActivity gets an add, not a
     * replace, into fragment_container_blog on the back stack. Any other host leaves the fragment
     * unshown.
     */
    fun addFragment(fragmentClass: Fragment) {
        try {
            if (isAdded) {
                AppHelper.logError("Inside add Fragment")
                if (requireActivity() is HomeActivity)
                    (requireActivity() as HomeActivity).showFragment(fragmentClass)
                else if (requireActivity() is MainActivity) {
                    val fragmentManager: FragmentManager =
                        (requireActivity() as MainActivity).supportFragmentManager
                    val transaction: FragmentTransaction =
                        fragmentManager.beginTransaction()
                    transaction.add(au.com.obvavio.app.R.id.fragment_container_blog, fragmentClass)
                    transaction.addToBackStack(null)
                    // Committing after the host has saved its state would throw
                    // IllegalStateException, so in that case the transaction is dropped and the
                    // fragment is not shown.
                    if (!fragmentManager.isStateSaved) {
                        transaction.commit()
                    }
                } else if (requireActivity() is AuthActivity) {
                    (requireActivity() as AuthActivity).showFragment(fragmentClass)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a HomeActivity host reacts, by being asked to remove this fragment; in any other host
     * the call does nothing.
     */
    fun navigateToHome() {
        if (isAdded) {
            if (requireActivity() is HomeActivity)
                (requireActivity() as HomeActivity).removeFragment(this@BaseFragment)
        }
    }

    /**
     * Fragments toggled with hide and show stay resumed, so onPause does not remove their
     * callback; this method adds or removes it instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            //Show back callback implementation after coming to foreground
            backCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(this, backCallback!!)
            }
        } else {
            //hide back callback implementation when in backstack
            backCallback?.remove()
        }
    }

    /**
     * Only HomeActivity sets up a title bar. In other hosts a BACK type pops the parent back stack
     * at once, and any other type does nothing.
     */
    fun configureTitleBar(leftButtonType: AMSTitleBar.LeftButtonType, fragmentClass: Fragment) {
        try {
            if (isAdded) {
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).configureTitleBar(
                        leftButtonType,
                        fragmentClass,
                    )
                } else {
                    if (leftButtonType == AMSTitleBar.LeftButtonType.BACK) {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Outside HomeActivity the argument is not used: the top entry of the parent back stack is
     * popped, whichever fragment that is, and the pop runs asynchronously.
     */
    fun removeFragment(fragmentClass: Fragment) {
        try {
            if (isAdded) {
                AppHelper.logError("Inside Remove")
                if (requireActivity() is HomeActivity)
                    (requireActivity() as HomeActivity).removeFragment(fragmentClass)
                else {
                    parentFragmentManager.popBackStack()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a short message over the screen; a Toast stands in for the snackbar, as no design
     * library is on the class path.
     */
    fun showSnackBar(view: View, message: String) {
        Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
    }

    protected fun logEnabled(): Boolean {
        return logEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.layoutDirection = requireActivity().window.decorView.layoutDirection
        AppHelper.logError("layout in Fragment - ${requireView().layoutDirection}")
        SentryLogcatAdapter.e("Class", "${this::class.java.name} VIEW CREATED")
        // Outside HomeActivity neither the connection observer nor onAfterViewCreated runs.
        if (isAdded && requireActivity() is HomeActivity) {
            val nwViewModel =
                ViewModelProvider(requireActivity() as HomeActivity)[NetworkViewModel::class.java]
            nwViewModel?.networkConnection?.observe(
                viewLifecycleOwner,
                // A new observer per view: one shared instance can't observe for two lifecycles.
                object : Observer<Boolean> {
                    override fun onChanged(value: Boolean) {
                        // no action is taken on connectivity changes
                    }
                })
            //defer it till view gets completely loaded
            view.post {
                onAfterViewCreated()
            }
        }

    }

    /**
     * Hides HomeActivity's bottom bar for CustomChatFragment and shows it for every other
     * subclass, leaving other hosts alone. requireActivity throws if the fragment is detached when
     * this runs.
     */
    override fun onVisibleAgain() {
        Log.d(this::class.java.name, "Visible-------------------------------")
        if (this is CustomChatFragment) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setBottomBarVisibility(View.GONE)
            }
        } else
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setBottomBarVisibility(View.VISIBLE)
            }
    }
}
