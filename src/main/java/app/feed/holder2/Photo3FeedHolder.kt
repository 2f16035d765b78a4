/*
 * Fills one RecyclerView row for a feed entry with three photos, built from
 * AdvertisingFeedItemBinding. create inflates the layout and builds the holder, and init wires the
 * click handlers once. bind then fills the profile, link, ad or tag bar, photos, summary and
 * like/comment views from a Feed and stores it. update takes a newer copy of the same entry and
 * compares it with the stored one, so it redraws like state and the private icon only when they
 * changed.
 */
package app.feed.holder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder
import app.binding.AdvertisingFeedItemBinding
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.photo.ThreePhotoViewHolder
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.ProfileHolder
import app.feed.viewholder.SummaryHolder
import app.feed.viewholder.TagBarHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.bumptech.glide.RequestManager

class Photo3FeedHolder(
	val binding: AdvertisingFeedItemBinding,
	private val requestManager: RequestManager,
	private val timestamp: Long,
	private val listener: FeedItemListener?
) : BaseViewHolder(binding.root) {

	/**
	 * Null until the first bind. Every click handler reads this field when tapped, so it always
	 * reports the last bound or updated entry.
	 */
	private var feed: Feed? = null
	private val profileHolder = ProfileHolder(binding.feedProfileItem, listener)
	/**
	 * Lazy, so the tag bar holder is built only the first time a feed without an image ad is bound
	 * or updated.
	 */
	private val tagBarHolder by lazy { TagBarHolder(binding.feedTagBar, listener) }
	private val summerHolder = SummaryHolder(binding.feedSummerItem, listener)
	private val photoHolder = ThreePhotoViewHolder(binding.feedPhoto3Item)

	init {
		binding.root.setOnClickListener {
			listener?.onItemClick(this.layoutPosition, feed)
		}

		// A lambda is passed instead of a Feed so the helpers fetch the current entry at click
		// time, not the null present during construction.
		FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }
		FeedAdHelper.bindClick(binding.feedAbBar, listener, timestamp) { feed }

		binding.feedPhoto3Item.ivPhoto1.setOnClickListener { listener?.onPhotoClick(feed, 0) }
		binding.feedPhoto3Item.ivPhoto2.setOnClickListener { listener?.onPhotoClick(feed, 1) }
		binding.feedPhoto3Item.ivPhoto3.setOnClickListener { listener?.onPhotoClick(feed, 2) }
	}

	override fun recycle() {

	}

	override fun bind(feed: Feed?, time: Long, showTips: Boolean) {
		// Stored before any view is bound so handlers see the new entry.
		this.feed = feed

		profileHolder.bind(feed)
		FeedAdHelper.bindLink(binding.tvLink, feed, timestamp)
		// Only an explicit true takes this branch; a null feed, a missing ad or a null isImage
		// show the tag bar, and exactly one of the two bars is visible.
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
		photoHolder.bind(photos)

		summerHolder.bind(feed)
		FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
		FeedTimeHelper.bindTimeOrTips(binding.feedLikeAndComment, feed, time, showTips)
	}

	override fun update(feed: Feed?) {
		if (feed != null) {
			// The let yields null when nothing was stored yet, so == true skips the refresh on a
			// holder that was never bound.
			if (this.feed?.feedInfo?.let { it.likeOrHeartChanged(feed.feedInfo) } == true) {
				FeedActions.refreshLikeState(binding.feedLikeAndComment, feed)
			}

			if (this.feed?.feedInfo?.let {it.scopeChanged(feed.feedInfo) } == true) {
				FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, feed)
			}

			profileHolder.setFeed(feed)
			summerHolder.bind(feed)
			// Runs whenever bind shows the tag bar: no ad, or an ad with isImage not true.
			if (feed.feedInfo?.ad?.isImage != true) {
				tagBarHolder.setFeed(feed)
			}
		}
		// Assigned even when null, which clears the entry the click handlers use but leaves the
		// views untouched.
		this.feed = feed
	}

	companion object {
		fun create(
			parent: ViewGroup,
			requestManager: RequestManager,
			timestamp: Long,
			listener: FeedItemListener?
		): Photo3FeedHolder {
			val inflater = LayoutInflater.from(parent.context)
			val binding = AdvertisingFeedItemBinding.inflate(inflater, parent, false)
			return Photo3FeedHolder(binding, requestManager, timestamp, listener)
		}
	}
}
