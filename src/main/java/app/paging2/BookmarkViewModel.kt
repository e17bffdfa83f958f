/*
 * Keeps a BookmarkRepository alive across configuration changes as a ViewModel.
 */
package app.paging2

import androidx.lifecycle.ViewModel
import au.com.obvavio.app.repository.BookmarkRepository

class BookmarkViewModel(val repository: BookmarkRepository) : ViewModel()
