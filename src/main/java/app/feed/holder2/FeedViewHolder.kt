/*
 * Row holder for feeds showing one video, with a profile, summary, like bar and time. Depending on
 * whether the feed is an image ad, it shows either an ad bar or a tag bar. Listeners are wired
 * once in init and read the feed field at click time. bind sets every section. update redraws only
 * the like state, privacy icon, profile, summary and, for non-image-ad feeds, the tag bar. The
 * video, link and ad bar change only through bind.
 */
package app.feed.holder2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import app.binding.AdvertisingVideoItemBinding

import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged

import app.feed.photo.FeedVideoItem

import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.ProfileHolder
import app.feed.viewholder.SummaryHolder
import app.feed.viewholder.TagBarHolder

import cn.com.cybetix.soda.app.entity.FeedVideo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import base.BaseViewHolder

class FeedViewHolder(
    val binding: AdvertisingVideoItemBinding,
    private val requestManager: RequestManager,
    private val sourceId: Long,
    listener: FeedItemListener?
) : BaseViewHolder(binding.root) {
    private val profileItem = ProfileHolder(binding.feedProfileItem, listener)
    /**
     * The holder keeps summerItem's name as it stands. This is the summary section.
     */
    private val summerItem = SummaryHolder(binding.feedSummerItem, listener)
    private val videoItem = FeedVideoItem(binding.feedVideo1Item)
    private var feed: Feed? = null
    /**
     * The tag bar holder is built only when a feed that is not an image ad is first bound or
     * updated. Rows that only ever show image ads never create it.
     */
    private val tagBar by lazy {
        TagBarHolder(binding.feedTagBar, listener)
    }

    init {
        itemView.setOnClickListener { view ->
            listener?.onItemClick(layoutPosition, feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }
        // The ad bar reports clicks through FeedAdHelper, which also gets sourceId and the current
        // feed.
        FeedAdHelper.bindClick(binding.feedAbBar,listener,sourceId){feed}
        // A video tap passes index 0, since only the first video is shown. It is skipped when
        // there is no feed.
        binding.feedVideo1Item.container.setOnClickListener { view ->
            feed?.let { listener?.onVideoClick(it, 0) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Unlike the video tap, this calls onPhotoClick even when feed is null.
        binding.feedVideo1Item.photo.setOnClickListener { view ->
            listener?.onPhotoClick(feed, 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    /**
     * Nothing is released here, unlike the text row.
     */
    fun onViewRecycled() = Unit

    /**
     * feed may be null here. Each helper then receives null, and the tag-bar branch is taken.
     */
    override fun bind(feed: Feed?, time: Long, showTips: Boolean) {
        this.feed = feed
        profileItem.bind(feed)
        FeedAdHelper.bindLink(binding.tvLink, feed, sourceId)
        //图片广告显示广告栏，否则显示标签栏
        if (feed?.feedInfo?.ad?.isImage == true) {
            binding.feedAbBar.container.isVisible = true
            binding.feedTagBar.layout.isVisible = false
            FeedAdHelper.bindAd(binding.feedAbBar, requestManager, feed)
        } else {
            binding.feedAbBar.container.isVisible = false
            binding.feedTagBar.layout.isVisible = true
            tagBar.bind(feed)
        }
        // Only the first video is shown. A missing or empty list passes null to bindVideo.
        val video: FeedVideo? =
            feed?.feedInfo?.show?.videos?.firstOrNull()
        videoItem.bindVideo(video)
        summerItem.bind(feed)
        FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
        FeedTimeHelper.bindTimeOrTips(binding.feedLikeAndComment, feed, time, showTips)

    }

    /**
     * Like the text row, the previous feed is replaced only after the comparisons.
     */
    override fun update(feed: Feed?) {
        if (feed != null) {
            //更新点赞状态
            if (this.feed?.feedInfo?.likeOrHeartChanged(feed.feedInfo) == true) {
                FeedActions.refreshLikeState(binding.feedLikeAndComment, feed)
            }
            //社群公开状态改变时重新设置icon
            if (this.feed?.feedInfo?.scopeChanged(feed.feedInfo) == true) {
                FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, feed)
            }
            profileItem.setFeed(feed)
            // The summary is fully rebound on every non-null update, not only on change.
            summerItem.bind(feed)
            // Visibility of the two bars is not changed here. This only avoids touching or
            // creating the tag bar for image ads.
            if (feed.feedInfo?.ad?.isImage != true) {
                tagBar.setFeed(feed)
            }
        }
        // Stored even when null, which makes the video tap and like-bar clicks do nothing.
        this.feed = feed
    }


    companion object FeedViewHolderFactory {
        fun create(
            parent: ViewGroup,
            requestManager: RequestManager,
            sourceId: Long,
            listener: FeedItemListener?
        ): FeedViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Inflated without attaching, so the parent's layout params apply.
            val binding = AdvertisingVideoItemBinding.inflate(inflater, parent, false)
            return FeedViewHolder(binding, requestManager, sourceId, listener)
        }
    }
}
