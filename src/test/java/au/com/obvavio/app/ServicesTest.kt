/*
 * Checks the network layer and the view models without opening a screen. The tests cover paging of
 * the admin app list through PagingViewModel, and how the repositories and safeApiCall turn
 * answers and exceptions into Resource values and session expiry. They also cover the order of
 * callback and publishing in PageLoadCoroutine, AttributeValuesSetter, and which view model and
 * repository pairs the two factories accept. Most tests first call TestServer.use or
 * storeSettings, so that API clients built afterwards reach the same server. Calls run in
 * runBlocking, and where LiveData posts matter the main looper is idled before assertions.
 */
package au.com.obvavio.app

import android.content.Context
import android.os.Looper
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.base.AdminViewModelFactory
import app.base.ViewModelFactory
import app.base.safeApiCall
import app.multisite.ApiClient
import app.multisite.PagingListener
import app.paging2.*
import app.settings.SessionManager
import au.com.obvavio.app.network.*
import au.com.obvavio.app.network.models.AttributeValues
import au.com.obvavio.app.network.response.ErrorBody
import au.com.obvavio.app.network.response.ErrorItem
import au.com.obvavio.app.repository.*
import com.appmysite.baselibrary.myapp.AMSAllAppValue
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.collectLatest
import okhttp3.ResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun adminAppListPagesAndReportsExpiry() {
        TestServer.use()
        // The admin factory builds a PagingViewModel over the admin API.
        val vm = AdminViewModelFactory(ApiClient.buildApi(AdminInterface::class.java)).create(PagingViewModel::class.java)
        var expired = 0
        // Counts each onSessionExpired callback, so the test can check that exactly one arrives.
        vm.listener = object : PagingListener { override fun onSessionExpired() { expired++ } }
        API.adminToken = "obvavio-admin-token"
        // The presenter ignores events; it only holds the loaded items and the load state.
        val apps = object : PagingDataPresenter<AMSAllAppValue>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<AMSAllAppValue>) {}
        }
        // collectLatest drops the previous PagingData whenever a new one is emitted, as happens on
        // refresh.
        val job = MainScope().launch { vm.pagingData.collectLatest { apps.collectFrom(it as PagingData<AMSAllAppValue>) } }
        // The first page brings 20 apps.
        waitUntil("page 1") { apps.size == 20 }
        assertEquals(listOf("WordPress", "WooCommerce", "Web to App", "Custom App"),
            apps.snapshot().items.take(4).map { it.website_technology })
        assertEquals("Unspecified", apps.snapshot()[12]!!.website_technology)
        // Reading index 19, the last loaded item, triggers an append; the second page adds 5 apps
        // and ends pagination.
        apps[19]
        waitUntil("page 2") { apps.size == 25 }
        waitUntil("end") { apps.loadStateFlow.value?.append?.endOfPaginationReached == true }
        // A new query takes effect only after refresh, which reloads with it; only "Cedar Books"
        // matches.
        vm.searchQuery = "Cedar"
        apps.refresh()
        waitUntil("search") { apps.snapshot().items.map { it.app_name } == listOf("Cedar Books") }
        // With a token the server rejects, the refresh reports a session expiry through the
        // listener.
        API.adminToken = "bad"
        apps.refresh()
        waitUntil("expiry") { expired == 1 }
        // Cancelling stops the collector on MainScope, so it does not outlive the test.
        job.cancel()
    }

    @Test
    fun apiErrorsAndSessionExpiry() {
        TestServer.use()
        val repo = SplashRepository(ApiClient.buildApi(ApiInterface::class.java))
        val prefs = ctx.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
        // Both keys are set so that the end of the test can show they are removed on expiry.
        prefs.edit().putBoolean("isLoggedIn", true).putString("login_data", "x").commit()
        var posted = 0
        // LiveData hands an already set value to a new observer, so the counter is reset right
        // after subscribing.
        SessionManager.sessionExpired.observeForever { posted++ }
        posted = 0
        // Idles the main looper after each call, so values posted to LiveData reach the observer.
        fun <T> call(b: suspend () -> T) = runBlocking { b() }.also { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(call { repo.fetchMasterToken("obvavio-main", "main-secret") } is Resource.Success)
        val errors = ErrorBody(listOf(ErrorItem("Invalid token")), "Unauthorized")
        // The failure carries no network flag, code 401, the parsed body and the first item's
        // message.
        assertEquals(Resource.Failure(false, 401, errors, "Invalid token"), call { repo.fetchSettings("bad") })
        assertTrue(call { repo.fetchTags("bad", HashMap()) } is Resource.Failure)
        assertEquals("Invalid client credentials",
            (call { repo.fetchMasterToken("obvavio-main", "x") } as Resource.Failure).errorMessage)
        // A 500 with an empty JSON object gives an empty ErrorBody and no message.
        val none = call { safeApiCall { throw HttpException(Response.error<Any>(500, ResponseBody.create(null, "{}"))) } }
        assertEquals(Resource.Failure(false, 500, ErrorBody()), none)
        // A socket timeout is marked as a network error.
        assertTrue((call { safeApiCall { throw SocketTimeoutException() } } as Resource.Failure).isNetworkError)
        // A cancelled caller stays cancelled: no Failure is handed back.
        var got: Resource<Unit>? = null
        // yield lets the child reach awaitCancellation before cancelAndJoin, so the cancellation
        // hits safeApiCall itself.
        runBlocking { launch { got = safeApiCall { awaitCancellation() } }.also { yield() }.cancelAndJoin() }
        assertNull(got)
        // Across all the failing calls above, exactly one expiry is posted, and the login keys are
        // gone.
        assertEquals(1, posted)
        assertFalse(prefs.contains("isLoggedIn") || prefs.contains("login_data"))
    }

    @Test
    fun pageLoadRunsCallbackBeforePublishing() {
        storeSettings()
        val vm = ViewModelFactory(ProfileRepository(ApiClient.buildApi(ApiInterface::class.java)))
            .create(PageViewModel::class.java)
        // The sentinel tells "callback not run" apart from "callback saw null".
        var seen: Any? = "none"
        runBlocking { PageLoadCoroutine(vm, "api/pages/about", "about") { seen = vm.pageResource.value }.load() }
        // The callback saw no published resource yet, so it runs before the success is published.
        assertNull(seen)
        assertEquals("About us", (vm.pageResource.value as Resource.Success).value.title)
        seen = "none"
        // For a missing page, the callback is not run and the failure is published with its
        // message.
        runBlocking { PageLoadCoroutine(vm, "api/pages/nope", "nope") { seen = 1 }.load() }
        assertEquals("none", seen)
        assertEquals("Page not found", (vm.pageResource.value as Resource.Failure).errorMessage)
    }

    @Test
    fun attributeValuesPublished() {
        val vm = NetworkViewModel()
        val values = AttributeValues()
        @Suppress("UNCHECKED_CAST")
        runBlocking { (AttributeValuesSetter(vm, values, null) as suspend CoroutineScope.() -> Unit)(this) }
        // The very same instance is published.
        assertSame(values, vm.attributeValues.value)
    }

    @Test
    fun viewModelFactoriesBuildFromRepository() {
        val api = ApiClient.buildApi(ApiInterface::class.java)
        // Pairs each view model class with the repository that the factory is expected to pass it.
        val built = listOf(
            ChatViewModel::class.java to SplashRepository(api), LoginViewModel::class.java to LoginRepository(),
            ProductDetailsViewModel::class.java to ProductDetailsRepository(), ReviewsViewModel::class.java to ReviewsRepository(),
            PageViewModel::class.java to ProfileRepository(api), CartViewModel::class.java to CartRepository(),
            BookmarkViewModel::class.java to BookmarkRepository(), MyOrdersViewModel::class.java to MyOrdersRepository())
        for ((cls, repo) in built) {
            val vm = ViewModelFactory(repo).create(cls)
            // Reflection reads getRepository to confirm the factory injected this exact repository
            // instance.
            assertSame(repo, vm.javaClass.getMethod("getRepository").invoke(vm))
        }
        // Both factories refuse, with IllegalArgumentException, a class they cannot build from
        // what they hold.
        assertThrows(IllegalArgumentException::class.java) { ViewModelFactory(LoginRepository()).create(NetworkViewModel::class.java) }
        assertThrows(IllegalArgumentException::class.java) {
            AdminViewModelFactory(ApiClient.buildApi(AdminInterface::class.java)).create(ChatViewModel::class.java)
        }
    }
}
