/*
 * Shows an activity post's publish progress as a text cover built from the activity's title and
 * description, coloured from the post's text style. bind fills the text cover and then passes the
 * state to the shared presenter. refresh only re-runs the presenter and leaves the cover text as
 * it is.
 */
package app.feed.holder3

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishProgressState

import app.feed.holder.FeedActionListener
import app.feed.holder.PublishStatePresenter

import app.view.ViewBackgroundHelper

import app.binding.PublishProgressItemBinding

/**
 * 活动类型 ViewHolder
 */
class MeetUpViewHolder(
  private val binding: PublishProgressItemBinding,
  listener: FeedActionListener,
) : RecyclerView.ViewHolder(binding.root) {

  private val delegate = PublishStatePresenter(this, listener)

  fun bind(state: PublishProgressState?) {
    state ?: return

    // 特有逻辑：渲染文字封面
    binding.ivCover.apply {
      // Missing parts become empty strings around the newline. For example, title "Hike" with no
      // activity description gives "Hike\n".
      text = "${state.publishFeedData.activityInfo?.title ?: ""}\n${state.publishFeedData.activityInfo?.desc ?: ""}"
      // A post without textBackground falls back to a default-constructed FeedTextStyle, which
      // supplies both background and colour.
      val style = state.publishFeedData.textBackground ?: FeedTextStyle()
      ViewBackgroundHelper.setBackground(this, style.itemBackground)
      // textColor is a color resource id, resolved against this view's context.
      setTextColor(ContextCompat.getColor(context, style.textColor))
    }

    delegate.bindState(state)
  }

  fun refresh(state: PublishProgressState?) {
    state?.let { delegate.bindState(it) }
  }

  companion object {
    fun create(parent: ViewGroup, listener: FeedActionListener): MeetUpViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = PublishProgressItemBinding.inflate(inflater, parent, false)
      return MeetUpViewHolder(binding, listener)
    }
  }
}
