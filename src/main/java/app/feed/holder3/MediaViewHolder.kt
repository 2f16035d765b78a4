/*
 * Shows a publish-progress row whose cover is chosen by post type. Photo posts use the first
 * photo, videos use mediaCover, and every other type uses an empty string. bind loads the cover
 * and then runs the shared presenter. refresh only re-runs the presenter.
 */
package app.feed.holder3

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishProgressState

import com.bumptech.glide.Glide

import app.feed.holder.FeedActionListener
import app.feed.holder.PublishStatePresenter

import app.text2.AppUtils

import app.binding.PublishProgressMediaBinding

class MediaViewHolder(
  private val binding: PublishProgressMediaBinding,
  listener: FeedActionListener,
) : RecyclerView.ViewHolder(binding.root) {

  private val delegate = PublishStatePresenter(this, listener)

  fun bind(state: PublishProgressState?) {
    state ?: return

    // 特有逻辑：视频/图片封面
    val mediaCover = when (state.publishFeedData.type) {
      "photo" -> state.publishFeedData.photos?.get(0)
      "video" -> state.publishFeedData.mediaCover
      "text" -> ""
      else -> ""
    }

    Glide.with(itemView)
      .load(mediaCover ?: "")
      .apply(AppUtils.defaultCover("photo"))
      .into(binding.cover)

    delegate.bindState(state)
  }

  fun refresh(state: PublishProgressState?) {
    state?.let { delegate.bindState(it) }
  }

  companion object {
    fun create(parent: ViewGroup, listener: FeedActionListener): MediaViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = PublishProgressMediaBinding.inflate(inflater, parent, false)
      return MediaViewHolder(binding, listener)
    }
  }
}
