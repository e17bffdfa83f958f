/*
 * ViewModel that only carries a MyOrdersRepository; it keeps no state.
 */
package app.paging2

import androidx.lifecycle.ViewModel
import au.com.obvavio.app.repository.MyOrdersRepository

class MyOrdersViewModel(val repository: MyOrdersRepository) : ViewModel()
