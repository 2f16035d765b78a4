/*
 * Binds a music or show item: its cover, title and info line, an add/grade button, a share count
 * and a player control. bindFeed starts the cover load through CoverImageTarget. The title, info
 * line and player are filled not in bindFeed but when that target reports a failure or an aspect
 * ratio, through bindShowInfo and updatePlayer. currentWrapper is set only at the end of a full
 * bind, so the three click listeners from init do nothing for items that stopped early. A tap on
 * the player sends the listener the opposite action of the wrapper's current one, along with the
 * layout position.
 */
package app.feed.holder4

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.binding.FeedDetailMusicItemBinding
import cn.com.cybetix.soda.app.main.feed.FeedDetailAdapter.FeedAdapterListener
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseViewHolder2
import ext.ColorResolver

internal class MusicViewHolder(
    val binding: FeedDetailMusicItemBinding,
    private val listener: FeedAdapterListener?,
) : BaseViewHolder2(binding.root) {
    /**
     * These dimensions are resolved once per holder and reused by every bindFeed for the button
     * padding.
     */
    private val normalSpacing: Int = ColorResolver.dimenPx(this, R.dimen.spacing_normal)
    private val gradePaddingTop: Int = ColorResolver.dimenPx(this, R.dimen.feed_theme_grade_padding_top)
    private val gradePaddingStart: Int =
        ColorResolver.dimenPx(this, R.dimen.feed_theme_grade_padding_start)
    private val gradePaddingEnd: Int = ColorResolver.dimenPx(this, R.dimen.feed_theme_grade_padding_end)
    private var microSpacing: Int = ColorResolver.dimenPx(this, R.dimen.spacing_micro)

    /**
     * Read by all three click listeners at tap time; bindFeed sets it last.
     */
    private var currentWrapper: MusicPlayerInfoWrapper? = null

    init {
        // Opens the theme feed for the bound item; with no wrapper, only the tap is tracked.
        binding.layout.setOnClickListener { v ->
            currentWrapper?.currentFeed?.let { f ->
                listener?.openThemeFeed(f)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // This only fires while the button is enabled, which bindFeed allows only when
        // show.addTheMusic is false.
        binding.btnAdd.setOnClickListener { v ->
            currentWrapper?.currentFeed?.let { f ->
                listener?.openMediaGrade(f)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // An action of 3 sends 2. Any other value, including a null wrapper, sends 3.
        binding.player.setOnClickListener { v ->
            val action = if (currentWrapper?.action == 3) {
                2
            } else {
                3
            }
            // Both a show id and a feed are needed; if either is missing, the listener is not
            // called.
            val showId = currentWrapper?.currentFeed?.feedInfo?.show?.id?.toString()
            if (showId != null) {
                val feed = currentWrapper?.currentFeed
                if (feed != null) {
                    listener?.onPlayMedia(layoutPosition, showId, feed, action)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Keeps the holder and wrapper so the image callbacks can refill the text and player for the
     * same item.
     */
    private class CoverImageTarget(
        show: Show,
        val holder: MusicViewHolder,
        val wrapper: MusicPlayerInfoWrapper,
        imageView: ScaleImageView,
    ) : DrawableImageTarget(imageView, show) {
        /**
         * On a failed cover load the title, tag and player are still filled.
         */
        override fun onFailed(data: Any?) {
            val show = data as Show
            rebindHolder(show)
        }

        override fun onAspectRatio(aspectRatio: Float, data: Any?) {
            reloadCover(aspectRatio, data as Show?)
        }

        /**
         * The show argument is not read; the text comes from the stored wrapper.
         */
        fun rebindHolder(show: Show?) {
            holder.bindShowInfo(wrapper)
        }

        /**
         * Stops early if the context is a destroyed Activity, because Glide rejects loads for a
         * destroyed activity.
         */
        fun reloadCover(aspectRatio: Float, show: Show?) {
            try {
                if (holder.itemView.context is Activity) {
                    val activity = holder.itemView.context as Activity
                    if (activity.isDestroyed) {
                        return
                    }
                }
                holder.bindShowInfo(wrapper)
                // Loads the cover into the musicInfo view with thumbnail options; a null show
                // loads "".
                Glide.with(holder.itemView)
                    .load(show?.cover ?: "")
                    .apply(MediaImageUtils.thumbnailOptions)
                    .into(holder.binding.musicInfo)
            } catch (e: Exception) {
                // Any exception is logged and not rethrown, so a failing callback does not crash
                // the list.
                LogUtils.logException(e)
            }
        }
    }

    private fun bindShowInfo(wrapper: MusicPlayerInfoWrapper) {
        val show = wrapper.currentFeed?.feedInfo?.show
        binding.showName.text = show?.title
        // firstInfo and secondInfo fill the feed_music_info format; a null secondInfo becomes "".
        binding.showTag.text = itemView.resources.getString(
            R.string.feed_music_info,
            show?.firstInfo,
            show?.secondInfo ?: "",
        )
        updatePlayer(wrapper)
    }

    fun bindFeed(wrapper: MusicPlayerInfoWrapper?) {
        // currentWrapper is cleared first, so an item without a show, or a collapsed item, keeps
        // no wrapper for its clicks.
        currentWrapper = null
        // No show means nothing is bound, and currentWrapper stays null.
        if (wrapper?.currentFeed?.feedInfo?.show == null) {
            return
        }
        val show = wrapper.currentFeed?.feedInfo?.show ?: return
        // When toggleItemCollapse returns true, the rest of the bind is skipped.
        if (StatusBarUtils.toggleItemCollapse(this, show)) {
            return
        }

        // The target's callbacks, not this method, fill the title, tag and player.
        Glide.with(itemView)
            .load(show.cover)
            .apply(MediaImageUtils.musicPlaceholder)
            .into(CoverImageTarget(show, this, wrapper, binding.showCover))

        // Already added: a gray frame, a disabled button and even padding (normal horizontally,
        // micro vertically).
        if (show.addTheMusic) {
            binding.btnAdd.setBackgroundResource(R.drawable.button_gray_frame)
            binding.btnAdd.setTextColor(ColorResolver.getColor(this, R.color.pinkish_grey))
            binding.btnAdd.setText(R.string.feed_theme_had_add)
            binding.btnAdd.isEnabled = false
            ViewCompat.setPaddingRelative(
                binding.btnAdd,
                normalSpacing,
                microSpacing,
                normalSpacing,
                microSpacing,
            )
        } else {
            binding.btnAdd.setBackgroundResource(R.drawable.btn_white)
            binding.btnAdd.setTextColor(ColorResolver.getColor(this, R.color.white))
            // The label depends on type: "music" shows the add text, any other type shows the
            // grade text. The padding uses the grade values with micro at the bottom.
            if ("music" == show.type) {
                binding.btnAdd.setText(R.string.feed_theme_add)
            } else {
                binding.btnAdd.setText(R.string.feed_theme_grade)
            }
            binding.btnAdd.isEnabled = true
            ViewCompat.setPaddingRelative(
                binding.btnAdd,
                gradePaddingStart,
                gradePaddingTop,
                gradePaddingEnd,
                microSpacing,
            )
        }
        // The count comes from show.ratorCount.
        binding.tvShareCount.text =
            itemView.resources.getString(R.string.detail_share_count, show.ratorCount)
        currentWrapper = wrapper
    }

    /**
     * No image is cleared here; the next bindFeed starts a new cover load.
     */
    override fun recycle() {
    }

    fun updatePlayer(wrapper: MusicPlayerInfoWrapper) {
        // The player is visible only with a non-empty musicUrl; its state mirrors the wrapper's
        // action and progress.
        if (!StringUtils.isEmpty(wrapper.currentFeed?.feedInfo?.show?.musicUrl)) {
            binding.player.visibility = View.VISIBLE
            binding.player.setState(wrapper.action, wrapper.progress)
        } else {
            binding.player.visibility = View.GONE
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: FeedAdapterListener?): MusicViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedDetailMusicItemBinding.inflate(inflater, parent, false)
            return MusicViewHolder(binding, listener)
        }
    }
}
