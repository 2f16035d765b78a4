/*
 * Binds a feed card that shows a share-poster guide: the title, subtitle and action text, plus up
 * to twelve photos in a fixed grid. The constructor collects the twelve photo views in order and
 * registers the click listener once. Each `bind` call stores the guide that the listener reads
 * later, so a click always uses the most recently bound guide. `bind` fills the photo slots by
 * index and clears unused ones, and `recycle` clears every slot. The factory chooses which layout
 * to inflate and whether photo aspect ratios are applied.
 */
package app.feed.poster

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.feed.SharePosterGuideBean
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.WeightImageView
import app.binding.ItemPhotoThemePosterOutLayoutBinding
import app.binding.MediaThemePosterOutBinding
import base.BaseViewHolder2
import com.bumptech.glide.Glide

class SharePosterGuideHolder(private val binding: ItemPhotoThemePosterOutLayoutBinding, private val needPosterImageRatio: Boolean) :
    BaseViewHolder2(binding.root) {
    /**
     * Slot order matters: the view at index i shows `picList[i]`, so the photos fill the grid from
     * ivPhoto1 onward.
     */
    private val photoViews = ArrayList<WeightImageView?>()
    /**
     * Last bound guide; the click listener reads it at click time, so rebinding changes the
     * navigation target without registering a new listener.
     */
    private var guide: SharePosterGuideBean? = null

    init {
        binding.photoThemeLayout.let { container ->
            photoViews.add(container.ivPhoto1)
            photoViews.add(container.ivPhoto2)
            photoViews.add(container.ivPhoto3)
            photoViews.add(container.ivPhoto4)
            photoViews.add(container.ivPhoto5)
            photoViews.add(container.ivPhoto6)
            photoViews.add(container.ivPhoto7)
            photoViews.add(container.ivPhoto8)
            photoViews.add(container.ivPhoto9)
            photoViews.add(container.ivPhoto10)
            photoViews.add(container.ivPhoto11)
            photoViews.add(container.ivPhoto12)
        }
        // A click does nothing when no guide is bound or its styleDesc or action is null.
        itemView.setOnClickListener { view ->
            guide?.let { g ->
                val action = g.styleDesc?.action
                action?.let { RouteNavigator.navigate(itemView.context, it) }
            }
        }
    }

    private fun clearViews(list: List<WeightImageView?>?) {
        if (list != null) {
            list.forEach { it?.let { view -> clearImage(view) } }
        }
    }

    override fun recycle() {
        clearViews(photoViews)
    }

    /**
     * With null data only `guide` is reset; the text and photo views keep whatever an earlier bind
     * put there.
     */
    fun bind(data: SharePosterGuideBean?) {
        guide = data
        val descBinding = binding.themePosterDescLayout
        guide?.let { posterGuide ->
            posterGuide.styleDesc?.let { styleDesc ->
                descBinding.title.text = styleDesc.title
                descBinding.desc.text = styleDesc.subtitle
                descBinding.actionName.text = styleDesc.actionName
            }

            val photoList = posterGuide.picList
            val size = ListUtils.sizeOf(photoList)
            // The more-arrow drawable on the action text appears only when there are three or more
            // photos; otherwise any drawable is removed.
            if (size < 3) {
                descBinding.actionName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                descBinding.actionName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_more, 0)
            }

            // With fewer photos the whole grid is enlarged to fill the card: 1 photo gives 2x, 2
            // photos give 1.5x, and 0 or 3+ photos give 1x.
            val scale = when (size) {
                2 -> 1.5f
                1 -> 2f
                else -> 1f
            }
            binding.photoThemeLayout.root.scaleX = scale
            binding.photoThemeLayout.root.scaleY = scale

            for ((index, imageView) in photoViews.withIndex()) {
                if (imageView == null) {
                    continue
                }
                val photo = ListUtils.getItemSafe(photoList, index)
                // Slots without a photo are cleared, so an image from an earlier bind with more
                // photos does not linger.
                if (photo == null) {
                    clearImage(imageView)
                    continue
                }
                // The base width is the width-to-height ratio, for example 1200x800 gives 1.5; the
                // check skips photos whose height is zero, so it never divides by zero.
                if (needPosterImageRatio && photo.bigHeight > 0) {
                    imageView.setBaseWidth((photo.bigWidth * 1f) / photo.bigHeight)
                }
                Glide.with(itemView).load(StatusBarUtils.getPhotoBigUrl(photo)).dontTransform().into(imageView)
            }
        }
    }

    companion object Factory {
        /**
         * Inflates the item layout directly, with photo ratios turned off.
         */
        fun createSimple(parent: ViewGroup) = SharePosterGuideHolder(
            ItemPhotoThemePosterOutLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            false
        )

        /**
         * Inflates the media poster layout and binds the item binding onto its root, so that
         * layout must contain the same view ids as the item layout.
         */
        fun create(parent: ViewGroup, needPosterImageRatio: Boolean) = SharePosterGuideHolder(
            ItemPhotoThemePosterOutLayoutBinding.bind(
                MediaThemePosterOutBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            ),
            needPosterImageRatio
        )
    }
}
