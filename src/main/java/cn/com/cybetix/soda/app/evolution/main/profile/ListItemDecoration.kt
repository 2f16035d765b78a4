/*
 * Draws dividers in the profile list, but skips every position that the adapter marks as full
 * span.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.widget.DividerItemDecoration

/**
 * Size and color are passed straight to DividerItemDecoration; the third argument is fixed to
 * false.
 */
class ListItemDecoration internal constructor(
    private val profileFragment: ProfileFeedListFragment,
    size: Int,
    color: Int
) : DividerItemDecoration(size, color, false) {
    override fun shouldDivide(position: Int): Boolean {
        return !profileFragment.feedAdapter.isFullSpanItem(position)
    }
}
