/*
 * Binds one feed entry into a list row. The game-info section uses a card holder that gets a Glide
 * RequestManager from the caller, and that manager may be null. The feed field is the shared
 * state: bind and update store it, and the click handlers read it when a click happens, so they
 * report the latest stored feed. bind fills every part of the row. update redraws the like state
 * and the private icon only when they changed. It then gives the new feed to the profile and
 * game-info holders and rebinds the summary.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FeedGameListItemBinding
import base.BaseViewHolder
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GlideFeedViewHolder(private val binding: FeedGameListItemBinding,
                          glideManager: RequestManager?,
                          listener: FeedItemListener) : BaseViewHolder(binding.root) {

	private val profileHolder = ProfileHolder(binding.profileLayout, listener)
	private val gameInfoHolder = ShowCardViewHolder(binding.feedGameInfoLayoutItem, glideManager, listener)
	private val summaryHolder = SummaryHolder(binding.summaryItem, listener)
	private var feed: Feed? = null

	companion object Factory {
		fun create(parent: ViewGroup, glideManager: RequestManager?, listener: FeedItemListener): GlideFeedViewHolder {
			val inflater = LayoutInflater.from(parent.context)
			val binding = FeedGameListItemBinding.inflate(inflater, parent, false)
			return GlideFeedViewHolder(binding, glideManager, listener)
		}

		/**
		 * The listener is non-null here, so every item click is forwarded along with the row's
		 * position at click time.
		 */
		private fun onItemClick(listener: FeedItemListener, holder: GlideFeedViewHolder, view: View) {
			listener.onItemClick(holder.layoutPosition, holder.feed)
			SensorsDataAutoTrackHelper.trackViewOnClick(view)
		}
	}

	init {
		// The lambda reads the field later, not now. At construction the field is still null.
		FeedActions.setClickListeners(binding.likeCommentLayout, listener) { feed }
		itemView.setOnClickListener { view: View -> onItemClick(listener, this, view) }
	}

	override fun recycle() {
		profileHolder.recycle()
		gameInfoHolder.recycle()
	}

	override fun bind(feed: Feed, timestamp: Long, isFirstInGroup: Boolean) {
		this.feed = feed
		profileHolder.bind(feed)
		summaryHolder.bind(feed)
		gameInfoHolder.bindFeed(feed)
		FeedActions.bindLikeAndComment(binding.likeCommentLayout, feed)
		FeedTimeHelper.bindTimeOrTips(binding.likeCommentLayout, feed, timestamp, false)
	}

	override fun update(feed: Feed) {
		val oldFeed = this.feed
		// A null old feed or feedInfo fails the == true check, so an update before any bind
		// refreshes nothing.
		if (oldFeed?.feedInfo?.likeOrHeartChanged(feed.feedInfo) == true) {
			FeedActions.refreshLikeState(binding.likeCommentLayout, feed)
		}
		if (oldFeed?.feedInfo?.scopeChanged(feed.feedInfo) == true) {
			FeedTimeHelper.bindPrivateIcon(binding.likeCommentLayout, feed)
		}
		// The sub-holders receive the new feed inside also, and the field is then set to that same
		// instance.
		this.feed = feed.also {
			profileHolder.setFeed(it)
			summaryHolder.bind(it)
			gameInfoHolder.setBoundFeed(it)
		}
	}
}
