package searchitem

/**
 * Plain divider row that the search FeedAdapter shows for a load-more marker.
 */
class LoadMoreItem
