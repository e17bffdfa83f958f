package app.paging2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import au.com.obvavio.app.network.Resource
import au.com.obvavio.app.network.response.GetAllPagesResponseList
import au.com.obvavio.app.repository.ProfileRepository

/** Holds the last page load result; PageLoadCoroutine fills it. */
class PageViewModel(val repository: ProfileRepository) : ViewModel() {
    val pageResource = MutableLiveData<Resource<GetAllPagesResponseList>>()
}
