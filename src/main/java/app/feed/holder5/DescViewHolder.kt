/*
 * Shows a feed's text description in a list row, tinting the text and the cover background from
 * the feed's show theme when one exists, and reports taps on the row to the listener with the
 * current position and feed. bind fills the views and stores the feed; setFeed only replaces the
 * feed that a later tap reports.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo

import app.binding.ThemeTextItemBinding
import app.ui.viewholder.OnItemClickListener
import app.util.StringUtils

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 文字 ItemView View holder.
 */
class DescViewHolder(
  itemView: ViewGroup,
  private val listener: OnItemClickListener<Any?>?,
  private val binding: ThemeTextItemBinding = ThemeTextItemBinding.inflate(
    LayoutInflater.from(itemView.context),
    itemView,
    false
  )
) : RecyclerView.ViewHolder(binding.root) {

  private var feed: FeedInfo? = null

  init {
    binding.frameRoot.setOnClickListener {
      // With no feed stored, a tap calls no listener but is still tracked below.
      feed?.let {
        listener?.onItemClick(layoutPosition, feed!!)
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
  }

  fun bind(feed: FeedInfo?) {
    this.feed = feed

    // Blank lines are removed from the description before it is shown.
    binding.tvContent.text = StringUtils.removeBlankLines(feed?.desc)

    // Color and background change only when both show and textBackground are present; otherwise
    // the recycled views keep what an earlier bind set.
    feed?.show?.let { show ->
      show.textBackground?.let { theme ->
        binding.tvContent.setTextColor(
          ContextCompat.getColor(
            binding.tvContent.context,
            theme.textColor
          )
        )
        theme.applyBackground(binding.ivCover)
      }
    }
  }

  fun setFeed(feed: FeedInfo?) {
    this.feed = feed
  }
}
