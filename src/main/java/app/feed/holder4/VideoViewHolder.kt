/*
 * Binds a feed video as a cover image with a duration label, in a container sized to the video's
 * aspect ratio. The video is stored before the collapse check, so a tap on the row starts
 * FeedVideoPlayActivity through RouteNavigator for the last bound video even if that item
 * collapsed. recycle clears the cover, and the companion create is the only way to build a holder
 * because the constructor is private.
 */
package app.feed.holder4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeedDetailVideoListItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedVideo
import cn.com.cybetix.soda.app.main.feed.video.FeedVideoPlayActivity
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseViewHolder2

internal class VideoViewHolder private constructor(private val binding: FeedDetailVideoListItemBinding) :
    BaseViewHolder2(binding.root) {
    /**
     * Read by the row's click listener; while it is null, a tap is only tracked.
     */
    private var feedVideo: FeedVideo? = null

    init {
        itemView.setOnClickListener { v ->
            feedVideo?.let { video ->
                val intent = FeedVideoPlayActivity.createIntent(itemView.context, video)
                RouteNavigator.startIntent(itemView.context, intent)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun recycle() {
        clearImage(binding.ivImageDetail)
    }

    fun bindVideo(feedVideo: FeedVideo) {
        // This is assigned before toggleItemCollapse, so collapsed items still open on tap.
        this.feedVideo = feedVideo
        if (StatusBarUtils.toggleItemCollapse(this, feedVideo)) {
            return
        }
        // Clears the old cover so a recycled row does not flash the previous video.
        binding.ivImageDetail.setImageDrawable(null)
        binding.tvTime.text = FeedVideo.timestampToMSS(itemView.context, feedVideo.duration)
        // The ratio is width/height; for example, 1920×1080 gives about 1.78. A height of 0 or
        // less gives -1f and avoids dividing by zero.
        if (feedVideo.height <= 0) {
            binding.container.setBaseWidth(-1f)
        } else {
            binding.container.setBaseWidth(feedVideo.width * 1f / feedVideo.height)
        }

        // The cover uses the default photo placeholder color through colorOptions and is loaded
        // into a plain DrawableImageTarget.
        Glide.with(itemView)
            .load(feedVideo.cover)
            .apply(MediaImageUtils.colorOptions(ResourceUtils.getColor(R.color.photo_placeholder_default_background_color)))
            .into(DrawableImageTarget(binding.ivImageDetail, feedVideo))
    }

    companion object {
        fun create(parent: ViewGroup): VideoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedDetailVideoListItemBinding.inflate(inflater, parent, false)
            return VideoViewHolder(binding)
        }
    }
}
