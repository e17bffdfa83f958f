/*
 * Declares an empty repository type; any behaviour comes from ViewModelBase.
 */
package au.com.obvavio.app.repository

import app.data.ViewModelBase

class MyOrdersRepository : ViewModelBase()
