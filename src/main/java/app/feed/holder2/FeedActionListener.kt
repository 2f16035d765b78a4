package app.feed.holder2

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

interface FeedActionListener {
    fun onFeedLike(feed: Feed?)
    fun onFeedShare(feed: Feed?)
    fun onFeedDetail(feed: Feed?)
    /**
     * Empty default, so implementers may skip comment handling. Unlike the others, it takes a
     * non-null feed.
     */
    fun onFeedComment(feed: Feed, text: String) {
    }
}

/**
 * Taps on the video, comment, content and ad parts of a feed row; index is the tapped item's place.
 */
interface FeedLayoutListener {
    fun onVideoClick(feed: Feed, index: Int)
    fun onCommentClick(feed: Feed, index: Int)
    fun onAdvertisingClick(feed: Feed)
    fun onFeedContentClick(feed: Feed?)
}
