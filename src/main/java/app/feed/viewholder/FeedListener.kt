/*
 * Declares the click callbacks that a feed row reports through; checkFeed is optional because its
 * default body is empty.
 */
package app.feed.viewholder

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

interface FeedListener {
	fun onLikeClick(feed: Feed)
	fun onCommentClick(feed: Feed)
	fun onShareClick(feed: Feed?)
	fun onUserClick(user: UserInfo?)

	// Does nothing unless overridden.
	fun checkFeed(feed: Feed) {
	}
}
