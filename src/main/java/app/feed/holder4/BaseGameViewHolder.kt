package app.feed.holder4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FeedDetailMediaItemBinding
import app.image.ImageSizeType
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import detailholder.HolderListener

/**
 * The media row of the feed detail screen (movie, tv, book; games through [GameViewHolder]): the
 * cover, title, info line and grade of the feed's show. The add button opens the grade page, the
 * row opens the media's theme page and the tag bar the theme's feeds. Clicks read the feed of the
 * last [bind].
 */
open class BaseGameViewHolder(
    val currentBinding: FeedDetailMediaItemBinding,
    private val listener: HolderListener?
) : BaseViewHolder2(currentBinding.root) {

    private var feed: Feed? = null

    init {
        currentBinding.btnAdd.setOnClickListener { v ->
            feed?.let { listener?.openMediaGrade(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        currentBinding.tagBarLayout.setOnClickListener { v ->
            feed?.let { listener?.openThemeFeed(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        itemView.setOnClickListener { v ->
            feed?.let { listener?.openThemeMedia(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun bind(feed: Feed?) {
        this.feed = feed
        val show = feed?.feedInfo?.show
        // A feed without a show collapses the row.
        if (StatusBarUtils.toggleItemCollapse(this, show)) {
            return
        }
        show ?: return
        Glide.with(itemView)
            .load(show.cover ?: "")
            .apply(MediaImageUtils.thumbnailOptions)
            .into(currentBinding.showCover)
        currentBinding.showName.text = show.title
        currentBinding.showTag.text = itemView.resources.getString(
            R.string.feed_music_info,
            show.firstInfo ?: "",
            show.secondInfo ?: "",
        )
        val grade = show.rate
        if (grade?.decimal != null) {
            currentBinding.showGrade.visibility = View.VISIBLE
            currentBinding.showGrade.text = grade.toString()
        } else {
            currentBinding.showGrade.visibility = View.GONE
        }
        currentBinding.tvGradeCount.text =
            itemView.resources.getString(R.string.detail_share_count, show.ratorCount)
        currentBinding.tvRate.text = show.myRate?.toString() ?: ""
        currentBinding.btnAdd.setText(R.string.feed_theme_grade)
        // The cover's width to height ratio; 0 (cover left as it is) when the show has no size.
        val ratio = if (show.coverHeight > 0) show.coverWidth.toFloat() / show.coverHeight else 0f
        bindGame(ratio, show)
    }

    /** Sizes the cover by the show's width to height ratio (passed as maxWidth). */
    open fun bindGame(maxWidth: Float, show: Show) {
        ImageScaleUtils.computeScaledWidth(
            ImageSizeType.BIG,
            show,
            currentBinding.showCover,
            maxWidth,
            1f, false
        )
    }

    override fun clearImages() {
        clearImageViews(currentBinding.showCover)
    }

    companion object FACTORY {
        fun create(parent: ViewGroup, listener: HolderListener?): BaseGameViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedDetailMediaItemBinding.inflate(inflater, parent, false)
            return BaseGameViewHolder(binding, listener)
        }
    }
}
