package app.paging

/**
 * One page of feed items built from a server page: the items, the next page number, and the
 * refresh flag and toast taken from the page's payload. requestFeedType names the feed the page
 * was requested for.
 */
class PageResponse2 {
    var list: MutableList<Any> = ArrayList()
    var nextPage: Int = 0
    var forceRefresh: Boolean = false
    var toast: String? = null
    var requestFeedType: String? = null
}
