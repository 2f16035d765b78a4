/*
 * Shows a feed row with two photos, laid out and wired like FeedPhotoOneHolder: a profile, a
 * summary, a like-and-comment bar, and an image-ad bar that takes the tag bar's place. Listeners
 * set in init read the feed field through lambdas, so taps act on the feed bound at tap time. bind
 * draws a full row, while update redraws only the like state, private icon, profile, summary and
 * tag bar, using the previous feed to detect changes.
 */
package app.feed.holder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FeedAdvertisingItemBinding
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.photo.TwoPhotoViewHolder
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.ProfileHolder
import app.feed.viewholder.SummaryHolder
import app.feed.viewholder.TagBarHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseViewHolder

class FeedPhotoTwoHolder(
    val binding: FeedAdvertisingItemBinding,
    private val requestManager: RequestManager,
    private val sourceId: Long,
    listener: FeedItemListener?
) : BaseViewHolder(binding.root) {

    private var feed: Feed? = null
    private val profileBinder = ProfileHolder(binding.feedProfileItem, listener)
    private val summerBinder = SummaryHolder(binding.feedSummerItem, listener)
    private val photoBinder = TwoPhotoViewHolder(binding.feedPhoto2Item)

    /**
     * Lazy, so it is created only when a feed without an image ad is first bound or updated.
     */
    private val tagBar by lazy { TagBarHolder(binding.feedTagBar, listener) }

    init {
        itemView.setOnClickListener {
            listener?.onItemClick(layoutPosition, feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }
        FeedAdHelper.bindClick(binding.feedAbBar, listener, sourceId) { feed }
        // Each photo view reports its own index, 0 for the first and 1 for the second, together
        // with the feed bound at tap time.
        binding.feedPhoto2Item.ivPhoto1.setOnClickListener {
            listener?.onPhotoClick(feed, 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.feedPhoto2Item.ivPhoto2.setOnClickListener {
            listener?.onPhotoClick(feed, 1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun onRecycled() {
        // do nothing
    }

    override fun bind(item: Feed?, now: Long, showTipsIfNeeded: Boolean) {
        // Set before any binding so the init listeners, and a later update, work against this
        // item.
        this.feed = item
        profileBinder.bind(item)
        with(binding) {
            val ad = item?.feedInfo?.ad
            FeedAdHelper.bindLink(tvLink, item, sourceId)
            // Image ads show the ad bar and hide the tag bar; null or non-image ads do the
            // reverse.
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
        // Like state and the private icon refresh only when the extension checks against the old
        // feed report a change. With a null item no views change and the stored feed simply
        // becomes null.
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
            // The tag bar is refreshed unless the feed carries an image ad.
            if (data.feedInfo?.ad?.isImage != true) {
                tagBar.setFeed(data)
            }
        }
        // Assigned last, because the checks above need the feed from before this update.
        feed = item
    }


    companion object Factory {
        fun create(
            parent: ViewGroup,
            requestManager: RequestManager,
            sourceId: Long,
            listener: FeedItemListener?
        ): FeedPhotoTwoHolder {
            // Inflated against the parent without attaching, which leaves attachment to the
            // caller.
            val binding = FeedAdvertisingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return FeedPhotoTwoHolder(binding, requestManager, sourceId, listener)
        }
    }
}
