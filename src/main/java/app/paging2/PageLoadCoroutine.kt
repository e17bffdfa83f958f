package app.paging2

import app.multisite.SuccessCallback
import au.com.obvavio.app.network.Resource

class PageLoadCoroutine(private val viewModel: PageViewModel, private val pageUrl: String, private val cacheKey: String, private val onSuccess: SuccessCallback) {

	// Fetches the page, runs the success callback on success and always publishes the result.
	suspend fun load() {
		val resource = execute(FetchPageRequest(viewModel.repository, cacheKey, pageUrl))

		if (resource is Resource.Success) {
			// Runs before the result is published, so its effects are in place when observers see
			// success.
			onSuccess()
		}

		viewModel.pageResource.value = resource

	}

}
