/*
 * Shows a media picker for one category: a recommended list that a search box can replace with
 * paged search results, and picking an item opens the rating screen. The fragment reads its
 * category from the arguments, fetches recommendations once it is visible and its view exists, and
 * sends trimmed search text through a 400 ms debounce into search requests. FeedAdapter switches
 * between browse mode (a header row plus recommendations) and search mode (tips, results and a
 * load-more footer); the fragment tells it which mode to use through setMediaList,
 * setSearchResults and appendResults. Paging state lives in offset and searchKeyword, and
 * onDestroyView cancels all requests.
 */
package cn.com.cybetix.soda.app.main.feed

import app.analytics.TrackEvents
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.braderex.FeedRequests
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.RecommendMediaInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.main.search.entity.SearchMediaInfo
import cn.com.cybetix.soda.app.main.search.feedback.SearchFeedBackActivity
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.utils.StatsNameUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.feed.extensions.getPreferredCover
import app.binding.SearchGameRecommendItemBinding
import app.binding.FeedSearchMediaBinding
import app.binding.FeedSearchMediaItemBinding
import app.binding.FeedSearchMediaListItemBinding
import app.binding.PublishSearchTipBinding
import app.binding.SearchMusicItemBinding
import app.binding.SearchMusicListItemBinding
import app.feed.viewholder.ErrorDataHolder
import app.image.ImageSizeType
import kotlinx.parcelize.Parcelize
import app.search.repository.LoadMoreClickListener
import app.search.repository.LoadStatus
import app.search.repository.SearchLoadMoreData
import app.search.holder.LoadMoreHolder
import ext.ColorResolver
import app.util.SpanBuilder
import app.util.StringUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class MediaFeedFragment : Fragment() {

    /**
     * mediaType selects the row layouts: 0 uses the media holders, 2 the game holders, and any
     * other value the music holders. mediaRes supplies the category string and the text for the
     * empty view.
     */
    class FeedAdapter(
        private val mediaType: Int,
        private val mediaRes: MediaRes?,
        private val onSearchLoadMoreClickListener: LoadMoreClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * A single footer object is shared by every page of search results. appendResults removes
         * it and adds it again, so it stays last; its searchType mirrors the five known category
         * strings and is empty for any other value or for a null mediaRes.
         */
        private val footerState: SearchLoadMoreData = SearchLoadMoreData(
            searchType = when (mediaRes?.type) {
                "tv" -> "tv"
                "book" -> "book"
                "game" -> "game"
                "movie" -> "movie"
                "music" -> "music"
                else -> ""
            }
        )

        private var listener: OnMediaClickListener? = null
        private var headerTitle: String? = null
        /**
         * In browse mode this is the same list object as the fragment's mediaInfos, so clearing
         * one clears the other.
         */
        private var mediaList: MutableList<RecommendMediaInfo>? = null
        private var searchResults: MutableList<Any?>? = null
        private var searchMode: Boolean = false

        fun setOnMediaClickListener(listener: OnMediaClickListener?) {
            this.listener = listener
        }

        /**
         * The title is always stored, but the list is replaced only when leaving search mode or
         * when none is set yet. This lets the fragment restore the browse list after the search
         * box is emptied without swapping in a new list while browsing.
         */
        fun setMediaList(title: String?, list: MutableList<RecommendMediaInfo>?) {
            headerTitle = title
            if (searchMode || mediaList == null) {
                searchMode = false
                mediaList = list
                notifyDataSetChanged()
            }
        }

        /**
         * Begins a fresh search page: old results are cleared first. An empty or null list only
         * refreshes the footer, so the adapter stays in search mode with whatever rows remain.
         */
        fun setSearchResults(list: List<Any?>?) {
            searchMode = true
            searchResults?.clear()
            if (list.isNullOrEmpty()) {
                refreshFooter()
            } else {
                appendResults(list)
            }
        }

        /**
         * Adds one page of results. The footer is taken out first so the new items go before it,
         * and it is appended again unless the category is music. Nothing is added when the page is
         * empty or mediaRes is null.
         */
        fun appendResults(list: List<Any?>?) {
            searchMode = true
            val results = searchResults
            if (results == null) {
                searchResults = ArrayList()
            } else if (results.isNotEmpty()) {
                results.remove(footerState)
            }
            if (!list.isNullOrEmpty() && mediaRes != null) {
                searchResults?.addAll(list)
                // Music results have no load-more footer
                if ("music" != mediaRes.type) searchResults?.add(footerState)
            }
            // A page of 10 or more items counts as full, so another page is offered: 10 items
            // gives hasMore true, 7 gives false.
            footerState.hasMore = (list?.size ?: 0) >= 10
            refreshFooter()
        }

        /**
         * Empties both lists but leaves searchMode and the footer as they are; the caller drops
         * the adapter right after.
         */
        fun clearData() {
            mediaList?.clear()
            searchResults?.clear()
        }

        /**
         * Resets the footer to its normal state and redraws every row, so a load-more spinner
         * stops even when nothing new was added.
         */
        fun refreshFooter() {
            footerState.loadingStatus = LoadStatus.NORMAL
            notifyDataSetChanged()
        }

        /**
         * In search mode a null list still yields one row, which getItemViewType reports as
         * TYPE_EMPTY. In browse mode five recommendations give six rows, and an empty list gives
         * none, so no lone header is drawn.
         */
        override fun getItemCount(): Int {
            return if (searchMode) {
                searchResults?.size ?: 1
            } else {
                // One extra row for the header
                if (mediaList.isNullOrEmpty()) 0 else {
                    (mediaList?.size ?: 0) + 1
                }
            }
        }

        /**
         * The row type comes from the item's class in search mode and from the position in browse
         * mode. Row 0 is always the header, so browse items map to mediaList[position - 1].
         */
        override fun getItemViewType(position: Int): Int {
            return if (searchMode) {
                val items = searchResults
                if (items.isNullOrEmpty()) {
                    TYPE_EMPTY
                } else {
                    // getItemSafe is used here so a position outside the list maps to TYPE_ERROR
                    // instead of throwing.
                    when (ListUtils.getItemSafe(items, position)) {
                        is TipItem -> TYPE_TIP
                        is SearchLoadMoreData -> TYPE_LOAD_MORE
                        is SearchMediaInfo -> when (mediaType) {
                            0 -> TYPE_SEARCH_MEDIA
                            2 -> TYPE_SEARCH_GAME
                            else -> TYPE_SEARCH_MUSIC
                        }
                        else -> TYPE_ERROR
                    }
                }
            } else {
                if (position == 0) TYPE_HEADER else when (mediaType) {
                    0 -> TYPE_MEDIA
                    2 -> TYPE_GAME
                    else -> TYPE_MUSIC
                }
            }
        }

        /**
         * Click handlers are set again on every bind because holders are reused for other items.
         * Already-rated items show a toast instead of calling the listener.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                TYPE_LOAD_MORE -> {
                    if (holder is LoadMoreHolder) {
                        holder.updateState(footerState)
                    }
                }
                TYPE_MEDIA, TYPE_GAME -> {
                    // position - 1 skips the header row, so row 1 binds mediaList[0].
                    val info = mediaList?.getOrNull(position - 1)
                    (holder as MediaViewHolder).bind(info)
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        @SensorsDataInstrumented
                        override fun onClick(v: View) {
                            // The click is reported to the analytics helper on every path,
                            // including the early return when there is no item.
                            if (info == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                return
                            }
                            if (info.isAdded) {
                                ToastUtils.showShort("已添加过评分")
                            } else {
                                // searchMode is passed so the listener can tell recommendation
                                // picks from search picks for tracking.
                                listener?.onMediaClick(searchMode, info.id, info.cover, info.title, info.subTitle)
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                    })
                }
                // Music recommendations use MovieViewHolder, which shows a smaller cover with the
                // music placeholder.
                TYPE_MUSIC -> {
                    val info = mediaList?.getOrNull(position - 1)
                    (holder as MovieViewHolder).bind(info)
                    holder.itemView.setOnClickListener { view ->
                        if (info != null) {
                            if (info.isAdded) {
                                ToastUtils.showShort("已添加过评分")
                            } else {
                                listener?.onMediaClick(searchMode, info.id, info.cover, info.title, info.subTitle)
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
                // Search rows use the full position because search mode has no header; firstInfo
                // is passed as the subtitle.
                TYPE_SEARCH_MEDIA, TYPE_SEARCH_GAME -> {
                    val item = ListUtils.getItemSafe(searchResults, position)
                    if (item is SearchMediaInfo) {
                        (holder as SearchMediaViewHolder).bind(item)
                        holder.itemView.setOnClickListener { view ->
                            if (item.isAdded) {
                                ToastUtils.showShort("已添加过评分")
                            } else {
                                // Game and book search rows also end up here, because
                                // SearchGameViewHolder extends SearchMediaViewHolder.
                                listener?.onMediaClick(searchMode, item.id, item.cover, item.title, item.firstInfo)
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    }
                }
                TYPE_SEARCH_MUSIC -> {
                    val item = ListUtils.getItemSafe(searchResults, position)
                    if (item is SearchMediaInfo && holder is SearchMediaTextViewHolder) {
                        holder.bind(item)
                        holder.itemView.setOnClickListener { view ->
                            if (item.isAdded) {
                                ToastUtils.showShort("已添加过评分")
                            } else {
                                listener?.onMediaClick(searchMode, item.id, item.cover, item.title, item.firstInfo)
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    }
                }
                // TYPE_EMPTY, TYPE_HEADER and TYPE_ERROR rows need no binding here; their content
                // is set when the holder is created.
                TYPE_TIP -> {
                    val item = ListUtils.getItemSafe(searchResults, position)
                    if (item is TipItem && holder is TipViewHolder) {
                        holder.bind(item)
                    }
                }
            }
        }

        /**
         * Any type without its own branch, including TYPE_ERROR, gets the generic error row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // The empty view reads its text and feedback link from mediaRes once, at creation.
                TYPE_EMPTY -> EmptyViewHolder.create(parent, mediaRes)
                TYPE_LOAD_MORE -> LoadMoreHolder.create(parent, onSearchLoadMoreClickListener)
                // The header title is captured only at creation; later setMediaList calls do not
                // relabel an existing header holder, since onBindViewHolder skips header rows.
                TYPE_HEADER -> HeaderViewHolder.create(parent, headerTitle)
                TYPE_MEDIA -> MediaViewHolder.create(parent)
                TYPE_SEARCH_MEDIA -> SearchMediaViewHolder.create(parent)
                TYPE_MUSIC -> MovieViewHolder.create(parent)
                TYPE_SEARCH_MUSIC -> SearchMediaTextViewHolder.create(parent)
                TYPE_SEARCH_GAME -> SearchGameViewHolder.create(parent)
                TYPE_GAME -> GameViewHolder.create(parent)
                TYPE_TIP -> TipViewHolder.create(parent)
                else -> ErrorDataHolder.createListItem(parent)
            }
        }

        interface OnMediaClickListener {
            fun onMediaClick(isSearchResult: Boolean, id: Long, cover: String?, title: String?, subTitle: String?)
        }

        /**
         * These values must stay distinct, because getItemViewType and onCreateViewHolder match on
         * them.
         */
        companion object {
            private const val TYPE_HEADER = 0
            private const val TYPE_MEDIA = 1
            private const val TYPE_SEARCH_MEDIA = 2
            private const val TYPE_MUSIC = 3
            private const val TYPE_SEARCH_MUSIC = 4
            private const val TYPE_SEARCH_GAME = 5
            private const val TYPE_GAME = 6
            private const val TYPE_TIP = 7
            private const val TYPE_EMPTY = 10
            private const val TYPE_ERROR = 11
            private const val TYPE_LOAD_MORE = 21
        }
    }

    /**
     * Row holder for movie, TV, book and game recommendations; GameViewHolder reuses it with its
     * own layout.
     */
    open class MediaViewHolder(private val binding: FeedSearchMediaItemBinding) : BaseViewHolder2(binding.root) {

        /**
         * The corner radius is used only for the book and game image options.
         */
        private val radius = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_small)

        /**
         * Cancels any pending cover load so a recycled row does not show the previous item's
         * image.
         */
        fun bindItem() {
            Glide.with(itemView).clear(binding.cover)
        }

        /**
         * A null item leaves whatever the holder showed before.
         */
        fun bind(info: RecommendMediaInfo?) {
            info ?: return
            loadCover(binding.cover, info)
            binding.name.text = info.title
            binding.content.text = info.subTitle
        }

        /**
         * Besides returning the image options, this sets the view's scale type: centre-crop for TV
         * and other types, centre-inside for book and game. Subclasses that want a different scale
         * type must set it after this call.
         */
        protected fun getRequestOptions(view: ScaleImageView?, mediaInfo: RecommendMediaInfo) =
            when (mediaInfo.type) {
                "tv" -> MediaImageUtils.tvPlaceholder.also {
                    view?.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                "book" -> PhotoImageUtils.getCenterCropOptions(radius).also {
                    view?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                "game" -> PhotoImageUtils.getFitCenterOptions(radius).also {
                    view?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                else -> MediaImageUtils.moviePlaceholder.also {
                    view?.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }

        /**
         * The image is always loaded into binding.cover; the view parameter is used only for the
         * scale type.
         */
        protected open fun loadCover(view: ScaleImageView?, mediaInfo: RecommendMediaInfo) {
            val options = getRequestOptions(view, mediaInfo)
            Glide.with(itemView).load(mediaInfo.getPreferredCover()).apply(options).into(binding.cover)
        }

        companion object {
            fun create(parent: ViewGroup): MediaViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return MediaViewHolder(FeedSearchMediaItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * Binds the game layout's root with the generic item binding, so the game layout must contain
     * the same view ids as the generic media item layout.
     */
    class GameViewHolder(gameBinding: SearchGameRecommendItemBinding) :
        MediaViewHolder(FeedSearchMediaItemBinding.bind(gameBinding.root)) {

        override fun loadCover(view: ScaleImageView?, mediaInfo: RecommendMediaInfo) {
            // Without a view there is nothing to size, so the load is skipped.
            view ?: return
            val options = getRequestOptions(view, mediaInfo)
            // Set after getRequestOptions, which has just set centre-inside for games; this call
            // decides the final scale type.
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            // Prefers a non-empty small cover, then the full cover, then an empty string. The
            // custom target reports the loaded image's aspect ratio so the view can be resized for
            // the small image size.
            Glide.with(view).load(mediaInfo.smallCover?.takeIf(String::isNotEmpty) ?: mediaInfo.cover ?: "")
                    .apply(options).into(object : DrawableImageTarget(view, mediaInfo) {
                        override fun onAspectRatio(aspectRatio: Float, tag: Any?) {
                            ImageScaleUtils.applyImageRatio(ImageSizeType.SMALL, mediaInfo, view, aspectRatio)
                        }
                    })
        }

        companion object {
            fun create(parent: ViewGroup): GameViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return GameViewHolder(SearchGameRecommendItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * Despite its name, this holder shows music recommendations: a cover, title and subtitle.
     */
    class MovieViewHolder(private val binding: SearchMusicItemBinding) : BaseViewHolder2(binding.root) {

        fun bindItem() {
            Glide.with(itemView).clear(binding.cover)
        }

        fun bind(info: RecommendMediaInfo?) {
            info ?: return
            // Cover fallback: use smallCover when it is non-empty, otherwise cover, otherwise an
            // empty string.
            Glide.with(itemView).load(info.smallCover?.takeIf(String::isNotEmpty) ?: info.cover ?: "")
                    .apply(MediaImageUtils.musicPlaceholder)
                    .into(binding.cover)
            binding.name.text = info.title
            binding.content.text = info.subTitle
        }

        companion object {
            fun create(parent: ViewGroup): MovieViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return MovieViewHolder(SearchMusicItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * Row holder for movie, TV and book search results, with a title and two info lines.
     */
    open class SearchMediaViewHolder(private val binding: FeedSearchMediaListItemBinding) : BaseViewHolder2(binding.root) {

        private val radius = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_very_small)

        fun bindItem() {
            Glide.with(itemView).clear(binding.ivCover)
        }

        fun bind(searchMediaInfo: SearchMediaInfo) {
            // When the collapse helper returns true for this item, binding stops here and the
            // row's current fields are left as they are.
            if (StatusBarUtils.toggleItemCollapse(this, searchMediaInfo)) return

            loadCover(binding.ivCover, searchMediaInfo)
            binding.tvName.text = searchMediaInfo.title
            binding.tvFirstInfo.text = searchMediaInfo.firstInfo
            binding.tvSecondInfo.text = searchMediaInfo.secondInfo
        }

        /**
         * Works the same way as MediaViewHolder.getRequestOptions but uses the smaller radius; it
         * also changes the view's scale type.
         */
        protected fun getRequestOptions(view: ScaleImageView?, searchMediaInfo: SearchMediaInfo) =
            when (searchMediaInfo.type) {
                "tv" -> MediaImageUtils.tvPlaceholder.also {
                    view?.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                "book" -> PhotoImageUtils.getCenterCropOptions(radius).also {
                    view?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                "game" -> PhotoImageUtils.getFitCenterOptions(radius).also {
                    view?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                else -> MediaImageUtils.moviePlaceholder.also {
                    view?.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }

        /**
         * Unlike the recommendation holder, this loads into the view that is passed in.
         */
        protected open fun loadCover(view: ScaleImageView?, searchMediaInfo: SearchMediaInfo) {
            view ?: return
            val options = getRequestOptions(view, searchMediaInfo)
            Glide.with(itemView).load(searchMediaInfo.getPreferredCover()).apply(options).into(view)
        }

        companion object {
            fun create(parent: ViewGroup): SearchMediaViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return SearchMediaViewHolder(FeedSearchMediaListItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * Game search rows inflate their own layout and bind it with the list-item binding, so the ids
     * must match.
     */
    class SearchGameViewHolder(itemView: View) : SearchMediaViewHolder(FeedSearchMediaListItemBinding.bind(itemView)) {

        override fun loadCover(view: ScaleImageView?, searchMediaInfo: SearchMediaInfo) {
            view ?: return
            val options = getRequestOptions(view, searchMediaInfo)
            // Overrides the centre-inside that getRequestOptions set for games; it has to come
            // after that call.
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(view)
                    .load(searchMediaInfo.smallCover?.takeIf(String::isNotEmpty) ?: searchMediaInfo.cover ?: "")
                    .apply(options)
                    .into(object : DrawableImageTarget(view, searchMediaInfo) {
                        override fun onAspectRatio(aspectRatio: Float, tag: Any?) {
                            // Search rows use the middle size, where recommendation game rows use
                            // the small size.
                            ImageScaleUtils.applyImageRatio(ImageSizeType.MIDDLE, searchMediaInfo, view, aspectRatio)
                        }
                    })
        }

        companion object {
            fun create(group: ViewGroup): SearchGameViewHolder {
                val view = StatusBarUtils.inflateView(R.layout.feed_search_game_list_item, group)
                return SearchGameViewHolder(view)
            }
        }
    }

    /**
     * Text-only search row used for music results (mediaType 1), with no cover.
     */
    class SearchMediaTextViewHolder(private val binding: SearchMusicListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(searchMediaInfo: SearchMediaInfo) {
            if (StatusBarUtils.toggleItemCollapse(this, searchMediaInfo)) return
            binding.nameText.text = searchMediaInfo.title
            binding.firstInfoText.text = searchMediaInfo.firstInfo
        }

        companion object {
            fun create(parent: ViewGroup): SearchMediaTextViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return SearchMediaTextViewHolder(SearchMusicListItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * Shown as the single row when search mode has no result list. It always displays the
     * category's empty text and, for every category except music, appends a feedback link.
     */
    class EmptyViewHolder(itemView: View, mediaRes: MediaRes?) : RecyclerView.ViewHolder(itemView) {

        /**
         * Throws if the layout lacks this id, so the empty layout and this holder must change
         * together.
         */
        private val content: TextView = itemView.findViewById<TextView>(R.id.tv_empty_content)!!

        init {
            if (mediaRes != null) {
                content.setText(mediaRes.emptyTextResId)
            }
            if (mediaRes != null && mediaRes.type != "music") {
                // The link text is appended to the empty message, but the whole TextView takes the
                // click.
                content.append(", ")
                content.append(SpanBuilder().append("我要反馈")
                        .setForegroundColor(ContextCompat.getColor(itemView.context, R.color.soda_blue_day_night))
                        .create())
                content.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View) {
                        // A null type only records the click and does not open the feedback
                        // screen.
                        val type = mediaRes.type ?: run {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                        SearchFeedBackActivity.start(itemView.context, type)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
            }
        }

        companion object {
            fun create(parent: ViewGroup, mediaRes: MediaRes?): EmptyViewHolder {
                val view = StatusBarUtils.inflateView(R.layout.empty_data_view_layout, parent)
                return EmptyViewHolder(view, mediaRes)
            }
        }
    }

    /**
     * Header row for browse mode; its layout root must be a TextView, because create casts it.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            fun create(group: ViewGroup, title: String?): HeaderViewHolder {
                val view = StatusBarUtils.inflateView(R.layout.feed_search_media_header_item, group)
                val holder = HeaderViewHolder(view)
                (holder.itemView as TextView).text = title
                return holder
            }
        }
    }

    /**
     * Hint row placed at the top of music search results; a null text becomes an empty string.
     */
    class TipItem(text: String?) {
        @get:JvmName("getText")
        val text: String = text ?: ""
    }

    class TipViewHolder(private val binding: PublishSearchTipBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null item leaves the previous text in place.
         */
        fun bind(data: TipItem?) {
            if (data != null) {
                binding.tip.text = data.text
            }
        }

        companion object {
            fun create(parent: ViewGroup): TipViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return TipViewHolder(PublishSearchTipBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * Passed through the fragment arguments: the category string plus string resources for the
     * empty message and the search hint.
     */
    @Parcelize
    data class MediaRes(val type: String?, @StringRes val emptyTextResId: Int, @StringRes val hintResId: Int) : Parcelable

    companion object {

        /**
         * The argument key must match the one read in onViewCreated, or mediaRes stays null and
         * the fragment behaves as an unknown category.
         */
        fun newInstance(mediaRes: MediaRes?): Fragment {
            return MediaFeedFragment().apply {
                arguments = bundleOf("extra_media_res" to mediaRes)
            }
        }
    }

    private var mediaRes: MediaRes? = null
    private var binding: FeedSearchMediaBinding? = null
    /**
     * Null means recommendations are not loaded yet; loadMedia uses this to fetch only once per
     * view.
     */
    private var mediaInfos: MutableList<RecommendMediaInfo>? = null
    /**
     * Kept so the browse header can be restored when the search box is emptied.
     */
    private var title: String? = null
    /**
     * The search request in flight; search disposes it before starting the next one.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Exists only between onViewCreated and onDestroyView; loadMedia treats null as "no view" and
     * does nothing.
     */
    private var disposables: CompositeDisposable? = null
    private var adapter: FeedAdapter? = null
    /**
     * Last keyword that passed the debounce filter. Load-more reuses it, and the filter compares
     * new input against it to skip repeats.
     */
    private var searchKeyword: String? = null
    /**
     * Start index for the next load-more request; search resets it to the size of the first page.
     */
    var offset: Int = 0

    /**
     * Receives trimmed, non-empty search text from onInputChanged; its debounced subscription runs
     * the searches.
     */
    private var searchSubject: PublishSubject<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val feedSearchMediaBinding = FeedSearchMediaBinding.inflate(inflater, container, false)
        binding = feedSearchMediaBinding
        return feedSearchMediaBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.run {
            setOnMediaClickListener(null)
            // The adapter holds the same list object as mediaInfos, so clearing it also empties
            // the fragment's mediaInfos. mediaInfos is then reset to null so loadMedia fetches
            // again.
            clearData()
            mediaInfos = null
            adapter = null
        }
        // Disposing the composite cancels pending recommendation and search requests and ends the
        // debounced subscription, so no callback touches the cleared binding.
        binding = null
        disposables?.run {
            dispose()
            disposables = null
        }
        // With the subject gone, onInputChanged no longer queues searches.
        searchSubject = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disposables = CompositeDisposable()
        // Must run before the adapter is built, because the adapter and the click handlers read
        // mediaRes.
        mediaRes = arguments?.getParcelable("extra_media_res")
        mediaRes?.hintResId?.let { binding?.edSearch?.setHint(it) }
        // Book shares the game value 2, so book items use the game row holders.
        val mediaType = when (mediaRes?.type) {
            "music" -> 1
            "game" -> 2
            "book" -> 2
            else -> 0
        }
        val listener = object : LoadMoreClickListener {

            override fun onFeedbackClick() {
                val activity = activity ?: return
                val type = mediaRes?.type ?: return
                SearchFeedBackActivity.start(activity, type)
            }

            // Pages the current keyword from the current offset and appends the results.
            override fun onLoadMoreClick() {
                search(searchKeyword, true)
            }
        }
        val feedAdapter = FeedAdapter(mediaType, mediaRes, listener)
        adapter = feedAdapter
        feedAdapter.setOnMediaClickListener(object : FeedAdapter.OnMediaClickListener {
            override fun onMediaClick(isSearchResult: Boolean, id: Long, cover: String?, title: String?, subTitle: String?) {
                // Builds the rating-screen intent and copies the route data and any publish extras
                // from the host activity's intent, so they reach the next screen.
                val media = mediaRes ?: return
                val routeData = TrackEvents.RouteData.fromIntent(activity?.intent)
                // The tracking name depends on whether the pick came from search results or from
                // the recommended list.
                val name = if (isSearchResult) StatsNameUtils.getSearchListName(media.type) else StatsNameUtils.getHotListName(media.type)
                TrackEvents.trackPostSelectList(name!!, routeData)
                val intent = FeedMediaGradeActivity.createIntent(context,
                        FeedMediaGradeActivity.MediaInfo.create(id, media.type, cover, title, subTitle))
                routeData.putIntoIntent(intent)
                PublishFeedData.PublishExtra.fromIntent(activity?.intent)?.putInto(intent)
                startActivity(intent)
            }
        })
        binding?.recyclerView?.adapter = adapter
        val subject = PublishSubject.create<String>()
        searchSubject = subject
        // Debounce keeps only the last keyword from a burst of typing: "a" then "ab" within 400 ms
        // searches only "ab". The filter drops blank input and a repeat of the current keyword,
        // and it stores the accepted keyword, which later load-more calls reuse.
        disposables?.add(subject.debounce(400L, TimeUnit.MILLISECONDS)
                .filter { input ->
                    if (StringUtils.isEmpty(trimSpaces(input)) || input == searchKeyword) {
                        false
                    } else {
                        searchKeyword = input
                        true
                    }
                }
                .subscribe { keyword -> search(keyword, false) })
        // Called here and in setUserVisibleHint; the guards in loadMedia make sure only one fetch
        // runs.
        loadMedia()
        // Any change in scroll state hides the keyboard.
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                binding?.edSearch?.let { hideKeyboard(it) }
            }
        })
        setupListeners()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // May run before the view exists; loadMedia then does nothing because disposables is still
        // null, and onViewCreated loads later.
        loadMedia()
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    private fun hideKeyboard(view: View?) {
        // A view that is not attached has no window token, so there is nothing to hide.
        if (view == null || view.windowToken == null) return
        val imm = Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun setupListeners() {
        binding?.btnClear?.setOnClickListener(::onClearClick)
        // Only afterTextChanged is used; every edit, including the programmatic clears, goes
        // through onInputChanged.
        binding?.edSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    onInputChanged(editable)
                }
            }
        })
    }

    private fun onClearClick(view: View) {
        // Emptying the text triggers onInputChanged, which restores the browse list and hides this
        // button.
        binding?.edSearch?.setText("")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Fetches only when the page is visible, nothing has loaded yet and the view is alive. The
     * search box is cleared first so the adapter returns to browse mode when the list arrives.
     */
    private fun loadMedia() {
        if (userVisibleHint && mediaInfos == null && disposables != null) {
            binding?.edSearch?.setText("")
            disposables?.add(FeedRequests.getRecommendMedia(mediaRes?.type)
                    .subscribe({ response ->
                        title = response.title
                        mediaInfos = response.mediaInfos
                        adapter?.setMediaList(title, mediaInfos)
                    }, { throwable -> NetworkErrorHandler.handleError(context, throwable) }))
        }
    }

    // Strips leading and trailing characters up to and including the space character
    private fun trimSpaces(keyword: CharSequence): String {
        // Characters up to and including the space are trimmed from both ends: "  ab " gives "ab",
        // and "   " gives "" because start moves past count and the result is subSequence(3, 3).
        var count = keyword.length - 1
        var start = 0
        var padStart = false
        while (start <= count) {
            // While the start is not yet found the front character is tested; after that, the back
            // character is tested.
            val isSpace = keyword[if (!padStart) start else count] <= ' '
            if (!padStart) {
                if (isSpace.not()) padStart = true else start++
            } else if (isSpace) count-- else break
        }
        return keyword.subSequence(start, count + 1).toString()
    }

    private fun onInputChanged(editable: Editable) {
        // The trimmed text decides the mode, so input made only of spaces counts as empty.
        val keyword = trimSpaces(editable.toString())
        if (StringUtils.isEmpty(keyword)) {
            adapter?.setMediaList(title, mediaInfos)
            // Resetting the keyword lets the same text search again once it is retyped, because
            // the filter rejects only a repeat of searchKeyword.
            searchKeyword = null
            binding?.btnClear?.visibility = View.GONE
        } else {
            searchSubject?.onNext(keyword)
            binding?.btnClear?.visibility = View.VISIBLE
        }
    }

    private fun search(searchKeyword: String?, isLoadMore: Boolean) {
        // Cancels the previous request so a slower, older response cannot overwrite newer results.
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            searchDisposable?.dispose()
        }
        // A new search starts at 0; load-more continues from offset. For example, a first page of
        // 10 sets offset to 10, and a second page of 10 raises it to 20.
        val start = if (isLoadMore) offset else 0
        val disposable = FeedRequests.searchMedia(mediaRes?.type, searchKeyword, start)
                .subscribe({ list ->
                    val size: Int = list.size
                    if (!isLoadMore) offset = size else {
                        offset += size
                        offset = Math.max(offset, 0)
                    }
                    // The box may have been emptied while the request ran; then the results are
                    // dropped and only the footer is reset.
                    val editable = binding?.edSearch?.text?.toString()
                    if (StringUtils.isEmpty(if (editable != null) trimSpaces(editable) else null)) {
                        adapter?.refreshFooter()
                    } else {
                        val results: MutableList<Any?>
                        // Music pages with more than 10 items get a tip row placed before them.
                        if ("music" == mediaRes?.type && ListUtils.sizeOf(list) > 10) {
                            results = ArrayList()
                            results.add(TipItem(getString(R.string.publish_music_tip)))
                            results.addAll(list)
                        } else {
                            results = ArrayList<Any?>(list)
                        }
                        if (!isLoadMore) {
                            // A fresh search replaces the list and scrolls to the top so the first
                            // result can be seen.
                            adapter?.setSearchResults(results)
                            binding?.recyclerView?.scrollToPosition(0)
                        } else {
                            adapter?.appendResults(results)
                        }
                    }
                }, {
                    val editable = binding?.edSearch?.text?.toString()
                    if (StringUtils.isEmpty(if (editable != null) trimSpaces(editable) else null)) {
                        adapter?.refreshFooter()
                    } else {
                        // A failed search with text in the box clears the results, so the adapter
                        // is left in search mode with no items.
                        adapter?.setSearchResults(null)
                    }
                })
        searchDisposable = disposable
        if (disposable != null) {
            // Added to the composite so onDestroyView also cancels a search that is still running.
            disposables?.add(disposable)
        }
    }
}
