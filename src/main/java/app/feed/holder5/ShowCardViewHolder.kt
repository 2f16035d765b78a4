/*
 * Fills a music-style card with a feed's show cover, title and first info line. Taps on the card
 * are reported to an item listener with the stored feed.
 */
package app.feed.holder5

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileThemeMusicItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide

class ShowCardViewHolder(
    itemView: ViewGroup,
    private val listener: OnItemClickListener<Any?>?,
    private val binding: ProfileThemeMusicItemBinding =
        ProfileThemeMusicItemBinding.inflate(
            LayoutInflater.from(itemView.context),
            itemView, false
        )
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("CheckResult")
    fun bind(item: FeedInfo?) {
        item ?: return
        val showCard = item.show
        if (showCard != null) {
            // An empty cover falls back to largeCover, then to an empty string if largeCover is
            // null. For example, a cover of "" with a largeCover of "x" loads "x".
            val cover = showCard.cover?.takeIf { it.isNotEmpty() } ?: showCard.largeCover ?: ""
            Glide.with(itemView)
                .load(cover)
                .apply(MediaImageUtils.musicPlaceholder)
                .into(binding.coverImage)
            binding.name.text = showCard.title
            binding.content.text = showCard.firstInfo
        }
        feedInfo = item
        // The handler is reset on each bind but reads feedInfo only at tap time, so setFeed
        // changes what a tap reports.
        binding.layout.setOnClickListener {
            feedInfo?.let {
                listener?.onItemClick(layoutPosition, it)
            }
        }
    }

    private var feedInfo: FeedInfo? = null

    fun setFeed(feed: FeedInfo?) {
        feedInfo = feed
    }

}
