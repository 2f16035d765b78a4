/*
 * Holds mutable paging state for a search list: whether more pages remain, the current LoadStatus
 * and the search type string. The type string answers three questions: whether this is the home
 * page, whether it is one of four detail types, and which label to display. Equality and hashing
 * use exactly those three fields, so two instances with the same state compare equal, and
 * loadingMoreKey takes no part in either.
 */
package app.search.repository

class SearchLoadMoreData(
    var hasMore: Boolean = true,
    var loadingStatus: LoadStatus = LoadStatus.NORMAL,
    var searchType: String? = null
) {
    val loadingMoreKey: String = "loadingMore"

    /**
     * Back to the defaults: more to load, NORMAL status, no search type.
     */
    fun reset() {
        hasMore = true
        loadingStatus = LoadStatus.NORMAL
        searchType = null
    }

    fun isHomePage(): Boolean {
        return "home" == searchType
    }

    fun isDetailType(): Boolean {
        // Only book, game, movie and tv count here, and music is not among them even though
        // getSearchTypeLabel gives it a label.
        return "book" == searchType
                || "game" == searchType
                || "movie" == searchType
                || "tv" == searchType
    }

    // Unknown or missing types fall back to the movie label
    fun getSearchTypeLabel(): String {
        var label = "电影"
        when (searchType) {
            "movie" -> label = "电影"
            "game" -> label = "游戏"
            "book" -> label = "书籍"
            "tv" -> label = "番剧"
            "music" -> label = "音乐"
        }
        return label
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchLoadMoreData) return false

        if (hasMore != other.hasMore) return false
        if (loadingStatus != other.loadingStatus) return false
        if (searchType != other.searchType) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds with 1 or 0 from hasMore, then folds in each field with the multiply-by-31 step,
        // where a null searchType adds 0.
        var result = if (hasMore) 1 else 0
        result = 31 * result + loadingStatus.hashCode()
        result = 31 * result + (searchType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchLoadMoreData(hasMore=$hasMore, loadingStatus=$loadingStatus, searchType=$searchType)"
    }
}
