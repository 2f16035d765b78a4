/*
 * Binds one feed entry into a list row. It hands the same Feed to the profile, summary and
 * game-info sub-holders, and to the shared like/comment and time helpers. The only state is the
 * feed field: bind and update store it, and the click handlers read it when a click happens.
 * update redraws the like state and the private icon only when those values changed. It then
 * points the profile and game-info holders at the new feed and rebinds the summary.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedViewHolder(private val binding: FeedGameListItemBinding,
                     listener: FeedItemListener?) : BaseViewHolder(binding.root) {

	private val profileHolder = ProfileHolder(binding.profileLayout, listener)
	private val gameInfoHolder = ShowViewHolder(binding.feedGameInfoLayoutItem, listener)
	private val summaryHolder = SummaryHolder(binding.summaryItem, listener)
	private var feed: Feed? = null

	companion object Factory {
		fun create(parent: ViewGroup, listener: FeedItemListener?): FeedViewHolder {
			val inflater = LayoutInflater.from(parent.context)
			val binding = FeedGameListItemBinding.inflate(inflater, parent, false)
			return FeedViewHolder(binding, listener)
		}

		/**
		 * layoutPosition is read at click time, so it gives the row's current place even after
		 * items move. The listener may be null, but the click is tracked either way.
		 */
		private fun onItemClick(listener: FeedItemListener?, holder: FeedViewHolder, view: View) {
			listener?.onItemClick(holder.layoutPosition, holder.feed)
			SensorsDataAutoTrackHelper.trackViewOnClick(view)
		}
	}

	init {
		// The lambda reads the field when a click happens instead of capturing it now. At
		// construction the field is still null.
		FeedActions.setClickListeners(binding.likeCommentLayout, listener) { feed }
		itemView.setOnClickListener { view: View -> onItemClick(listener, this, view) }
	}

	override fun recycle() {
		profileHolder.recycle()
		gameInfoHolder.recycle()
	}

	override fun bind(feed: Feed?, timestamp: Long, isFirstInGroup: Boolean) {
		this.feed = feed
		profileHolder.bind(feed)
		summaryHolder.bind(feed)
		gameInfoHolder.bind(feed)
		FeedActions.bindLikeAndComment(binding.likeCommentLayout, feed)
		FeedTimeHelper.bindTimeOrTips(binding.likeCommentLayout, feed, timestamp, false)
	}

	override fun update(feed: Feed) {
		val oldFeed = this.feed
		// If the old feed or its feedInfo is null, the chain yields null and fails the == true
		// check. So nothing is refreshed before the first bind.
		if (oldFeed?.feedInfo?.likeOrHeartChanged(feed.feedInfo) == true) {
			FeedActions.refreshLikeState(binding.likeCommentLayout, feed)
		}
		if (oldFeed?.feedInfo?.scopeChanged(feed.feedInfo) == true) {
			FeedTimeHelper.bindPrivateIcon(binding.likeCommentLayout, feed)
		}
		// also passes the new feed to the sub-holders before the field is assigned. The assignment
		// then stores that same instance.
		this.feed = feed.also {
			profileHolder.setFeed(it)
			summaryHolder.bind(it)
			gameInfoHolder.setFeed(it)
		}
	}
}
