/*
 * Binds one numbered media entry (game, book, tv or other) of a profile theme list: picks a cover
 * URL, loads it with Glide in a style chosen by the show type, and fills the rating and the ranked
 * title. Games draw into a separate showCover view through CoverScaleListener, which pads that
 * view by the image's aspect ratio; every other type hides showCover and draws into ivCover. Taps
 * go to the listener with the position and the feed stored by bind, which setFeed can replace.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import cn.com.cybetix.soda.app.widget.ScaleImageView

import app.binding.ProfileThemeMediaItemBinding
import app.ui.viewholder.OnItemClickListener
import app.util.TypefaceCache
import app.text2.AppUtils

import app.view.ViewBackgroundHelper
import density.DensityUtils

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 书籍、剧集、游戏等作品 ItemView View holder.
 */
class ShowViewHolder(
  itemView: ViewGroup,
  private val listener: OnItemClickListener<Any?>?,
  private val binding: ProfileThemeMediaItemBinding = ProfileThemeMediaItemBinding.inflate(
    LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root) {

  private var feed: FeedInfo? = null

  fun bind(feed: FeedInfo?) {
    // A null feed returns before anything is set, so the row and the stored feed keep what the
    // previous binding left.
    if (feed == null) return
    feed.show?.let { show ->
      val category = show.type
      val cover = show.cover
      // Prefers cover and falls back to largeCover; when both are null or empty, Glide is given an
      // empty string.
      val coverUrl = if (!cover.isNullOrEmpty()) {
        cover
      } else {
        show.largeCover ?: ""
      }

      when (category) {
        "game" -> {
          // 游戏
          ViewBackgroundHelper.setBackground(binding.ivCover, R.color.day_f0_night_00)
          // Clears any image left in ivCover so only the background color shows behind the game
          // cover.
          binding.ivCover.setImageResource(0)

          val showCoverImage = binding.showCover
          showCoverImage.visibility = View.VISIBLE
          val padding = DensityUtils.dpToPx(showCoverImage, 2)

          Glide.with(itemView)
            .load(coverUrl)
            .apply(PhotoImageUtils.getFitCenterOptions(padding))
            .into(CoverScaleListener(showCoverImage, binding, show))
        }

        "book" -> {
          // 书籍
          ViewBackgroundHelper.setBackground(binding.ivCover, 0)

          // INVISIBLE rather than GONE keeps showCover's space in the layout while hidden.
          binding.showCover.visibility = View.INVISIBLE

          Glide.with(itemView)
            .load(coverUrl)
            .apply(PhotoImageUtils.getCenterCropOptions(DensityUtils.dpToPx(itemView, 2)))
            .into(binding.ivCover)
        }

        "tv" -> {
          // 剧集
          ViewBackgroundHelper.setBackground(binding.ivCover, 0)
          // The tv and other branches both strip the URL with AppUtils.stripImageStyle and differ
          // only in placeholder options.
          Glide.with(itemView)
            .load(AppUtils.stripImageStyle(coverUrl))
            .apply(MediaImageUtils.tvPlaceholder)
            .into(binding.ivCover)

          binding.showCover.visibility = View.INVISIBLE
        }

        else -> { // 其他类型
          ViewBackgroundHelper.setBackground(binding.ivCover, 0)
          Glide.with(itemView)
            .load(AppUtils.stripImageStyle(coverUrl))
            .apply(MediaImageUtils.moviePlaceholder)
            .into(binding.ivCover)

          binding.showCover.visibility = View.INVISIBLE
        }
      }

      binding.tvRate.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
      // A null rate sets null text, which clears the rating.
      binding.tvRate.text = show.rate?.toString()
      // 排序从1开始
      binding.tvName.text = itemView.resources.getString(
        R.string.profile_theme_list_media_name,
        (layoutPosition + 1),
        show.title)
    }

    this.feed = feed
    // The listener is set again on each bind and reads this.feed when tapped, so a later setFeed
    // changes what is reported.
    binding.layout.setOnClickListener {
      this.feed?.let {
        listener?.onItemClick(layoutPosition, this.feed!!)
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
  }

  fun setFeed(feed: FeedInfo?) {
    this.feed = feed
  }

  /**
   * 根据游戏封面的宽高比调整封面的内边距
   */
  class CoverScaleListener(
    view: ScaleImageView,
    private val binding: ProfileThemeMediaItemBinding,
    show: Show
  ) : DrawableImageTarget(view, show) {

    override fun onAspectRatio(aspectRatio: Float, model: Any?) {
      // The model is cast to Show; a model of any other type throws ClassCastException.
      val show = model as Show
      applyMargins(aspectRatio, show)
    }

    /**
     * Each branch replaces all four paddings, so nothing from an earlier image remains. Example:
     * ratio 1.2 is below 1.4833f but at least 1.0875f, giving 4dp at start and end; ratio 0.5
     * falls through every test and gets 8dp at top and bottom with no side padding.
     */
    fun applyMargins(aspectRatio: Float, model: Show) {
      val view = binding.showCover
      // 按宽高比区间设置内边距
      if (aspectRatio >= 1.4833f) {
        ViewCompat.setPaddingRelative(
          view,
          DensityUtils.dpToPx(view, 3),
          0,
          DensityUtils.dpToPx(view, 3),
          0
        )
      } else if (aspectRatio >= 1.0875f) {
        ViewCompat.setPaddingRelative(
          view,
          DensityUtils.dpToPx(view, 4),
          0,
          DensityUtils.dpToPx(view, 4),
          0
        )
      } else if (aspectRatio >= 0.8673f) {
        ViewCompat.setPaddingRelative(
          view,
          DensityUtils.dpToPx(view, 5),
          0,
          DensityUtils.dpToPx(view, 5),
          0
        )
      } else if (aspectRatio >= 0.7757f) {
        ViewCompat.setPaddingRelative(
          view,
          DensityUtils.dpToPx(view, 6),
          0,
          DensityUtils.dpToPx(view, 6),
          0
        )
      } else if (aspectRatio >= 0.6929f) {
        ViewCompat.setPaddingRelative(
          view,
          DensityUtils.dpToPx(view, 8),
          0,
          DensityUtils.dpToPx(view, 8),
          0
        )
      } else {
        ViewCompat.setPaddingRelative(
          view,
          0,
          DensityUtils.dpToPx(view, 8),
          0,
          DensityUtils.dpToPx(view, 8)
        )
      }
    }
  }
}
