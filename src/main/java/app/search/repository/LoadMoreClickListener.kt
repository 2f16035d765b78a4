package app.search.repository

/**
 * Clicks on the search list footer (LoadMoreHolder): load the next page, or open feedback.
 */
interface LoadMoreClickListener {
    fun onLoadMoreClick()

    fun onFeedbackClick()
}
