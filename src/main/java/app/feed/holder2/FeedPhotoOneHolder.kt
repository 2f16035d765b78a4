/*
 * Shows one feed row with a single photo, a profile, a summary, a like-and-comment bar, and either
 * an image-ad bar or a tag bar. Sub-binders are built once per holder. Every click listener is set
 * in init with a lambda that reads the feed field, so taps always act on the most recently bound
 * feed. bind draws everything for a new item, while update redraws only the parts whose data
 * changed, comparing the stored feed with the incoming one before replacing it.
 */
package app.feed.holder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FeedAdvertisingBinding
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.photo.OnePhotoViewHolder
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.ProfileHolder
import app.feed.viewholder.SummaryHolder
import app.feed.viewholder.TagBarHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseViewHolder

class FeedPhotoOneHolder(
    val binding: FeedAdvertisingBinding,
    private val requestManager: RequestManager,
    private val sourceId: Long,
    listener: FeedItemListener?
) : BaseViewHolder(binding.root) {

    private var feed: Feed? = null
    private val profileBinder = ProfileHolder(binding.feedProfileItem, listener)
    private val summerBinder = SummaryHolder(binding.feedSummerItem, listener)
    private val photoBinder = OnePhotoViewHolder(binding.feedPhoto1Item)

    /**
     * Built lazily, so a holder that only ever shows image ads never creates it.
     */
    private val tagBar by lazy { TagBarHolder(binding.feedTagBar, listener) }

    init {
        itemView.setOnClickListener {
            listener?.onItemClick(layoutPosition, feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }
        FeedAdHelper.bindClick(binding.feedAbBar, listener, sourceId) { feed }
        binding.feedPhoto1Item.container.setOnClickListener {
            // Index 0, because this layout holds one photo.
            listener?.onPhotoClick(feed, 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun onRecycled() {
        // do nothing
    }

    /**
     * Stores the item first so the listeners set in init see it. now and showTipsIfNeeded only
     * reach the time line, where they choose between elapsed time and tips.
     */
    override fun bind(item: Feed?, now: Long, showTipsIfNeeded: Boolean) {
        this.feed = item
        profileBinder.bind(item)
        with(binding) {
            val ad = item?.feedInfo?.ad
            FeedAdHelper.bindLink(linkText, item, sourceId)
            // An image ad swaps the tag bar for the ad bar. With no ad or a non-image ad, the tag
            // bar is shown and bound instead.
            if (ad != null && ad.isImage) {
                binding.feedAbBar.container.visibility = View.VISIBLE
                binding.feedTagBar.layout.visibility = View.GONE
                FeedAdHelper.bindAd(binding.feedAbBar, requestManager, item)
            } else {
                binding.feedAbBar.container.visibility = View.GONE
                binding.feedTagBar.layout.visibility = View.VISIBLE
                tagBar.bind(item)
            }

            val photos = item?.feedInfo?.show?.photos
            photoBinder.bind(photos)

            summerBinder.bind(item)

            FeedActions.bindLikeAndComment(feedLikeAndComment, item)
            FeedTimeHelper.bindTimeOrTips(feedLikeAndComment, item, now, showTipsIfNeeded)
        }
    }

    override fun update(item: Feed?) {
        // Like state and the private icon redraw only when the extension checks report a change
        // against the feed held from before; with no earlier feed neither redraws. A null item
        // changes no views and only clears the stored feed.
        item?.let { data ->
            if (feed?.feedInfo?.likeOrHeartChanged(data.feedInfo) == true) {
                FeedActions.refreshLikeState(binding.feedLikeAndComment, data)
            }
            if (feed?.feedInfo?.scopeChanged(data.feedInfo) == true) {
                FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, data)
            }
            profileBinder.setFeed(data)
            // 更新摘要
            summerBinder.bind(data)
            // Here the tag bar is refreshed unless the feed carries an image ad.
            if (data.feedInfo?.ad?.isImage != true) {
                tagBar.setFeed(data)
            }
        }
        // Must stay after the comparisons above, or they would compare the new data with itself.
        feed = item
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            requestManager: RequestManager,
            sourceId: Long,
            listener: FeedItemListener?
        ): FeedPhotoOneHolder {
            // Inflated with the parent for layout parameters but not attached; the caller attaches
            // the view.
            val binding =
                FeedAdvertisingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeedPhotoOneHolder(binding, requestManager, sourceId, listener)
        }
    }
}
