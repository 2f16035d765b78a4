/*
 * Feeds a RecyclerView with exactly three guide cards built from a GuidePublishBean. updateData
 * stores the bean and its media type, copies up to three feed details into items, pads the rest
 * with FeedEmptyGuidePublishBean placeholders and then redraws everything. getItemViewType and
 * onCreateViewHolder choose a layout and a holder from the item's class and the current mediaType:
 * music and photo use album layouts, game and book get their own type, and everything else uses
 * the plain media layout. onBindViewHolder then gives filled cards to FeedCardHolder and
 * placeholders to EmptyCardHolder, which numbers them.
 */
package app.feed.adapter

import ext.ColorResolver
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedEmptyGuidePublishBean
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget


import app.util.ScreenUtils

import com.bumptech.glide.Glide

import base.BaseViewHolder2

import app.image.ImageSizeType

class GuideCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the cards by position and is rebuilt only by updateData.
     */
    private val items: MutableList<Any> = ArrayList(GUIDE_CARD_MAX_COUNT)
    private var guidePublish: GuidePublishBean? = null
    /**
     * Starts as movie and changes only when updateData gets a non-null bean, so a null update
     * keeps the previous media type for view types and binding.
     */
    private var mediaType = MOVIE_TYPE

    /**
     * Always three, even before updateData runs or when the bean is null; getItem supplies
     * placeholders for any position that items does not cover.
     */
    override fun getItemCount(): Int {
        return GUIDE_CARD_MAX_COUNT
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FeedInfo -> {
                // Filled cards: music and photo share the album layout, game and book get a
                // separate type so their holder can rescale covers, and anything else gets the
                // plain media card.
                when {
                    MediaImageUtils.isMusicType(mediaType) -> VIEW_TYPE_ALBUM_GUIDE
                    MediaImageUtils.isPhotoType(mediaType) -> VIEW_TYPE_ALBUM_GUIDE
                    MediaImageUtils.isGameOrBookType(mediaType) -> VIEW_TYPE_GUID_FEED_GAME_BOOK
                    else -> VIEW_TYPE_GUIDE_FEED
                }
            }
            else -> {
                // Placeholders only separate album-style media (music, photo) from the rest.
                if (MediaImageUtils.isMusicType(mediaType) || MediaImageUtils.isPhotoType(mediaType)) {
                    VIEW_TYPE_EMPTY_ALBUM_GUIDE
                } else {
                    VIEW_TYPE_GUIDE_EMPTY_FEED
                }
            }
        }
    }

    /**
     * Falls back in order to the stored item, then a placeholder of the current media type when a
     * bean is set, then a movie placeholder, so the result is never null.
     */
    fun getItem(position: Int): Any? {
        return items.getOrNull(position) ?: guidePublish?.run {
            FeedEmptyGuidePublishBean(mediaType)
        } ?: FeedEmptyGuidePublishBean(MOVIE_TYPE)
    }

    fun updateData(bean: GuidePublishBean?) {
        guidePublish = bean
        guidePublish?.let {
            mediaType = it.mediaType
        }
        // Items are cleared even when the bean is null, which leaves getItem to supply three movie
        // placeholders.
        items.clear()
        guidePublish?.run {
            feedDetails.takeIf { data ->
                data.size >= GUIDE_CARD_MAX_COUNT
            }?.let {
                // With three or more details only the first three are kept; for example, five
                // details fill positions 0 to 2.
                items.addAll(it.subList(0, GUIDE_CARD_MAX_COUNT))
            } ?: run {
                // For example, one detail gives that detail at position 0, followed by two
                // placeholders of the current media type.
                items.addAll(feedDetails)
                // Pad with empty placeholders up to the fixed card count
                for (index in 0 until GUIDE_CARD_MAX_COUNT - items.size) {
                    items.add(FeedEmptyGuidePublishBean(mediaType))
                }
            }
        }
        // Full refresh, because a change of mediaType can change the view type of every position.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both the item class and the holder class are checked; a mismatch leaves the view unbound
        // instead of throwing.
        if (item is FeedInfo) {
            if (holder is FeedCardHolder) {
                holder.bind(item, mediaType)
            }
        } else if (item is FeedEmptyGuidePublishBean) {
            if (holder is EmptyCardHolder) {
                // The placeholder's own media type is not read here; the adapter's mediaType
                // decides whether the rank is visible.
                holder.bindRank(position, mediaType)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recyclerViewHolder: BaseViewHolder2 =
            StatusBarUtils.inflateView(
                when (viewType) {
                    VIEW_TYPE_GUIDE_FEED -> R.layout.guide_card_inner_media_item
                    VIEW_TYPE_GUIDE_EMPTY_FEED -> R.layout.guide_card_inner_empty_media_item
                    VIEW_TYPE_ALBUM_GUIDE -> R.layout.guide_card_inner_music_item
                    VIEW_TYPE_EMPTY_ALBUM_GUIDE -> R.layout.guide_card_inner_empty_music_item
                    // Game and book reuse the plain media layout; only the holder's image handling
                    // differs.
                    VIEW_TYPE_GUID_FEED_GAME_BOOK -> R.layout.guide_card_inner_media_item
                    else -> R.layout.guide_card_inner_empty_media_item
                }, parent
            ).let {
            when (viewType) {
                VIEW_TYPE_GUIDE_FEED -> FeedCardHolder(it)
                VIEW_TYPE_ALBUM_GUIDE -> FeedCardHolder(it)
                VIEW_TYPE_GUID_FEED_GAME_BOOK -> FeedCardHolder(it)
                else -> EmptyCardHolder(it)
            }
        }
        return recyclerViewHolder
    }

    companion object {
        /**
         * Card count returned by getItemCount and used to trim and pad items.
         */
        private const val GUIDE_CARD_MAX_COUNT = 3
        private const val MOVIE_TYPE = "movie"
        /**
         * View-type ids compared in getItemViewType and onCreateViewHolder; each one must stay
         * distinct.
         */
        private const val VIEW_TYPE_GUIDE_FEED = 30001
        private const val VIEW_TYPE_GUIDE_EMPTY_FEED = 30002
        private const val VIEW_TYPE_EMPTY_ALBUM_GUIDE = 30003
        private const val VIEW_TYPE_ALBUM_GUIDE = 30004
        private const val VIEW_TYPE_GUID_FEED_GAME_BOOK = 30005
    }

    /**
     * Placeholder card with an add icon and a rank label; either view may be missing from the
     * inflated layout, so both lookups are nullable.
     */
    class EmptyCardHolder(itemView: View) : BaseViewHolder2(itemView) {
        private val addIcon: ImageView?
        private val rankText: TextView?

        init {
            addIcon = itemView.findViewById(R.id.iv_center_add)
            rankText = itemView.findViewById(R.id.tv_rank_no)
        }

        fun refresh() {
            addIcon?.let { clearImage(it) }
        }

        fun bindRank(position: Int, mediaType: String) {
            rankText?.run {
                // The rank is one-based: position 0 shows NO.1 and position 2 shows NO.3.
                text = String.format("NO.%d", position + 1)
            }
            // Only music hides the rank; photo placeholders share the album layout but still show
            // it.
            rankText?.visibility =
                if (MediaImageUtils.isMusicType(mediaType)) View.GONE else View.VISIBLE
        }
    }

    /**
     * Filled card that loads the show's cover into the add-icon view and shows the show's myRate
     * as its label.
     */
    class FeedCardHolder(itemView: View) : BaseViewHolder2(itemView) {
        private val addIcon: ImageView?
        private val rankText: TextView?
        private val radius = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_small)

        init {
            addIcon = itemView.findViewById(R.id.iv_center_add)
            rankText = itemView.findViewById(R.id.tv_rank_no)
        }

        fun refresh() {
            addIcon?.let { clearImage(it) }
        }

        fun bind(feedInfo: FeedInfo?, mediaType: String) {
            var url: String = ""
            // A missing feed, show or cover leaves url empty, and a missing myRate leaves the
            // label empty, so a recycled card does not keep the previous rating.
            var rank: String? = ""
            val feedDetails: Show? = feedInfo?.show
            url = feedDetails?.cover ?: url
            rank = feedInfo?.show?.myRate?.toString() ?: rank
            addIcon?.also {
                // Game and book covers are top-aligned and go through FeedCardImageTarget so their
                // size follows the image's aspect ratio; other types load straight into the view.
                if (MediaImageUtils.isGameOrBookType(mediaType)) {
                    it.scaleType = ImageView.ScaleType.FIT_START
                    Glide.with(it).load(url)
                        .apply(PhotoImageUtils.getCategoryOptions(mediaType, radius))
                        .into(FeedCardImageTarget(it, url, this@FeedCardHolder))
                } else {
                    Glide.with(it).load(url)
                        .apply(PhotoImageUtils.getCategoryOptions(mediaType, radius))
                        .into(it)
                }
            }
            rankText?.also {
                it.text = rank
            }
        }

        private class FeedCardImageTarget(
            private val targetView: ImageView,
            cover: String,
            private val holder: FeedCardHolder
        ) : DrawableImageTarget(targetView, cover) {
            /**
             * Works out a scale from the card's laid-out width against a 95dp reference width;
             * with a 190px reference and a 237px card, scale is 237*0.8/190, about 1.0.
             */
            override fun onAspectRatio(aspectPoint: Float, cover: Any?) {
                val width = holder.itemView.width

                // Scale the image relative to a 95dp reference width
                val screenWidth = ScreenUtils.dpToPx(holder.itemView.context, 95f).toFloat()
                var scale = width * 0.8f / screenWidth
                // A card that has not been measured yet has width 0 and so a scale of 0; any scale
                // below 0.2 is replaced by 0.5.
                if (scale < 0.2) {
                    scale = 0.5f
                }

                ImageScaleUtils.applyImageScale(
                    ImageSizeType.BIG,
                    "",
                    targetView,
                    aspectPoint,
                    scale
                )
            }
        }
    }
}
