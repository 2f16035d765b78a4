package app.group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemGroupRecommendHorizontalBinding
import app.binding.RecommendGroupItemBinding
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import com.bumptech.glide.Glide

class TopicGroupViewHolder3(private val binding: RecommendGroupItemBinding) :
    TopicGroupViewHolder(binding.root) {

    /**
     * Exactly one padding view is shown, left or right of the item, unless the holder is compact.
     */
    fun bind(item: TopicGroup?, isLeft: Boolean) {
        bindData(item)
        if (!compact) {
            if (isLeft) {
                binding.ivViewPadding.visibility = View.VISIBLE
                binding.ivViewPaddingRight.visibility = View.GONE
            } else {
                binding.ivViewPadding.visibility = View.GONE
                binding.ivViewPaddingRight.visibility = View.VISIBLE
            }
        }
        // Runs for null items too, so a recycled cover is always reloaded, possibly with a null
        // url.
        Glide.with(itemView)
            .load(item?.groupBannerUrl)
            .dontAnimate()
            .into(binding.ivCover)
    }

    // When set, the padding views keep the visibility given by the layout
    private var compact = false

    fun setCompact(compact: Boolean) {
        this.compact = compact
    }

    companion object Factory {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        fun create(parent: ViewGroup): TopicGroupViewHolder3 {
            val binding = RecommendGroupItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return TopicGroupViewHolder3(binding)
        }

        // Binds the horizontal layout's root as a recommend item with a fixed aspect ratio
        fun createCompact(parent: ViewGroup): TopicGroupViewHolder3 {
            val horizontalBinding = ItemGroupRecommendHorizontalBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            horizontalBinding.flOutLayout.setBaseWidth(1.7263f)
            // bind() reuses the horizontal root, so that layout must contain every view
            // RecommendGroupItemBinding requires.
            val binding = RecommendGroupItemBinding.bind(horizontalBinding.root)
            // Compact is set before any bind, so bind never touches the padding views.
            return TopicGroupViewHolder3(binding).apply { setCompact(true) }
        }
    }
}
