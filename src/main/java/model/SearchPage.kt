package model

/**
 * One page of search results: the rows, and the page to request next (0 or less: no more pages).
 */
data class SearchPage(
    val nextPage: Int,
    val items: List<*>?
)
