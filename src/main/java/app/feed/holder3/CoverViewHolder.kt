/*
 * Shows a publish-progress row whose cover image is loaded from the feed data's mediaCover, with
 * default-cover options picked by mediaType. bind draws the cover and then hands the state to the
 * shared presenter. refresh skips the image and only re-runs the presenter, so it suits updates
 * where the cover has not changed.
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

class CoverViewHolder(
  private val binding: PublishProgressMediaBinding,
  listener: FeedActionListener,
) : RecyclerView.ViewHolder(binding.root) {

  private val delegate = PublishStatePresenter(this, listener)

  fun bind(state: PublishProgressState?) {
    // A null state leaves the recycled row as it was.
    state ?: return

    Glide.with(itemView)
      .load(state.publishFeedData.mediaCover)
      .apply(AppUtils.defaultCover(state.publishFeedData.mediaType))
      .into(binding.cover)

    delegate.bindState(state)
  }

  fun refresh(state: PublishProgressState?) {
    state?.let { delegate.bindState(it) }
  }

  companion object {
    fun create(parent: ViewGroup, listener: FeedActionListener): CoverViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = PublishProgressMediaBinding.inflate(inflater, parent, false)
      return CoverViewHolder(binding, listener)
    }
  }
}
