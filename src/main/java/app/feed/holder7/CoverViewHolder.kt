/*
 * Shows one cover image as a RecyclerView item. The image is loaded with Glide, and the cover
 * color supplies the placeholder options from MediaImageUtils.
 */
package app.feed.holder7

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSpecialTopicCoverLayoutBinding
import cn.com.cybetix.soda.app.entity.feed.FeedAggregationCoverBean
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide

class CoverViewHolder(private val binding: ItemSpecialTopicCoverLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A null bean skips loading, so a recycled holder keeps the image from its previous bind.
     */
    fun bindCover(bean: FeedAggregationCoverBean?) {
        bean?.let {
            Glide.with(itemView)
                .load(bean.cover)
                .apply(MediaImageUtils.sdColorOptions(bean.coverColor))
                .into(binding.ivCover)
        }
    }

    companion object {
        fun create(parent: ViewGroup): CoverViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passes attachToRoot as false because RecyclerView attaches the item view itself.
            val binding =
                ItemSpecialTopicCoverLayoutBinding.inflate(inflater, parent, false)
            return CoverViewHolder(binding)
        }
    }
}
