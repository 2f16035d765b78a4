/*
 * Feeds a RecyclerView with a mixed list of feed entries plus one trailing footer row. setData
 * stores the feed, a theme count and the item list, then rebinds everything. getItemViewType picks
 * a view type from the item's class and, for FeedInfo, from its media flag or photo count.
 * onCreateViewHolder and onBindViewHolder use that type to build and fill the matching holder.
 * Every row shares one click handler that reports the adapter-wide feed rather than the clicked
 * item.
 */
package cn.com.cybetix.soda.app.main.feed

import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ext.ColorResolver
import app.feed.extensions.getPreferredCover
import app.feed.viewholder.ErrorDataHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.entity.feed.FeedAggregationCoverBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils.getCenterCropOptions
import cn.com.cybetix.soda.app.utils.PhotoImageUtils.getFitCenterOptions
import cn.com.cybetix.soda.app.utils.getItemSafe
import cn.com.cybetix.soda.app.utils.sizeOf
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseViewHolder2
import app.binding.FeedListRecommendThemeMediaListItemBinding
import app.binding.FeedListRecommendThemeMoreListItemBinding
import app.feed.holder5.FeedPhotosViewHolder
import app.feed.holder5.SinglePhotoViewHolder
import app.feed.holder5.ThreePhotoViewHolder
import app.feed.holder5.TwoPhotoViewHolder
import com.bumptech.glide.request.RequestOptions
import app.feed.holder7.CoverViewHolder
import app.feed.holder7.GuideViewHolder
import app.feed.holder7.RemovalListener
import app.util.TypefaceCache

