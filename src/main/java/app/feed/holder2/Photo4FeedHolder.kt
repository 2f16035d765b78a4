/*
 * Same row logic as the three-photo holder, but with ListItemFeedAdvertising4Binding and a
 * FourPhotoViewHolder for a four-image grid. init wires the click handlers once. bind renders a
 * Feed into the profile, link, ad or tag bar, photos, summary and like/comment sections and keeps
 * the feed for later clicks. update diffs a newer copy against that stored feed to limit which
 * parts are redrawn, then replaces it.
 */
package app.feed.holder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder
import app.binding.ListItemFeedAdvertising4Binding
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.photo.FourPhotoViewHolder
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.ProfileHolder
import app.feed.viewholder.SummaryHolder
import app.feed.viewholder.TagBarHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.bumptech.glide.RequestManager

class Photo4FeedHolder(
	val binding: ListItemFeedAdvertising4Binding,
	private val requestManager: RequestManager,
	private val timestamp: Long,
	private val listener: FeedItemListener?
) : BaseViewHolder(binding.root) {

	/**
	 * Shared state between bind, update and the click handlers; the handlers read it lazily at tap
	 * time.
	 */
	private var feed: Feed? = null
	private val profileHolder = ProfileHolder(binding.feedProfileItem, listener)
	/**
	 * Built only on first use, so rows that only ever show image ads never create it.
	 */
	private val tagBarHolder by lazy { TagBarHolder(binding.feedTagBar, listener) }
	private val summerHolder = SummaryHolder(binding.feedSummerItem, listener)
	private val photoHolder = FourPhotoViewHolder(binding.feedPhoto4Item)

	init {
		binding.root.setOnClickListener {
			listener?.onItemClick(this.layoutPosition, feed)
		}

		FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }
		// Gets the same constructor timestamp that bindLink receives in bind, not the per-bind
		// time argument.
		FeedAdHelper.bindClick(binding.feedAbBar, listener, timestamp) { feed }

		// Indices 0 to 3 map the four image views, in order, to positions passed to onPhotoClick.
		binding.feedPhoto4Item.ivPhoto1.setOnClickListener { listener?.onPhotoClick(feed, 0) }
		binding.feedPhoto4Item.ivPhoto2.setOnClickListener { listener?.onPhotoClick(feed, 1) }
		binding.feedPhoto4Item.ivPhoto3.setOnClickListener { listener?.onPhotoClick(feed, 2) }
		binding.feedPhoto4Item.ivPhoto4.setOnClickListener { listener?.onPhotoClick(feed, 3) }
	}

	override fun recycle() {

	}

	override fun bind(feed: Feed?, time: Long, showTips: Boolean) {
		this.feed = feed

		profileHolder.bind(feed)
		// Runs before the ad check, so the link is bound for every feed, ad or not.
		FeedAdHelper.bindLink(binding.tvLink, feed, timestamp)
		// Both visibilities are set in each branch because recycled rows keep whichever bar the
		// previous feed left visible.
		if (feed?.feedInfo?.ad?.isImage == true) {
			binding.feedAbBar.container.visibility = View.VISIBLE
			binding.feedTagBar.layout.visibility = View.GONE
			FeedAdHelper.bindAd(binding.feedAbBar, requestManager, feed)
		} else {
			binding.feedAbBar.container.visibility = View.GONE
			binding.feedTagBar.layout.visibility = View.VISIBLE
			tagBarHolder.bind(feed)
		}

		val photos = feed?.feedInfo?.show?.photos
		// photos may be null when any link of the chain is missing; FourPhotoViewHolder receives
		// it as is.
		photoHolder.bind(photos)

		summerHolder.bind(feed)
		FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
		FeedTimeHelper.bindTimeOrTips(binding.feedLikeAndComment, feed, time, showTips)
	}

	override fun update(feed: Feed?) {
		if (feed != null) {
			// likeOrHeartChanged is called on the old info with the new one; a null stored feed or
			// info makes the result null, which fails the == true check.
			if (this.feed?.feedInfo?.let { it.likeOrHeartChanged(feed.feedInfo) } == true) {
				FeedActions.refreshLikeState(binding.feedLikeAndComment, feed)
			}

			if (this.feed?.feedInfo?.let { it.scopeChanged(feed.feedInfo) } == true) {
				FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, feed)
			}

			profileHolder.setFeed(feed)
			summerHolder.bind(feed)
			// The tag bar is refreshed whenever bind shows it: no ad, or an ad with isImage
			// not true.
			if (feed.feedInfo?.ad?.isImage != true) {
				tagBarHolder.setFeed(feed)
			}
		}
		// The new feed replaces the old one even if it is null, so later clicks report null.
		this.feed = feed
	}

	companion object {
		fun create(
			parent: ViewGroup,
			requestManager: RequestManager,
			timestamp: Long,
			listener: FeedItemListener?
		): Photo4FeedHolder {
			val inflater = LayoutInflater.from(parent.context)
			val binding = ListItemFeedAdvertising4Binding.inflate(inflater, parent, false)
			return Photo4FeedHolder(binding, requestManager, timestamp, listener)
		}
	}
}
