/*
 * View model exposing a flow of app pages loaded by AllAppsPagingSource, 20 items per page, cached
 * in the view model scope. The pager's factory lambda reads searchQuery and listener each time it
 * builds a source. So changing either field affects only sources created afterwards, not the one
 * already loading.
 */
package app.paging2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import au.com.obvavio.app.network.AdminInterface;

import kotlinx.coroutines.flow.Flow;

import app.multisite.PagingListener;
import app.paging.AllAppsPagingSource;

public final class PagingViewModel extends ViewModel {
    public final AdminInterface adminApi;
    public final Flow pagingData;
    public final MutableLiveData resultLiveData;
    public String searchQuery;
    /**
     * Stays null until assigned, so a source built before that gets null.
     */
    public PagingListener listener;


    public PagingViewModel(AdminInterface adminApi) {
        this.adminApi = adminApi;
        // Starts as an empty query so the first source never receives null.
        this.searchQuery = "";

        // Paged data with a page size of 20, cached in the view model's scope
        this.pagingData = CachedPagingDataKt.cachedIn(
                (new Pager(
                        new PagingConfig(20),
                        null, () -> new AllAppsPagingSource(this.adminApi, this.searchQuery, this.listener)))
                        .getFlow(),
                ViewModelKt.getViewModelScope(this) );

        this.resultLiveData = new MutableLiveData();
    }

}
