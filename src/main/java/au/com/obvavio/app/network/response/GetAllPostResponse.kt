package au.com.obvavio.app.network.response

/**
 * A page of posts, the filter attributes of the whole result and its size before paging.
 */
data class GetAllPostResponse(
    val listposts: List<PostData>? = null,
    val attributes: List<AttributesData> = emptyList(),
    val postCount: Int? = null
)
