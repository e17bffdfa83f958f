package app.paging2

import app.base.safeApiCall
import au.com.obvavio.app.network.Resource
import au.com.obvavio.app.network.response.GetAllPagesResponseList
import au.com.obvavio.app.repository.ProfileRepository

/** The page fetch as a suspend block: the page at pageUrl, cached under cacheKey. */
class FetchPageRequest(
    private val repository: ProfileRepository,
    private val cacheKey: String,
    private val pageUrl: String
) : suspend () -> GetAllPagesResponseList {
    override suspend fun invoke(): GetAllPagesResponseList = repository.fetchPage(pageUrl, cacheKey)
}

/** Runs request, turning any error into a Resource.Failure. */
suspend fun execute(request: FetchPageRequest): Resource<GetAllPagesResponseList> = safeApiCall(request)
