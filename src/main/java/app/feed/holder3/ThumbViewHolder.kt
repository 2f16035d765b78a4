/*
 * Shows a publish-progress row with a thumbnail loaded from mediaCover into ivCover, using the
 * default cover options for its mediaType. bind loads the image and then runs the shared
 * presenter. refresh only re-runs the presenter, so progress updates do not restart the image
 * load.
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

import app.binding.FeedPublishProgressMusicBinding

class ThumbViewHolder(
  private val binding: FeedPublishProgressMusicBinding,
  listener: FeedActionListener,
) : RecyclerView.ViewHolder(binding.root) {

  private val delegate = PublishStatePresenter(this, listener)

  fun bind(state: PublishProgressState?) {
    state ?: return

    // Glide replaces any earlier request on ivCover, so a recycled holder does not keep loading
    // the previous item's thumbnail.
    Glide.with(itemView)
      .load(state.publishFeedData.mediaCover)
      .apply(AppUtils.defaultCover(state.publishFeedData.mediaType))
      .into(binding.ivCover)

    delegate.bindState(state)
  }

  fun refresh(state: PublishProgressState?) {
    state?.let { delegate.bindState(it) }
  }

  companion object {
    fun create(parent: ViewGroup, listener: FeedActionListener): ThumbViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = FeedPublishProgressMusicBinding.inflate(inflater, parent, false)
      return ThumbViewHolder(binding, listener)
    }
  }
}
