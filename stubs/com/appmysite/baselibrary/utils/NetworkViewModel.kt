// Stand-in for the vendor UI library's connectivity view model.
package com.appmysite.baselibrary.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Tracks whether the device has a default network. */
class NetworkViewModel(application: Application) : AndroidViewModel(application) {
    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val connection = MutableLiveData(connectivityManager.activeNetwork != null)

    val networkConnection: LiveData<Boolean>? = connection

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connection.postValue(true)
        }

        override fun onLost(network: Network) {
            connection.postValue(false)
        }
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onCleared() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
