/*
 * Shows a feed's first video cover in a photo tile, passes the feed to a TagBarViewHolder for the
 * tag bar, and reports taps on the tile to an item listener. bind updates the image and stores the
 * feed. The click handler is installed once in init and reads the stored feed only when tapped, so
 * setFeed can change what a tap reports without redrawing anything.
 */
package app.feed.holder5

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemePhotoItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.ResourceUtils
import com.bumptech.glide.Glide

class FeedVideoViewHolder(
    itemView: ViewGroup,
    private val listener: OnItemClickListener<Any?>?,
    private val binding: ThemePhotoItemBinding =
        ThemePhotoItemBinding.inflate(
            LayoutInflater.from(itemView.context),
            itemView, false
        )
) : RecyclerView.ViewHolder(binding.root) {

    private val tagBarAdapter by lazy { TagBarViewHolder(binding.feedTagBar) }

    @SuppressLint("CheckResult")
    fun bind(feed: FeedInfo?) {
        // A null feed returns at once, leaving the previous image and stored feed in place.
        feed ?: return
        val video = feed.show?.videos?.let { it.getOrNull(0) }
        // Only index 0 is used. With no show, no videos or an empty list, the tile shows the
        // placeholder color instead of a cover.
        if (video == null) {
            binding.ivPhoto1.setImageResource(R.color.photo_placeholder_default_background_color)
        }

        video?.run {
            Glide.with(itemView).load(cover)
                .apply(MediaImageUtils.colorOptions(ResourceUtils.getColor(R.color.photo_placeholder_default_background_color)))
                .into(binding.ivPhoto1)
        }

        tagBarAdapter.bind(feed)
        feedInfo = feed
    }

    private var feedInfo: FeedInfo? = null

    fun setFeed(feed: FeedInfo?) {
        feedInfo = feed
    }

    init {
        binding.rootLayout.setOnClickListener {
            feedInfo?.let { listener?.onItemClick(layoutPosition, it) }
        }
    }

}
