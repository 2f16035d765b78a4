/*
 * Shows a publish-progress row whose photo is loaded through Glide into a custom target. Once the
 * picture arrives, the image view's layout params are resized to its own proportions. bind starts
 * the load and then passes the state to the shared presenter. refresh only re-runs the presenter
 * and keeps the loaded image.
 */
package app.feed.holder3

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishProgressState

import com.bumptech.glide.Glide

import app.feed.holder.FeedActionListener
import app.feed.holder.PublishStatePresenter

import app.text2.AppUtils

import density.DensityUtils

import com.bumptech.glide.request.target.CustomViewTarget

import com.bumptech.glide.request.transition.Transition

import app.binding.FeedPublishProgressGameBinding

class ImageViewHolder(
  private val binding: FeedPublishProgressGameBinding,
  listener: FeedActionListener,
) : RecyclerView.ViewHolder(binding.root) {

  private val delegate = PublishStatePresenter(this, listener)

  fun bind(state: PublishProgressState?) {
    state ?: return

    // 按图片宽高调整封面布局
    Glide.with(itemView)
      .load(state.publishFeedData.mediaCover)
      .apply(AppUtils.defaultCover(state.publishFeedData.mediaType).apply(AppUtils.circleCrop(DensityUtils.dpToPx(itemView, 3))))
      .into(object : CustomViewTarget<ImageView, Drawable>(binding.ivPhoto) {
        override fun onResourceReady(
          resource: Drawable,
          transition: Transition<in Drawable>?,
        ) {
          binding.ivPhoto.setImageDrawable(resource)
          // For example, a 1080 x 1920 picture passes 1080f and 1920f, and the params returned by
          // applyRatioMargins are set back on ivPhoto.
          val photoWidth = resource.intrinsicWidth
          val photoHeight = resource.intrinsicHeight
          binding.ivPhoto.setLayoutParams(
            AppUtils.applyRatioMargins(
              itemView.context,
              binding.ivPhoto.layoutParams,
              photoWidth.toFloat(),
              photoHeight.toFloat()
            )
          )
        }

        // Glide calls this when the request is cleared or the view is reused. Showing the
        // placeholder drops the view's reference to the old resource.
        override fun onResourceCleared(placeholder: Drawable?) {
          binding.ivPhoto.setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
        }
      })

    delegate.bindState(state)
  }

  fun refresh(state: PublishProgressState?) {
    state?.let { delegate.bindState(it) }
  }

  companion object {
    fun create(parent: ViewGroup, listener: FeedActionListener): ImageViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = FeedPublishProgressGameBinding.inflate(inflater, parent, false)
      return ImageViewHolder(binding, listener)
    }
  }
}
