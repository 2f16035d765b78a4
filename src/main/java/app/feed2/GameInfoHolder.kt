/*
 * Inflates a game cover card into the activity's view stub and fills it from a Show. bindShow
 * starts a Glide bitmap load, and its GameCoverTarget sizes the cover, sets a type-based
 * foreground and fills the text through ShowInfoBinder, then reuses the loaded bitmap as a small
 * rounded background. onOffsetChanged shifts the card and its text by half an offset. The
 * GameInfoBehavior from createBehavior stretches the card as a refresh header is pulled.
 */
package app.feed2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MediaCoverBinding
import app.feed.extensions.applyCoverSize
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.main.feed.FeedThemeMediaActivity
import com.bumptech.glide.Glide
import density.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import app.text2.circleCrop
import app.text2.defaultCover
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.request.transition.Transition
import app.view.ImageViewUtils
import kotlin.math.abs

class GameInfoHolder(val activity: FeedThemeMediaActivity) : FeedCardHolder {

    val binding: MediaCoverBinding

    /**
     * The resource must be set before inflate. A ViewStub inflates only once, so only one
     * GameInfoHolder or MediaInfoHolder can be built against the same activity binding.
     */
    init {
        // 添加布局
        activity.binding.viewStub.layoutResource = R.layout.feed_assemble_game_info_list_item
        binding = MediaCoverBinding.bind(activity.binding.viewStub.inflate())
    }

    override val view: ConstraintLayout
        get() = binding.root

    override fun createBehavior(): GameInfoBehavior {
        return GameInfoBehavior(binding)
    }

    /**
     * Prefers a non-empty largeCover, then cover, then an empty string. Int.MIN_VALUE equals
     * Glide's Target.SIZE_ORIGINAL, so the bitmap is decoded at source size instead of being
     * fitted to the ImageView.
     */
    fun bindShow(show: Show) {
        Glide.with(activity).asBitmap()
            .load(show.largeCover.takeIf { !it.isNullOrEmpty() } ?: show.cover ?: "")
            .override(Int.MIN_VALUE, Int.MIN_VALUE)
            .apply(defaultCover(show.type).apply(circleCrop(DensityUtils.dpToPx(binding.root, 16))))
            .into(GameCoverTarget(show, binding, this@GameInfoHolder, binding.ivCover))
    }

    /**
     * An offset of 40 gives 20f. A second identical callback returns early, so the info views are
     * not translated again.
     */
    override fun onOffsetChanged(offset: Int) {
        if (binding.root.translationY == offset / 2f) return
        binding.root.translationY =  offset / 2f
        ShowInfoBinder.applyTranslation(binding,offset)
    }

    class GameCoverTarget(private val show: Show, private val binding: MediaCoverBinding, private val holder: GameInfoHolder, view: ImageView) : BitmapImageViewTarget(view) {

        override fun setDrawable(placeholder: Drawable?) {
            view.setImageDrawable(placeholder)
        }

        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            showBitmap(bitmap, transition)
        }

        /**
         * Runs before any image exists, so size, foreground and text appear at once. Any type
         * other than movie, game or book gets the movie background.
         */
        override fun onLoadStarted(drawable: Drawable?) {
            view.layoutParams = show.applyCoverSize(view.context, view.layoutParams)
            view.setImageDrawable(drawable)
            ImageViewUtils.setImageResource(binding.mediaCoverForeBg, 
                when (show.type) {
                    "movie" -> R.drawable.movie_background
                    "game" -> R.drawable.game_background
                    "book" -> R.drawable.book_background
                    else -> R.drawable.movie_background
                }
            )
            ShowInfoBinder.bindInfo(holder.binding, show)

        }

        /**
         * Leaves the card as onLoadStarted does, then feeds the same bitmap into mediaCoverBg
         * through RoundedCornersTransformation(50, 10) at 150 by 100 pixels.
         */
        fun showBitmap(drawable: Bitmap, transition: Transition<in Bitmap>?) {
            view.layoutParams = show.applyCoverSize(view.context, view.layoutParams)
            view.setImageBitmap(drawable)
            ImageViewUtils.setImageResource(binding.mediaCoverForeBg, 
                when (show.type) {
                    "movie" -> R.drawable.movie_background
                    "game" -> R.drawable.game_background
                    "book" -> R.drawable.book_background
                    else -> R.drawable.movie_background
                }
            )
            ShowInfoBinder.bindInfo(holder.binding, show)

            Glide.with(holder.activity).asBitmap().load(drawable)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(50, 10)).override(150, 100))
                .into(binding.mediaCoverBg)
        }
    }

    /**
     * The first positive layout height is kept as the base. Each header move adds the offset to it
     * and scales the background layers from it.
     */
    class GameInfoBehavior(private val binding: MediaCoverBinding) : SimpleMultiListener() {

        private val layout = binding.root

        private var lastHeight = 0

        override fun onHeaderMoving(
            header: RefreshHeader?,
            expanded: Boolean,
            slideOffset: Float,
            offset: Int,
            slide: Int,
            remainderSize: Int
        ) {
            // Height reads 0 before measurement, so the capture retries on later moves. Once set
            // it is never refreshed.
            if (lastHeight == 0) {
                lastHeight = layout.height
            }
            if (lastHeight > 0) {
                // Base 600 and offset 150 give scale 1 + 0.25 * 2 = 1.5, a translation of 75 and a
                // height of 750.
                val scale = 1 + ((offset / lastHeight.toFloat()) * 2)
                binding.mediaCoverBg.scaleX = scale
                binding.mediaCoverBg.scaleY = scale
                binding.mediaCoverBg.translationY = offset / 2f
                binding.mediaCoverForeBg.scaleX = scale
                binding.mediaCoverForeBg.scaleY = scale
                binding.mediaCoverForeBg.translationY = offset / 2f
                // The reference view only scales while the card's y is within one pixel of zero.
                // Elsewhere it is reset to 1.
                if (abs(layout.y - 0f) < 1) {
                    // y 为0 时，
                    binding.reference.scaleX = scale
                    binding.reference.scaleY = scale
                } else {
                    // 非 y = 0 时，还原原始大小
                    binding.reference.scaleX = 1f
                    binding.reference.scaleY = 1f
                }
                binding.reference.translationY = offset / 2f
                // set the layout height
                val layoutParams = layout.layoutParams
                layoutParams.height = lastHeight + offset
                layout.layoutParams = layoutParams
            }
        }
    }

}

