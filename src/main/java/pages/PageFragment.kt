package pages

/**
 * A page of a tab pager that can say whether it is active; TabPagerAdapter asks the page it shows.
 */
interface PageFragment {
    fun isActive(): Boolean
}
