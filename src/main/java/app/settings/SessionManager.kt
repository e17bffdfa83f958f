package app.settings

import androidx.lifecycle.MutableLiveData

/** Publishes the time (ms) at which the server reported the login session expired. */
object SessionManager {
    val sessionExpired = MutableLiveData<Long>()
}
