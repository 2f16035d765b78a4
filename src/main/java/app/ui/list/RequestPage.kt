/*
 * Tracks the next request page, starting at 1. update moves back to 1 on a reset, then sets -1
 * when a result is shorter than pageSize and otherwise advances. For example, a full result of 10
 * on page 1 moves to 2.
 */
package app.ui.list

data class RequestPage(private var page: Int = 1, private val pageSize: Int = 10) {

    fun pageOrDefault(reset: Boolean): Int {
        if (reset || page < 1) {
            return 1
        }
        return page
    }

    fun isPastFirstPage(): Boolean {
        return page > 1
    }

    fun canReset(reset: Boolean): Boolean {
        return reset || page <= 1
    }

    fun update(reset: Boolean, resultSize: Int) {
        if (canReset(reset)) {
            page = 1
        }
        if (resultSize < pageSize) {
            page = -1
        } else if (page < 1) {
            page = 2
        } else {
            page++
        }
    }
}
