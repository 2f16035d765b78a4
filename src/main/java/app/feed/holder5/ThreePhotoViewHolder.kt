/*
 * Shows a feed as three photos with its tag bar, and a tap anywhere on the root reports the
 * position and the stored feed. The feed is set by bindFeed or setFeed, and nothing is loaded when
 * fewer than three photos are given.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemePhoto3ItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ThreePhotoViewHolder(
    parent: ViewGroup,
    private val listener: OnItemClickListener<Any?>?,
    private val binding: ThemePhoto3ItemBinding = ThemePhoto3ItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {


    private val tagBar: TagBarViewHolder by lazy {
        TagBarViewHolder(binding.feedTagBar)
    }

    init {
        // The whole root is the click target here, not an inner layout.
        binding.root.setOnClickListener { onPhotoClick(it) }
    }

    private var feed: FeedInfo? = null

    private fun onPhotoClick(v: View) {
        // Taps before any feed is stored are tracked but not reported.
        feed?.let {
            listener?.onItemClick(layoutPosition, it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun bindFeed(feed: FeedInfo?) {
        feed?.let {
            it.show?.run {
                // More than two photos are required. Photos after the third are ignored; with two
                // or fewer, none of the three image views is touched.
                this.photos?.takeIf { it.size > 2 }?.let {
                    Glide.with(itemView)
                        .load(StatusBarUtils.getPhotoNormalUrl(it[0]))
                        .apply(MediaImageUtils.photoOptions(it[0]))
                        .into(binding.photo1)
                    Glide.with(itemView)
                        .load(StatusBarUtils.getPhotoNormalUrl(it[1]))
                        .apply(MediaImageUtils.photoOptions(it[1]))
                        .into(binding.photo2)
                    Glide.with(itemView)
                        .load(StatusBarUtils.getPhotoNormalUrl(it[2]))
                        .apply(MediaImageUtils.photoOptions(it[2]))
                        .into(binding.photo3)

                }
            }
            // The tag bar binds even when the photos were skipped. The feed is stored last, after
            // its views are set.
            tagBar.bind(it)
            this.feed = it
        }
    }

    /**
     * Replaces only the click target; images and tags keep what bindFeed last drew.
     */
    fun setFeed(feed: FeedInfo?) {
        this.feed = feed
    }

}