class FeedListAdapter(private val listener: FeedClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RemovalListener {
    /**
     * Rows set by setData; null until then. Any entry that is not a FeedInfo, GuidePublishBean or
     * FeedAggregationCoverBean renders as a normal row.
     */
    private var items: MutableList<Any>? = null

    /**
     * Formatted into the footer's count line when the footer is not in more-posts mode.
     */
    private var themeCount: String? = null

    /**
     * Only read by onItemClick, which hands it to the listener for any row click.
     */
    private var feed: Feed? = null

    //判断底部跳转内容类型
    private var hasFooter = false


    interface FeedClickListener {
        fun onFeedClick(feed: Feed?)
    }

    //电视剧布局的处理逻辑的
    class MediaViewHolder(val binding: FeedListRecommendThemeMediaListItemBinding) :
        BaseViewHolder2(binding.root) {

            companion object {
                fun create(parent: ViewGroup): MediaViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding: FeedListRecommendThemeMediaListItemBinding =
                        FeedListRecommendThemeMediaListItemBinding.inflate(inflater, parent, false)
                    return MediaViewHolder(binding)
                }
            }

        /**
         * Resolved once per holder and reused for the cover's crop options on every bind.
         */
        private val radius = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_very_small)

        /**
         * Clears the background and both images so a reused holder does not show the previous show
         * while the next load runs.
         */
        override fun recycle() {
            binding.mediaLayoutBg.setImageResource(0)
            clearImage(binding.cover)
            clearImage(binding.mediaInfo)
        }

        /**
         * Book uses center-crop and game uses fit-center. Any other type, including a null show,
         * gets the movie background, with the tv placeholder for tv and the movie placeholder
         * otherwise. Text is bound only from the target callbacks, after the cover load fails or
         * reports its aspect ratio.
         */
        fun bind(feedInfo: FeedInfo) {
            val show = feedInfo.show
            val options: RequestOptions
            if ("book" == show?.type) {
                binding.mediaLayoutBg.setImageResource(R.drawable.book_background)
                options = getCenterCropOptions(radius)
            } else if ("game" == show?.type) {
                binding.mediaLayoutBg.setImageResource(R.drawable.game_background)
                options = getFitCenterOptions(radius)
            } else {
                binding.mediaLayoutBg.setImageResource(R.drawable.movie_background)
                options = if ("tv" == (show?.type ?: null)) {
                    MediaImageUtils.tvPlaceholder
                } else {
                    MediaImageUtils.moviePlaceholder
                }
            }

            // The target carries the show as its tag and hands it back in each callback.
            Glide.with(itemView)
                .load(show?.getPreferredCover() ?: "")
                .apply(options)
                .into(object : DrawableImageTarget(binding.cover, show) {

                    // Text is still bound on failure, so the row is not left blank.
                    override fun onFailed(tag: Any?) {
                        this@MediaViewHolder.bindContent(tag as Show?, feedInfo.desc)
                    }

                    // After binding text, loads mediaInfo from cover. It falls back to largeCover
                    // when cover is null or empty, and to an empty string when both are missing.
                    override fun onAspectRatio(aspectRatio: Float, tag: Any?) {
                        val show = tag as Show?
                        this@MediaViewHolder.bindContent(show, feedInfo.desc)
                        val path = (show?.cover?.takeIf { it.isNotEmpty() }) ?: (show?.largeCover ?: "")
                        Glide.with(itemView)
                            .load(path)
                            .apply(MediaImageUtils.thumbnailOptions)
                            .into(binding.mediaInfo)
                    }

                    // Animated drawables are started after the base target has handled the
                    // resource.
                    override fun onResourceReady(resource: Drawable, tag: Any?) {
                        super.onResourceReady(resource, tag)
                        if (resource is Animatable) {
                            (resource as Animatable).start()
                        }
                    }
                })
        }

        /**
         * Rate is cleared when missing so a reused holder does not keep the old rating.
         */
        private fun bindContent(show: Show?, desc: String?) {

            binding.title.text = show?.title
            val typeface: Typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
            binding.rate.setTypeface(typeface)
            if (show?.rate != null) {
                binding.rate.text = show.rate?.toString() ?: ""
            } else {
                binding.rate.text = ""
            }
            // desc
            binding.content.text = desc

        }
    }


     /**
      * Footer row whose content depends only on adapter-wide state, not on any item.
      */
     class ThemeViewHolder(private val binding: FeedListRecommendThemeMoreListItemBinding) :
         RecyclerView.ViewHolder(binding.root) {

             companion object {
                 fun create(parent: ViewGroup): ThemeViewHolder {
                     val inflater = LayoutInflater.from(parent.context)
                     val binding: FeedListRecommendThemeMoreListItemBinding =
                         FeedListRecommendThemeMoreListItemBinding.inflate(inflater, parent, false)
                     return ThemeViewHolder(binding)
                 }
            }

        private val contentView: TextView

        private val titleView: TextView

        /**
         * With hasFooter, hides the count line and shows the more-posts title. Otherwise it shows
         * the theme-details title and fills feed_list_theme_feed_count with themeCount.
         */
        fun bindFooter(hasFooter: Boolean, themeCount: String?) {
            if (hasFooter) {
                contentView.visibility = View.GONE
                titleView.text = "查看更多帖子"
            } else {
                contentView.visibility = View.VISIBLE
                titleView.text = "查看主题详情"
                contentView.text = itemView.resources.getString(
                    R.string.feed_list_theme_feed_count, themeCount
                )
            }
        }

            init {
                contentView = binding.tvContent
                titleView = binding.tvTitle
        }
    }


    /**
     * The index is taken before removal because notifyItemRemoved needs the old position. An
     * absent item leaves index at -1 and nothing changes. With duplicates, indexOf and remove both
     * act on the first match.
     */
    override fun removeItem(itemObject: Any) {
        val index: Int = items?.indexOf(itemObject) ?: -1
        if (index >= 0) {
            items?.remove(itemObject)
            notifyItemRemoved(index)
        }
    }

    /**
     * One extra row for the footer. For example, 3 items give 4 rows, with the footer at position
     * 3.
     */
    override fun getItemCount(): Int {
        return items.sizeOf() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer slot is one past the last item.
        if (position == items.sizeOf()) {
            return VIEW_TYPE_RECOMMEND_FOOTER
        }
        // A position getItemSafe cannot resolve is treated as a normal row.
        val feedInfoObject: Any = items.getItemSafe(position) ?: return VIEW_TYPE_RECOMMEND_NORMAL
        if (feedInfoObject is FeedInfo) {
            // The media flag is checked first, so a media FeedInfo never reaches the photo checks.
            if (feedInfoObject.isMedia) {
                return VIEW_TYPE_MEDIA_SHOW
            }
            val show: Show? = feedInfoObject.show
            // Photo counts 1, 2 and 3 have their own holders. A count of 5 goes to FEED_PHOTOS,
            // while 0 falls through to the normal row.
            if (feedInfoObject.isPhotoTheme && show != null) {
                val photoSize: Int = show?.photos.sizeOf()
                when (photoSize) {
                    1 -> return VIEW_TYPE_SINGLE_PHOTO
                    2 -> return VIEW_TYPE_TWO_PHOTO
                    3 -> return VIEW_TYPE_THREE_PHOTO
                    else -> if (photoSize > 0) {
                        return VIEW_TYPE_FEED_PHOTOS
                    }
                }
            }
        } else if (feedInfoObject is GuidePublishBean) {
            return FEED_LIST_FEED_PUBLISH_BUTTON
        } else if (feedInfoObject is FeedAggregationCoverBean) {
            return FEED_AGGREGATION_COVER
        }
        return VIEW_TYPE_RECOMMEND_NORMAL
    }

    /**
     * Sets the flag without notifying, so a bound footer keeps its look until rebound. The flag
     * also lets clicks reach the listener when feed is null.
     */
    fun showFooter() {
        this.hasFooter = true
    }

    /**
     * The list is kept by reference, so removeItem also changes the caller's list.
     */
    fun setData(feed: Feed?, themeCount: String?, items: MutableList<Any>?) {
        this.feed = feed
        this.themeCount = themeCount
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputed from the position so each cast below matches the holder onCreateViewHolder
        // built for that type.
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_RECOMMEND_FOOTER) {
            (holder as ThemeViewHolder).bindFooter(hasFooter, themeCount)
            return
        }

        val dataObject: Any = items.getItemSafe(position) ?: return
        if (dataObject is FeedInfo) {
            // FeedInfo rows of the normal type get no bind, so their ErrorDataHolder stays as
            // created.
            when (viewType) {
                VIEW_TYPE_MEDIA_SHOW -> (holder as MediaViewHolder).bind(dataObject)
                VIEW_TYPE_SINGLE_PHOTO -> (holder as SinglePhotoViewHolder).bindFeed(dataObject)
                VIEW_TYPE_TWO_PHOTO -> (holder as TwoPhotoViewHolder).bindFeed(dataObject)
                VIEW_TYPE_THREE_PHOTO -> (holder as ThreePhotoViewHolder).bindFeed(dataObject)
                VIEW_TYPE_FEED_PHOTOS -> (holder as FeedPhotosViewHolder).bind(dataObject)
                else -> {}
            }
        } else if (dataObject is GuidePublishBean) {
            // Guide and cover rows check the holder type first, so a mismatch is skipped instead
            // of throwing.
            if(holder is GuideViewHolder) {
                (holder as GuideViewHolder).bind(dataObject)
            }
        }else if(dataObject is FeedAggregationCoverBean){
            if(holder is CoverViewHolder) {
                (holder as CoverViewHolder).bindCover(dataObject)
            }
        }
    }

    /**
     * These ids must stay distinct because getItemViewType, onCreateViewHolder and
     * onBindViewHolder compare them directly.
     */
    companion object FeedListAdapterCompanion{
        private const val VIEW_TYPE_MEDIA_SHOW = 10
        private const val VIEW_TYPE_SINGLE_PHOTO = 1
        private const val VIEW_TYPE_TWO_PHOTO = 2
        private const val VIEW_TYPE_THREE_PHOTO = 3
        private const val VIEW_TYPE_FEED_PHOTOS = 4
        private const val FEED_LIST_FEED_PUBLISH_BUTTON = 5
        private const val FEED_AGGREGATION_COVER = 6
        private const val VIEW_TYPE_RECOMMEND_FOOTER = 20
        private const val VIEW_TYPE_RECOMMEND_NORMAL = 30

        /**
         * Notifies the listener only when a feed is set or the footer flag is on. The click goes
         * to SensorsData tracking in every case.
         */
        private fun onItemClick(adapter: FeedListAdapter, view: View) {
            val feedInfo = adapter.feed
            if (feedInfo != null || adapter.hasFooter) {
                adapter.listener?.onFeedClick(feedInfo)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
    /**
     * Any unlisted type, including the normal type, gets an ErrorDataHolder list item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            VIEW_TYPE_MEDIA_SHOW -> MediaViewHolder.create(parent)
            VIEW_TYPE_SINGLE_PHOTO -> SinglePhotoViewHolder(parent, null)
            VIEW_TYPE_TWO_PHOTO -> TwoPhotoViewHolder(parent, null)
            VIEW_TYPE_THREE_PHOTO -> ThreePhotoViewHolder(parent, null)
            VIEW_TYPE_FEED_PHOTOS -> FeedPhotosViewHolder(parent, null)
            VIEW_TYPE_RECOMMEND_FOOTER -> ThemeViewHolder.create(parent)
            // The guide holder receives this adapter as its RemovalListener, linking it to
            // removeItem.
            FEED_LIST_FEED_PUBLISH_BUTTON -> GuideViewHolder.create(parent,this)
            FEED_AGGREGATION_COVER -> CoverViewHolder.create(parent)
            else -> ErrorDataHolder.createListItem(parent)
        }
        // Every holder, footer included, shares this handler.
        viewHolder.itemView.setOnClickListener { view ->
            onItemClick(this, view)
        }
        return viewHolder
    }
}
