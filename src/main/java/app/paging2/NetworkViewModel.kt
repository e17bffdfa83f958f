package app.paging2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import au.com.obvavio.app.network.models.AttributeValues

/** Publishes the post filter attributes (see AttributeValuesSetter). */
class NetworkViewModel : ViewModel() {
    @JvmField
    val attributeValues = MutableLiveData<AttributeValues>()
}
