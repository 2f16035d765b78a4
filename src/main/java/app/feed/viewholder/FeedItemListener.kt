package app.feed.viewholder

import app.feed.holder2.FeedActionListener
import app.feed.holder2.FeedLayoutListener
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

/**
 * One object serves every callback the feed row and its child holders take.
 */
interface FeedItemListener : FeedListener, SummaryHolder.SummaryListener, FeedActionListener,
    FeedCallbacks, TagBarHolder.TagBarListener, MusicListener,
    OnItemClickListener<Any?>, FeedLayoutListener

/**
 * A tap on the photos of a feed row. index is the tapped photo's place, or -1 when the whole grid
 * was tapped.
 */
interface FeedCallbacks {
    fun onPhotoClick(feed: Feed?, index: Int)
}

/**
 * Taps on the show (music/media) part of a feed row: the info area, and the play button, which
 * passes the show id and the action the player should take (2 or 3).
 */
interface MusicListener {
    fun onShowClick(feed: Feed)
    fun onShowClick(position: Int, showId: String, feed: Feed, action: Int)
}
