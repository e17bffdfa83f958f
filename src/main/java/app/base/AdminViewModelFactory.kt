/*
 * Supplies the PagingViewModel, built with the given adminInterface, to any ViewModelProvider that
 * uses this factory.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.paging2.PagingViewModel
import au.com.obvavio.app.network.AdminInterface

class AdminViewModelFactory(val adminInterface: AdminInterface) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes of PagingViewModel; any unrelated class throws
        // instead.
        if (modelClass.isAssignableFrom(PagingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PagingViewModel(adminInterface) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
