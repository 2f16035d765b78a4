/*
 * Inflates a media cover card into the activity's view stub and fills it from a Show through a
 * Glide drawable load. MediaCoverTarget sets a type-based foreground and text through
 * ShowInfoBinder at load start and again when the drawable arrives. On arrival it starts animated
 * drawables and issues a second bitmap request for a small rounded background. The same Glide
 * RequestManager, bound to the activity, serves both requests. onOffsetChanged and the
 * MediaInfoBehavior from createBehavior move and stretch the card in the same way as the game
 * card, with the cover as the scaled view.
 */
package app.feed2

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MediaCoverBinding2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.main.feed.FeedThemeMediaActivity
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import density.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import app.text2.defaultCover
import app.text2.roundedCorners
import app.text2.stripImageStyle
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.request.transition.Transition
import app.view.ImageViewUtils
import kotlin.math.abs

class MediaInfoHolder(private val activity: FeedThemeMediaActivity) : FeedCardHolder {
    val binding: MediaCoverBinding2
    /**
     * Created once per holder and read by MediaCoverTarget through holder, so both requests follow
     * the activity's lifecycle.
     */
    private val requestManager: RequestManager = Glide.with(activity)

    /**
     * The layout must be set before inflate. A stub can be inflated only once.
     */
    init {
        // 添加布局
        activity.binding.viewStub.layoutResource = R.layout.feed_assemble_media_info_list_item
        binding = MediaCoverBinding2.bind(activity.binding.viewStub.inflate())
    }

    override val view: ConstraintLayout
        get() = binding.root

    override fun createBehavior(): MediaInfoBehavior {
        return MediaInfoBehavior(binding)
    }

    /**
     * The chosen URL, largeCover if non-empty, else cover, else empty, passes through
     * stripImageStyle. Its options combine defaultCover for the type with 6dp rounded corners in
     * pixels. With no override, Glide sizes the load to the view.
     */
    fun bindShow(show: Show) {
        requestManager.load(stripImageStyle(show.largeCover.takeIf { !it.isNullOrEmpty() } ?: show.cover ?: ""))
                .apply(defaultCover(show.type).apply(roundedCorners(DensityUtils.dpToPx(binding.root, 6)))).into(MediaCoverTarget(binding, show, this@MediaInfoHolder, binding.cover))
    }

    /**
     * Skips repeat work when the card already sits at half the offset, for example 20f for offset
     * 40.
     */
    override fun onOffsetChanged(offset: Int) {
        if (binding.root.translationY == offset / 2f) return
        binding.root.translationY = offset / 2f
        ShowInfoBinder.applyTranslation(binding,offset)
    }

    class MediaCoverTarget(private val binding: MediaCoverBinding2, private val show: Show, private val holder: MediaInfoHolder, view: ScaleImageView) : DrawableImageViewTarget(view) {

        override fun setDrawable(placeholder: Drawable?) {
            view.setImageDrawable(placeholder)
        }

        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
           showDrawable(drawable, transition)
        }

        /**
         * Leaves the cover's layout params as they are. "tv" and any unknown type both get the
         * movie background.
         */
        override fun onLoadStarted(drawable: Drawable?) {
            view.setImageDrawable(drawable)
            ImageViewUtils.setImageResource(binding.mediaCoverForeBg, 
                when (show.type) {
                    "tv" -> R.drawable.movie_background
                    "movie" -> R.drawable.movie_background
                    "game" -> R.drawable.game_background
                    "book" -> R.drawable.book_background
                    else -> R.drawable.movie_background
                }
            )
            ShowInfoBinder.bindInfo(holder.binding, show)
        }

        /**
         * onResourceReady is overridden without calling the base, so an Animatable drawable is
         * started here.
         */
        fun showDrawable(resource: Drawable, transition: Transition<in Drawable>?) {
            view.setImageDrawable(resource)
            if (resource is Animatable) {
                resource.start()
            }
            // A second request for the largeCover-or-cover URL, not passed through
            // stripImageStyle, decoded as a bitmap into mediaCoverBg at 150 by 100 with
            // RoundedCornersTransformation(50, 10).
            holder.requestManager.asBitmap().load(show.largeCover.takeIf { !it.isNullOrEmpty() } ?: show.cover
            ?: "").apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(50, 10)).override(150, 100)).into(holder.binding.mediaCoverBg)
            ImageViewUtils.setImageResource(binding.mediaCoverForeBg, 
                when (show.type) {
                    "tv" -> R.drawable.movie_background
                    "movie" -> R.drawable.movie_background
                    "game" -> R.drawable.game_background
                    "book" -> R.drawable.book_background
                    else -> R.drawable.movie_background
                }
            )
            ShowInfoBinder.bindInfo(holder.binding, show)
        }
    }

    /**
     * The first positive height is the fixed base. The layout height becomes base plus offset.
     */
    class MediaInfoBehavior(private val binding: MediaCoverBinding2) : SimpleMultiListener() {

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
            // Stays 0 until the layout is measured, so the capture is retried on later calls.
            if (lastHeight == 0) {
                lastHeight = layout.height
            }
            if (lastHeight > 0) {
                // Base 400 and offset 100 give scale 1 + 0.25 * 2 = 1.5, translation 50 and height
                // 500.
                val scale = 1 + ((offset / lastHeight.toFloat()) * 2)
                binding.mediaCoverBg.scaleX = scale
                binding.mediaCoverBg.scaleY = scale
                binding.mediaCoverBg.translationY = offset / 2f
                binding.mediaCoverForeBg.scaleX = scale
                binding.mediaCoverForeBg.scaleY = scale
                binding.mediaCoverForeBg.translationY = offset / 2f
                // The cover scales only while the card's y is within one pixel of zero. Otherwise
                // it is reset to 1.
                if (abs(layout.y - 0f) < 1) {
                    // y 为0 时，
                    binding.cover.scaleX = scale
                    binding.cover.scaleY = scale
                } else {
                    // 非 y = 0 时，还原原始大小
                    binding.cover.scaleX = 1f
                    binding.cover.scaleY = 1f
                }
                binding.cover.translationY = offset / 2f
                // set the layout height
                val layoutParams = layout.layoutParams
                layoutParams.height = lastHeight + offset
                layout.layoutParams = layoutParams
            }
        }
    }
}
