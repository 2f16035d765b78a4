/*
 * Shows a feed post's single photo or a video's cover. OnePhotoViewHolder reads the photo's big
 * width:height ratio and sorts it into three layouts: wide photos (at least 4/3) drop the padding
 * and rounding, tall photos (at most 3/4) get a fixed 3/4 width weight, and those in between use
 * their own ratio with fit-center scaling. A second split on the same 3/4 threshold picks the
 * loader: tall photos go through PhotoImageUtils with a computed width, and the rest go straight
 * to Glide with the big URL. FeedVideoItem sizes a video cover by its ratio, shows its length, and
 * recycle clears its Glide load.
 */
package app.feed.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.binding.FeedPhoto1ItemBinding
import app.binding.MediaPlayViewBinding
import app.util.ScreenUtils
import base.BaseViewHolder2
import app.image.ImageSizeType
import ext.ColorResolver
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedVideo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.WeightFrameLayout
import cn.com.cybetix.soda.app.widget.WeightImageView
import com.bumptech.glide.Glide

class OnePhotoViewHolder(private val binding: FeedPhoto1ItemBinding) :
    BaseViewHolder2(binding.root) {

    companion object {
        fun create(parent: ViewGroup, attachToRoot: Boolean): OnePhotoViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = FeedPhoto1ItemBinding.inflate(layoutInflater, parent, attachToRoot)
            return OnePhotoViewHolder(binding)
        }
    }

    /**
     * Screen width divided by 1.77778; e.g. 1080 px gives 607.
     */
    private val imageWidth: Int = (ScreenUtils.screenWidth() / 1.77778f).toInt()
    private var imageView: WeightImageView
    private var frameLayout: WeightFrameLayout
    private var cornerRadius = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_very_small)
    private var photoSpacing = ColorResolver.getDimensionPixelSize(this, R.dimen.spacing_photo)

    init {
        imageView = binding.ivPhoto1
        frameLayout = binding.container
    }

    override fun clearImages() {
        clearImageViews(imageView)
    }

    fun bind(photos: List<Photo>?) {
        val photo = ListUtils.getItemSafe(photos, 0)

        if (photo != null) {
            // e.g. 1600 by 900 gives about 1.78 and takes the wide branch. A zero height with a
            // positive width gives Infinity, which is also wide; 0 by 0 gives NaN, which fails
            // both comparisons and falls to the else branch.
            val ratio = photo.bigWidth / photo.bigHeight.toFloat()

            when {
                ratio >= 4 / 3f -> {
                    frameLayout.setPadding(0, 0, 0, 0)
                    // Each branch removes the previous drawable first, because the holder is
                    // reused for other photos and the old bitmap would otherwise show at the new
                    // size.
                    imageView.setImageDrawable(null)
                    imageView.setBaseHeight(-1f)
                    ImageScaleUtils.setLayoutSize(imageView, -1, -1, false)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.setRoundRadius(0)

                    Glide.with(itemView)
                        .load(StatusBarUtils.getPhotoBigUrl(photo))
                        .dontTransform()
                        .into(imageView)
                }
                // The weight stays at 3/4 however tall the photo is; e.g. 900 by 1600 (0.56) still
                // gets 0.75.
                ratio <= 3 / 4f -> {
                    frameLayout.setPadding(0, photoSpacing, 0, photoSpacing)
                    imageView.setImageDrawable(null)
                    // 占比宽度
                    val heightWeight = 3 / 4f
                    imageView.setBaseWidth(heightWeight)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.setRoundRadius(cornerRadius)
                }
                else -> {
                    frameLayout.setPadding(0, photoSpacing, 0, photoSpacing)
                    imageView.setImageDrawable(null)
                    // 占比宽度
                    val heightWeight = ratio
                    imageView.setBaseWidth(heightWeight)
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    imageView.setRoundRadius(cornerRadius)
                }
            }
            // The local imageWidth shadows the field: with a field of 607 and a photoSpacing of
            // 16, it is (607 - 32) * 0.75 = 431.25.
            if (ratio <= 3 / 4f) {
                // 占比宽度
                val heightWeight = 3 / 4f
                // 长图按最大占位宽度加载
                val imageWidth = ((imageWidth - 2 * photoSpacing) * heightWeight).toFloat()
                PhotoImageUtils.loadPhoto(imageView, photo, imageWidth, 3 / 4f, ImageSizeType.BIG)
            } else {
                // Photos wider than 3/4, including the wide branch, are loaded here with
                // photoOptions built from the photo.
                Glide.with(itemView)
                    .load(StatusBarUtils.getPhotoBigUrl(photo))
                    .apply(MediaImageUtils.photoOptions(photo))
                    .dontTransform()
                    .into(imageView)
            }
        } else {
            // Without a photo only the placeholder colour is set; padding, weight and radius keep
            // whatever the previous bind left.
            imageView.setImageResource(R.color.photo_placeholder_default_background_color)
        }
    }
}

/**
 * The video part of a feed row: the video's cover, sized by its width:height, and its length.
 */
class FeedVideoItem(private val binding: MediaPlayViewBinding) {

    fun bindVideo(video: FeedVideo?) {
        // Without a video the cover shows only the placeholder colour.
        if (video == null) {
            binding.photo.setImageResource(R.color.photo_placeholder_default_background_color)
            // Cleared so a reused view doesn't keep the previous video's length.
            binding.time.text = ""
            return
        }
        binding.time.text = FeedVideo.timestampToMSS(binding.root.context, video.duration)
        // width / height, e.g. 1920 by 1080 gives about 1.78. A non-positive height keeps the
        // layout's own size.
        if (video.height > 0) {
            binding.container.setBaseWidth(video.width * 1f / video.height)
        }
        // The cover is loaded with options built from the placeholder colour, so the same colour
        // shows before the cover arrives.
        Glide.with(binding.photo)
            .load(video.cover)
            .apply(MediaImageUtils.colorOptions(ResourceUtils.getColor(R.color.photo_placeholder_default_background_color)))
            .into(binding.photo)
    }

    /**
     * Glide's clear cancels any pending load and frees the cover, so a recycled view can't receive
     * the old video's image.
     */
    fun recycle() {
        Glide.with(binding.photo).clear(binding.photo)
    }
}
