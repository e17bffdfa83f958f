package androidx.room

import androidx.paging.PagingSource
import app.paging.AllAppsPagingSource
import app.paging2.PagingViewModel
import com.appmysite.baselibrary.myapp.AMSAllAppValue

/**
 * Paging source factory of PagingViewModel (kind 17): each call builds a new AllAppsPagingSource
 * from the view model's admin API, current search text and listener.
 */
class j_2(private val viewModel: PagingViewModel, private val kind: Int) : () -> PagingSource<Int, AMSAllAppValue> {
    override fun invoke(): PagingSource<Int, AMSAllAppValue> = when (kind) {
        17 -> AllAppsPagingSource(viewModel.adminApi, viewModel.searchQuery, viewModel.listener)
        else -> throw IllegalArgumentException("Unknown paging source kind $kind")
    }
}
