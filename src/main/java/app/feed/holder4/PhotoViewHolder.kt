/*
 * Shows one full-size photo in a WeightImageView sized to the photo's aspect ratio. The load uses
 * a placeholder and error color taken from the photo or a default. PhotoImageTarget receives the
 * loaded image. Once it reports an aspect ratio, it runs the base handling and then attaches a
 * SwipeBackLayout zoom viewer to the photo view. recycle clears the image through the base
 * holder's clearImage.
 */
package app.feed.holder4

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import app.binding.FeedDetailPhotoListItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import cn.com.cybetix.soda.app.widget.WeightImageView
import com.bumptech.glide.Glide
import base.BaseViewHolder2
import com.bumptech.glide.request.RequestOptions
import zoom.SwipeBackLayout
import zoom.SwipeListener

internal class PhotoViewHolder(private val binding: FeedDetailPhotoListItemBinding) :
    BaseViewHolder2(binding.root) {
    /**
     * Used when the photo has no color or its color is 0.
     */
    private val placeholderColor: Int =
        ResourceUtils.getColor(R.color.photo_placeholder_default_background_color)

    /**
     * Only logs the start and end of a zoom.
     */
    private class ZoomListener : SwipeListener {
        override fun onZoomEnd(view: View) {
            LogUtils.logRecord("SodaSwipeBackLayout", "结束ZOOM")
        }

        override fun onZoomStart(view: View) {
            LogUtils.logRecord("SodaSwipeBackLayout", "开始ZOOM")
        }
    }

    /**
     * The viewer is attached only when the context is an Activity; any exception is printed and
     * ignored.
     */
    private fun openViewer() {
        try {
            val context = itemView.context
            if (context is Activity) {
                SwipeBackLayout.Builder(context)
                    .setTarget(binding.photo)
                    .setAnimated(false)
                    .setImmersive(true)
                    .setInterpolator(OvershootInterpolator())
                    .setListener(ZoomListener())
                    .attach()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindPhoto(photo: Photo) {
        if (StatusBarUtils.toggleItemCollapse(this, photo)) {
            return
        }
        // Clears the old drawable first so a recycled row does not show the previous photo while
        // loading.
        binding.photo.setImageDrawable(null)

        // The base width is width/height; for example, 1200×800 gives 1.5. A height of 0 or less
        // gives -1f and avoids dividing by zero.
        if (photo.bigHeight <= 0) {
            binding.photo.setBaseWidth(-1f)
        } else {
            binding.photo.setBaseWidth(photo.bigWidth * 1f / photo.bigHeight)
        }
        // A color of 0 counts as unset and keeps the default.
        var color = placeholderColor
        photo.bigColor?.color?.let { c ->
            if (c != 0) {
                color = c
            }
        }

        // Removes any touch listener left on the photo view from an earlier binding.
        binding.photo.setOnTouchListener(null)

        Glide.with(itemView)
            .load(StatusBarUtils.getPhotoBigUrl(photo))
            .apply(RequestOptions().placeholder(ColorDrawable(color)).error(ColorDrawable(color)))
            .into(PhotoImageTarget(photo, this, binding.photo))
    }

    override fun recycle() {
        clearImage(binding.photo)
    }

    private class PhotoImageTarget(
        photo: Photo,
        private val holder: PhotoViewHolder,
        imageView: WeightImageView,
    ) : DrawableImageTarget(imageView, photo) {
        override fun onAspectRatio(aspectRatio: Float, data: Any?) {
            onSizedLoaded(aspectRatio, data as Photo?)
        }

        /**
         * super runs first so the base ratio handling is applied before the viewer attaches. Each
         * sized load attaches the viewer again.
         */
        fun onSizedLoaded(aspectRatio: Float, photo: Photo?) {
            super.onAspectRatio(aspectRatio, photo)
            holder.openViewer()
        }
    }

    companion object {
        fun create(parent: ViewGroup): PhotoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedDetailPhotoListItemBinding.inflate(inflater, parent, false)
            return PhotoViewHolder(binding)
        }
    }
}
