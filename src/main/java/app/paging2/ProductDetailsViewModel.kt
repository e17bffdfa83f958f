/*
 * ViewModel that only carries a ProductDetailsRepository and holds no state.
 */
package app.paging2

import androidx.lifecycle.ViewModel
import au.com.obvavio.app.repository.ProductDetailsRepository

class ProductDetailsViewModel(val repository: ProductDetailsRepository) : ViewModel()
