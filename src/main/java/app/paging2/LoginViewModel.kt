/*
 * ViewModel that only carries a LoginRepository and holds no state.
 */
package app.paging2

import androidx.lifecycle.ViewModel
import au.com.obvavio.app.repository.LoginRepository

class LoginViewModel(val repository: LoginRepository) : ViewModel()
