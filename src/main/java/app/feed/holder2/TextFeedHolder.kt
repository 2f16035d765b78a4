/*
 * Fills a feed row that has no photo grid, built from ListItemFeedAdvertisingTextBinding. The
 * layout has only a profile, a link, an optional ad bar, a text block and the like/comment
 * section, with no tag bar or summary. bind fills these from a Feed and stores it for the click
 * handlers. update refreshes like state and the private icon only when the newer copy differs from
 * the stored one, and always refreshes the profile.
 */
package app.feed.holder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder
import app.binding.ListItemFeedAdvertisingTextBinding
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.ProfileHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.bumptech.glide.RequestManager

class TextFeedHolder(
	private val binding: ListItemFeedAdvertisingTextBinding,
	private val requestManager: RequestManager,
	private val timestamp: Long,
	private val listener: FeedItemListener?
) : BaseViewHolder(binding.root) {

	/**
	 * Read by the root, like/comment and ad-bar click handlers when tapped; null before the first
	 * bind.
	 */
	private var feed: Feed? = null
	private val profileHolder = ProfileHolder(binding.feedProfileItem, listener)

	init {
		binding.root.setOnClickListener {
			listener?.onItemClick(this.layoutPosition, feed)
		}

		FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }
		// The constructor timestamp goes to both the ad click and bindLink, while bind's time
		// parameter feeds only bindTimeOrTips.
		FeedAdHelper.bindClick(binding.feedAbBar, listener, timestamp) { feed }
	}

	override fun recycle() {

	}

	override fun bind(feed: Feed?, time: Long, showTips: Boolean) {
		this.feed = feed

		profileHolder.bind(feed)
		FeedAdHelper.bindLink(binding.tvLink, feed, timestamp)
		// With no tag bar in this layout, a feed without an image ad simply hides the ad bar.
		if (feed?.feedInfo?.ad?.isImage == true) {
			binding.feedAbBar.container.visibility = View.VISIBLE
			FeedAdHelper.bindAd(binding.feedAbBar, requestManager, feed)
		} else {
			binding.feedAbBar.container.visibility = View.GONE
		}

		// bindText takes a non-null Feed, so a null feed leaves the text block as the previous
		// binding left it.
		if (feed != null) {
			FeedTextBinder.bindText(binding.feedTextItem, feed)
		}
		FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
		FeedTimeHelper.bindTimeOrTips(binding.feedLikeAndComment, feed, time, showTips)
	}

	override fun update(feed: Feed?) {
		if (feed != null) {
			if (this.feed?.feedInfo?.let { it.likeOrHeartChanged(feed.feedInfo) } == true) {
				FeedActions.refreshLikeState(binding.feedLikeAndComment, feed)
			}

			if (this.feed?.feedInfo?.let { it.scopeChanged(feed.feedInfo) } == true) {
				FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, feed)
			}

			// Unlike the photo holders there is no summary or tag bar to refresh, so only the
			// profile is updated unconditionally.
			profileHolder.setFeed(feed)
		}
		this.feed = feed
	}

	companion object {
		fun create(
			parent: ViewGroup,
			requestManager: RequestManager,
			timestamp: Long,
			listener: FeedItemListener?
		): TextFeedHolder {
			val inflater = LayoutInflater.from(parent.context)
			val binding = ListItemFeedAdvertisingTextBinding.inflate(inflater, parent, false)
			return TextFeedHolder(binding, requestManager, timestamp, listener)
		}
	}
}
