/*
 * ViewModel that only carries a ReviewsRepository; it keeps no state.
 */
package app.paging2

import androidx.lifecycle.ViewModel
import au.com.obvavio.app.repository.ReviewsRepository

class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel()
