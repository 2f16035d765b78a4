/*
 * Displays a TV, movie or other media result in search. create inflates the binding, init wires
 * one click handler, and bind fills the cover, title, info, count and score views from a
 * SearchMedia payload. The click handler reads the item stored by the last bind, so a click before
 * any bind only records tracking. clearImage cancels the Glide request into the cover view.
 */
package app.search.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.SearchFeedMediaBinding
import app.text2.stripImageStyle
import app.ui.viewholder.OnItemClickListener
import app.util.TypefaceCache
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.search.entity.SearchMedia
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ext.ColorResolver
import searchitem.FeedItem

/**
 * 搜索媒体 ViewHolder
 *
 * - 内部持有点击 listener，点击时直接回调 onItemClick
 * - clearImage() 释放 Glide 资源
 */
class SearchMediaViewHolder private constructor(
    private val binding: SearchFeedMediaBinding,
    private val listener: OnItemClickListener<Any?>?
) : BaseViewHolder2(binding.root) {

    /** 当前绑定的 item，用于点击时传递给 listener */
    private var boundItem: FeedItem? = null

    init {
        // The position is read from layoutPosition when the click happens, not when the row was
        // bound, and the tracking call runs on every click even when no listener is called.
        itemView.setOnClickListener { v ->
            boundItem?.takeIf { it.data is SearchMedia }?.let { item ->
                listener?.onItemClick(layoutPosition, item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun clearImage() {
        Glide.with(itemView).clear(binding.photo)
    }

    fun bind(item: FeedItem) {
        // Stored before the type check, so the click handler sees the latest item even when its
        // data is not SearchMedia, in which case clicks are not reported.
        boundItem = item
        val media = item.data as? SearchMedia ?: run {
            binding.photo.setImageDrawable(null)
            binding.name.text = ""
            binding.content.text = ""
            binding.desc.text = ""
            binding.count.text = ""
            return
        }
        // 优先使用封面图，封面为空时使用大图
        // GIF 地址去掉 OSS 样式处理参数
        val coverUrl = stripImageStyle(media.cover.takeIf { it?.isNotEmpty() == true } ?: media.largeCover ?: "")
        // The options picked from the type string are applied to the request; a null type is
        // mapped to "" and gets the photo options.
        Glide.with(itemView).load(coverUrl).apply(resolveTypeBadge(media.type ?: "")).into(binding.photo)

        binding.name.text = media.title
        binding.content.text = media.firstInfo
        binding.desc.text = media.secondInfo

        // media.count fills the format argument of search_media_count_tip.
        binding.count.text = ColorResolver.getString(this, R.string.search_media_count_tip, media.count)
        // 数量为0时，字体颜色弱化为灰色
        if (media.count == 0) {
            // Both branches set colour and typeface, since a recycled view would otherwise keep
            // the style of the row it last showed.
            binding.count.setTextColor(ContextCompat.getColor(binding.count.context, R.color.day_aa_night_66))
            binding.count.apply { setTypeface(Typeface.DEFAULT) }
        } else {
            binding.count.setTextColor(ContextCompat.getColor(binding.count.context, R.color.day_44_night_cf))
            binding.count.apply { setTypeface(Typeface.DEFAULT_BOLD) }
        }
        if (media.add) {
            binding.tip.visibility = View.VISIBLE
            // The score uses a typeface loaded from TypefaceCache, set on each bind where add is
            // true.
            binding.grade.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
            binding.grade.text = media.score.toString()
        } else {
            binding.tip.visibility = View.GONE
        }
    }

    /**
     * Maps "tv" and "movie" to their own options; any other string, including the empty one, falls
     * back to the photo options.
     */
    private fun resolveTypeBadge(type: String) = when (type) {
        "tv" -> MediaImageUtils.tvPlaceholder
        "movie" -> MediaImageUtils.moviePlaceholder
        else -> MediaImageUtils.photoPlaceholder
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?): SearchMediaViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val binding = SearchFeedMediaBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return SearchMediaViewHolder(binding, listener)
        }
    }
}
