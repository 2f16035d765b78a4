package searchitem

/**
 * One row of the search FeedAdapter: its view type, a key that is unique within that type, and
 * the bound data.
 */
data class FeedItem(
    val type: Int,
    val id: String?,
    val data: Any?
)
