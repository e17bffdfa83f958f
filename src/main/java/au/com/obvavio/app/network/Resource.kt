package au.com.obvavio.app.network

import au.com.obvavio.app.network.response.ErrorBody

/**
 * Result of a server call: exactly Success or Failure, so a `when` over both is exhaustive.
 * Failure carries no value and fits a Resource of any type.
 */
sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()

    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?,
        val errorMessage: String = ""
    ) : Resource<Nothing>()
}
