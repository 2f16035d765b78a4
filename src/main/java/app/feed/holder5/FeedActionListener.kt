package app.feed.holder5

import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.profile.entity.AddFeedTag
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme

/**
 * Taps in the rows of a profile's theme list: a feed (item is the row's Feed or FeedInfo), the
 * load-more of a theme row (feedId is the theme id, count the feeds already shown), a theme
 * header, and an add-feed-tag card.
 */
interface FeedActionListener : OnItemClickListener<Any?> {
    fun onLoadMore(position: Int, feedId: Long, count: Int)
    fun onThemeClick(theme: ProfileTheme)
    fun onAddTagClick(addFeedTag: AddFeedTag)
}
