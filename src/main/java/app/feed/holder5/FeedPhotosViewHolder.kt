/*
 * Renders a feed as a four-photo grid with a count of extra photos, plus a tag bar, and reports
 * taps on the container with the adapter position and the last stored feed. bind loads the first
 * four photos through Glide, passes the feed to a lazily built TagBarViewHolder, and then stores
 * it for the click handler.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemePhoto4ItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide

class FeedPhotosViewHolder constructor(
    parent: ViewGroup,
    private val listener: OnItemClickListener<Any?>?,
    private val binding: ThemePhoto4ItemBinding = ThemePhoto4ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created on the first bind and wraps the tag-bar view that belongs to this same binding.
     */
    private val tagBar by lazy { TagBarViewHolder(binding.feedTagBar) }
    private var feedInfo: FeedInfo? = null
    init {
        binding.container.setOnClickListener(::handleClick)
    }
    private fun handleClick(view: View) {
        // Taps before any feed is stored are dropped.
        val feedInfo = this.feedInfo ?: return
        listener?.onItemClick(layoutPosition, feedInfo)
    }
    fun bind(feedInfo: FeedInfo?) {
        // A null feed leaves every view and the stored feed as they were.
        if (feedInfo == null) return
        val photos = feedInfo.show?.photos
        // The grid and the more-label are only touched when there are at least four photos; with
        // fewer, the images and the label keep whatever the previous bind set.
        if (photos != null && photos.size > 3) {
            run {
                Glide.with(itemView)
                    .load(StatusBarUtils.getPhotoNormalUrl(photos[0]))
                    .apply(MediaImageUtils.photoOptions(photos[0]))
                    .into(binding.ivPhoto1)
                Glide.with(itemView)
                    .load(StatusBarUtils.getPhotoNormalUrl(photos[1]))
                    .apply(MediaImageUtils.photoOptions(photos[1]))
                    .into(binding.ivPhoto2)
                Glide.with(itemView)
                    .load(StatusBarUtils.getPhotoNormalUrl(photos[2]))
                    .apply(MediaImageUtils.photoOptions(photos[2]))
                    .into(binding.ivPhoto3)
                Glide.with(itemView)
                    .load(StatusBarUtils.getPhotoNormalUrl(photos[3]))
                    .apply(MediaImageUtils.photoOptions(photos[3]))
                    .into(binding.ivPhoto4)
            }
            if (photos.size > 4) {
                binding.tvMore.apply {
                    visibility = View.VISIBLE
                    // The label counts the photos past the fourth, so 7 photos show 3 more.
                    text = itemView.resources.getString(R.string.more_photo, photos.size - 4)
                }
            } else {
                binding.tvMore.visibility = View.GONE
            }
        }
        tagBar.bind(feedInfo)
        this.feedInfo = feedInfo
    }

    /**
     * Replaces the feed used by clicks without redrawing any view.
     */
    fun setFeedInfo(feedInfo: FeedInfo?) {
        this.feedInfo = feedInfo
    }

}
