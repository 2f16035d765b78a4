/*
 * Shows a music result in search and lets the user start playback from it. bind keeps the FeedItem
 * and, when its data is a MediaItem, fills cover, title, info, count and tip from the wrapped
 * SearchMedia and sets the player control from the wrapper's action and progress. Two click
 * handlers installed in init read that stored item: a row click reports the whole FeedItem, while
 * a player press reports the media id as a string together with the media and the wrapper's
 * action. clearImage cancels the Glide request into the photo view.
 */
package app.search.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.SearchFeedMusicItemBinding
import app.ui.viewholder.OnItemClickListener
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.search.entity.SearchMedia
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ext.ColorResolver
import app.feed.holder.OnItemPlayListener
import searchitem.FeedItem
import searchitem.MediaItem

/**
 * 搜索音乐 ViewHolder
 *
 * - 内部持有 itemClickListener 和 actionClickListener
 * - rootView 点击 → onItemClick(position, item)
 * - player 播放按钮点击 → onItemPlay(position, mediaId, media, action)
 * - clearImage() 释放 Glide 资源
 */
class SearchMusicViewHolder private constructor(
    private val binding: SearchFeedMusicItemBinding,
    private val listener: OnItemClickListener<Any?>?,
    private val actionListener: OnItemPlayListener<SearchMedia>?
) : BaseViewHolder2(binding.root) {

    private var boundItem: FeedItem? = null

    init {
        // 条目点击 → 回调 onItemClick
        itemView.setOnClickListener { v ->
            boundItem?.takeIf { it.data is MediaItem }?.let { item ->
                listener?.onItemClick(layoutPosition, item)
            }
            // Tracking runs on every row click, whether or not a MediaItem was bound.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 播放按钮点击 → 回调 onItemPlay
        binding.player.setOnClickListener { v ->
            (boundItem?.data as? MediaItem)?.let { mediaWrapper ->
                mediaWrapper.media?.let { music ->
                    actionListener?.onItemPlay(
                        layoutPosition,
                        music.id.toString(),
                        music,
                        mediaWrapper.action
                    )
                }
            }
            // As with the row, tracking runs on every press; the play callback fires only when the
            // wrapper's media is non-null, and the id goes out via toString, so id 42 arrives as
            // "42".
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun clearImage() {
        Glide.with(itemView).clear(binding.ivPhoto)
    }

    fun bind(item: FeedItem) {
        // Stored before the type check so both click handlers follow the latest bind; when the
        // data is not a MediaItem they report nothing.
        boundItem = item
        val mediaWrapper = item.data as? MediaItem
        if (mediaWrapper != null) {
            bindMusicItemView(mediaWrapper)
        } else {
            // A payload that is not a MediaItem blanks the three text fields.
            binding.tvName.text = ""
            binding.tvContent.text = ""
            binding.tvCount.text = ""
        }
    }

    private fun bindMusicItemView(mediaWrapper: MediaItem) {
        //解出数据
        val media: SearchMedia? = mediaWrapper.media
        // When media is null the image and text views are left as they were, but the player block
        // below still runs and hides the player.
        if (media != null) {
            // The cover URL goes to Glide unchanged, with the music placeholder options applied.
            Glide.with(itemView).load(media.cover).apply(MediaImageUtils.musicPlaceholder).into(binding.ivPhoto)

            binding.tvName.text = media.title
            binding.tvContent.text = media.firstInfo

            // media.count fills the format argument of search_music_count_tip.
            binding.tvCount.text = ColorResolver.getString(this, R.string.search_music_count_tip, media.count)
            // 数量为0时，字体颜色弱化为灰色
            if (media.count == 0) {
                // Both branches set colour and typeface, so a recycled row never keeps the count
                // style of the row it showed before.
                binding.tvCount.setTextColor(ContextCompat.getColor(binding.tvCount.context, R.color.day_aa_night_66))
                binding.tvCount.apply { setTypeface(Typeface.DEFAULT) }
            } else {
                binding.tvCount.setTextColor(ContextCompat.getColor(binding.tvCount.context, R.color.day_44_night_cf))
                binding.tvCount.apply { setTypeface(Typeface.DEFAULT_BOLD) }
            }
            // tvTip visibility is set on every bind with media, so a recycled row does not keep
            // the earlier state.
            if (media.add) {
                binding.tvTip.visibility = View.VISIBLE
            } else {
                binding.tvTip.visibility = View.GONE
            }
        }
        // 音乐播放器（有音乐 URL 时显示）
        val music: SearchMedia? = mediaWrapper.media
        // The player shows only for non-null media with a non-empty musicUrl. It binds action
        // and progress from the wrapper, not from the media.
        if (music === null || music.musicUrl.isNullOrEmpty()) {
            binding.player.visibility = View.GONE
        } else {
            binding.player.visibility = View.VISIBLE
            // Action and progress come from the MediaItem wrapper, so the control shows the
            // wrapper's current state each time the row is bound.
            binding.player.setState(mediaWrapper.action, mediaWrapper.progress)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: OnItemClickListener<Any?>?,
            actionListener: OnItemPlayListener<SearchMedia>?
        ): SearchMusicViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val binding = SearchFeedMusicItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // Both listeners may be null; the click handlers then only record tracking.
            return SearchMusicViewHolder(binding, listener, actionListener)
        }
    }
}
