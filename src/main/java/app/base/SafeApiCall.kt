/*
 * Runs a suspend network call and turns its outcome into a Resource. On success it returns the
 * value; on failure it returns a Failure carrying the HTTP code, the parsed ErrorBody and a
 * message when one can be found. A 401 while a user is logged in also clears the stored login
 * preferences and posts to SessionManager.sessionExpired. A SocketTimeoutException is the only
 * case marked as a network error.
 */
package app.base

import au.com.obvavio.app.MainApplication
import au.com.obvavio.app.network.Resource
import au.com.obvavio.app.network.response.ErrorBody
import com.google.gson.Gson
import io.sentry.android.core.SentryLogcatAdapter
import app.settings.SessionManager
import retrofit2.HttpException
import app.data.ViewModelBase
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps a call so callers get a Resource instead of an exception. Every Throwable but a
 * cancellation, which is passed on, becomes a Failure.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
    return try {
        Resource.Success(apiCall())
    } catch (e: Throwable) {
        // Rethrown so a cancelled coroutine stops instead of carrying on with a Failure.
        if (e is CancellationException) throw e
        e.printStackTrace()
        when (e) {
            is HttpException -> {
                // This runs before the body is parsed and does not change the result, so a 401
                // still yields a Failure with code 401. The timestamp makes each expiry a distinct
                // value for observers.
                if (e.code() == 401) {
                    val appContext = MainApplication.appContext
                    if (ViewModelBase.isUserLoggedIn(appContext)) {
                        ViewModelBase.removePreference(appContext, "isLoggedIn")
                        ViewModelBase.removePreference(appContext, "login_data")
                        ViewModelBase.removePreference(appContext, "user_profile_data")
                        SessionManager.sessionExpired.postValue(System.currentTimeMillis())
                    }
                }
                try {
                    // A missing or malformed body falls into the outer catch, which keeps only the
                    // HTTP code.
                    val message = Gson().fromJson(
                        e.response()?.errorBody()?.charStream(),
                        ErrorBody::class.java
                    )
                    try {
                        // The first error's message is preferred, then the top-level message, then
                        // none. For example, errors [{message: "Invalid"}] gives "Invalid", while
                        // errors null with message "Bad request" gives "Bad request".
                        val errorMsg = if (message.errors != null) {
                            message.errors[0]?.message
                        } else {
                            ""
                        }

                        // This if/else is the value of both try blocks and so of the whole
                        // HttpException branch; only the catches use return.
                        if (!errorMsg.isNullOrEmpty())
                            Resource.Failure(
                                isNetworkError = false,
                                errorCode = e.code(),
                                errorBody = message,
                                errorMessage = message.errors?.get(0)?.message ?: ""
                            )
                        else
                            if (message.message.isNotEmpty())
                                Resource.Failure(
                                    isNetworkError = false,
                                    errorCode = e.code(),
                                    errorBody = message,
                                    errorMessage = message.message
                                )
                            else
                                Resource.Failure(
                                    isNetworkError = false,
                                    errorCode = e.code(),
                                    errorBody = message
                                )


                    } catch (ex: Exception) {
                        // Reached when reading the parsed fields throws, for example on an empty
                        // errors list. The code and parsed body are kept, but no message.
                        return Resource.Failure(
                            isNetworkError = false,
                            errorCode = e.code(),
                            errorBody = message
                        )
                    }
                } catch (jsonError: Exception) {
                    SentryLogcatAdapter.e("----->", e.toString())
                    return Resource.Failure(
                        isNetworkError = false,
                        errorCode = e.code(),
                        errorBody = null
                    )
                }

            }
            is SocketTimeoutException -> {
                // Other I/O failures, such as an unknown host, reach the else branch and are not
                // flagged as network errors.
                Resource.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null
                )
            }
            else -> {
                SentryLogcatAdapter.e("------->", e.toString())
                Resource.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null
                )
            }
        }

    }
}
