package au.com.obvavio.app.network.response

/**
 * One post of a post list answer.
 */
data class PostData(
    val id: String? = null,
    val status: String? = null,
    val title: String? = null,
    val excerpt: String? = null,
    val description: String? = null,
    val createdAt: String? = null,
    val sourceFile: String? = null,
    val isFeatured: Int? = null,
    val isBookmarked: Int? = null,
    val authorData: AuthorData? = null,
    val featuredMedia: FeaturedMedia? = null,
    val categories: List<Categories>? = null,
    val tags: List<Tags>? = null,
    val content: List<Content>? = null
)
