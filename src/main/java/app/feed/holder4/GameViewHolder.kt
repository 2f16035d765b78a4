/*
 * Game row that reuses the media item layout by re-binding the game layout's root as
 * FeedDetailMediaItemBinding. bindGame scales the cover to the available width, then gives the
 * grade and label views a bottom padding. That padding is derived from the gap between the cover's
 * height and a fixed maximum height.
 */
package app.feed.holder4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeedDetailGameListItemBinding
import app.binding.FeedDetailMediaItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import app.image.ImageSizeType
import detailholder.HolderListener

class GameViewHolder(
    binding: FeedDetailGameListItemBinding,
    listener: HolderListener?
) : BaseGameViewHolder(FeedDetailMediaItemBinding.bind(binding.root), listener) {

    /**
     * Pixel value of game_max_height, read once per holder; bindGame's padding is half the gap
     * between this and the cover height.
     */
    private val maxHeight = itemView.resources.getDimension(R.dimen.game_max_height)

    override fun bindGame(maxWidth: Float, show: Show) {
        val binding = currentBinding
        // Runs before the cover's layout height is read below, so that height reflects any size
        // this call sets.
        ImageScaleUtils.computeScaledWidth(
            ImageSizeType.BIG,
            show,
            binding.showCover,
            maxWidth,
            1f, false
        )
        val coverHeight = binding.showCover.layoutParams?.height
        // Skipped when the cover has no layout params, which leaves the padding from the previous
        // bind in place.
        coverHeight?.let {
            // Example: maxHeight 300 and a cover height of 200 give a bottom padding of 50; a
            // cover taller than maxHeight gives a negative value.
            val padding = ((maxHeight - coverHeight) / 2)

            binding.showGrade.setPadding(
                binding.showGrade.paddingLeft,
                binding.showGrade.paddingTop,
                binding.showGrade.paddingRight,
                padding.toInt()
            )

            binding.showLabel.setPadding(
                binding.showLabel.paddingLeft,
                binding.showLabel.paddingTop,
                binding.showLabel.paddingRight,
                padding.toInt()
            )
        }
    }

    companion object GameFactory {

        fun create(parent: ViewGroup, listener: HolderListener?): GameViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedDetailGameListItemBinding.inflate(inflater, parent, false)
            return GameViewHolder(binding, listener)
        }
    }
}
