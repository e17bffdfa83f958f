/*
 * Keeps a CartRepository across configuration changes; it adds no state of its own.
 */
package app.paging2

import androidx.lifecycle.ViewModel
import au.com.obvavio.app.repository.CartRepository

class CartViewModel(val repository: CartRepository) : ViewModel()
