/*
 * Shows a text post's publish progress by writing the post summary into a styled text cover. bind
 * sets the text, background and colour, then hands the state to the shared presenter. refresh only
 * re-runs the presenter and leaves the text unchanged.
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

import app.binding.FeedPublishProgressTextViewHolderBinding

/**
 * 文字类型 ViewHolder
 */
class TextViewHolder(
  private val binding: FeedPublishProgressTextViewHolderBinding,
  listener: FeedActionListener,
) : RecyclerView.ViewHolder(binding.root) {

  private val delegate = PublishStatePresenter(this, listener)

  fun bind(state: PublishProgressState?) {
    state ?: return

    // 特有逻辑：渲染文字
    binding.ivCover.apply {
      text = state.publishFeedData.summary
      // Without textBackground, a default FeedTextStyle supplies both the background and the text
      // colour resource.
      val style = state.publishFeedData.textBackground ?: FeedTextStyle()
      ViewBackgroundHelper.setBackground(this, style.itemBackground)
      // getColor takes a resource id, so textColor must name a color resource.
      setTextColor(ContextCompat.getColor(context, style.textColor))
    }

    delegate.bindState(state)
  }

  fun refresh(state: PublishProgressState?) {
    state?.let { delegate.bindState(it) }
  }

  companion object {
    fun create(parent: ViewGroup, listener: FeedActionListener): TextViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = FeedPublishProgressTextViewHolderBinding.inflate(inflater, parent, false)
      return TextViewHolder(binding, listener)
    }
  }
}
