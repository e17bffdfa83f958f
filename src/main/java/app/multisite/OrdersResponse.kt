package app.multisite

/** One order of the signed-in customer, as the site's server lists it. */
data class OrdersResponse(
    val id: String? = null,
    val status: String? = null,
    val total: String? = null,
    val date: String? = null
)
