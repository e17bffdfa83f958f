/*
 * Builds the view models BaseFragment asks for and hands each one the repository the fragment
 * created. The requested class picks the branch, and the repository is cast to the type that view
 * model's constructor takes, so each fragment must pair them correctly. For example, ChatViewModel
 * needs a SplashRepository, and any other repository makes create throw ClassCastException. A
 * class that matches no branch gets an IllegalArgumentException.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import au.com.obvavio.app.repository.BookmarkRepository
import au.com.obvavio.app.repository.CartRepository
import au.com.obvavio.app.repository.LoginRepository
import au.com.obvavio.app.repository.MyOrdersRepository
import au.com.obvavio.app.repository.ProductDetailsRepository
import au.com.obvavio.app.repository.ProfileRepository
import au.com.obvavio.app.repository.ReviewsRepository
import au.com.obvavio.app.repository.SplashRepository
import app.paging2.BookmarkViewModel
import app.paging2.CartViewModel
import app.paging2.ChatViewModel
import app.paging2.LoginViewModel
import app.paging2.MyOrdersViewModel
import app.paging2.PageViewModel
import app.paging2.ProductDetailsViewModel
import app.paging2.ReviewsViewModel
import app.data.ViewModelBase

/**
 * Extends NewInstanceFactory but overrides create for every class, so each view model here is
 * built by an explicit constructor call.
 */
class ViewModelFactory(private val repository: ViewModelBase) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom holds when the requested class is this class or one of its
            // supertypes, and the first matching branch wins.
            modelClass.isAssignableFrom(ChatViewModel::class.java) -> ChatViewModel(repository as SplashRepository) as T
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(repository as LoginRepository) as T
            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) -> ProductDetailsViewModel(repository as ProductDetailsRepository) as T
            modelClass.isAssignableFrom(ReviewsViewModel::class.java) -> ReviewsViewModel(repository as ReviewsRepository) as T
            modelClass.isAssignableFrom(PageViewModel::class.java) -> PageViewModel(repository as ProfileRepository) as T
            modelClass.isAssignableFrom(CartViewModel::class.java) -> CartViewModel(repository as CartRepository) as T
            modelClass.isAssignableFrom(BookmarkViewModel::class.java) -> BookmarkViewModel(repository as BookmarkRepository) as T
            modelClass.isAssignableFrom(MyOrdersViewModel::class.java) -> MyOrdersViewModel(repository as MyOrdersRepository) as T
            else -> throw IllegalArgumentException("------ViewModel Class not found!")
        }
    }
}
