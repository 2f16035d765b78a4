/*
 * Shows a list of media-match cards, each pairing a user with a list of matched media and a list
 * of differing media. setData stores the list bean and its cards. getItemViewType picks a layout
 * code from the first matched item's media type, and onCreateViewHolder builds a
 * MatchCardViewHolder set up once for that code, so game, music, book and other cards differ only
 * in setup done at creation. Binding attaches close and row click handlers: closing removes the
 * card, sends a create request, and posts an EventBus event once no cards remain. Clicking a card
 * opens the user's profile with route tracking data attached.
 */
package app.feed.adapter

import ext.ColorResolver
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.MediaMatchCardItemBean
import cn.com.cybetix.soda.app.entity.MediaMatchCardListBean
import cn.com.cybetix.soda.app.entity.eventbus.DeletePublishGuideItem
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.widget.DividerItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.braderex.FeedRequests
import app.braderex.PublishMode
import app.recycler.ClickTouchListener
import app.recycler.OnItemClickListener
import app.analytics.TrackEvents
import app.util.StringUtils
import app.binding.FeedRecommendStyle7ListItemBinding
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import io.reactivex.disposables.CompositeDisposable

/**
 * The shared pool is handed to both inner lists of every card. The disposable from
 * reportMatchEvent is kept only if trackListener's referent is a CompositeDisposable. fragmentRef
 * supplies the fragment needed to build profile route data.
 */
class MediaMatchCardAdapter(
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val trackListener: WeakReference<*>?,
    private val fragmentRef: WeakReference<RouteNavigator.NavContext>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData assigns the bean's own list object here, so removeItem also removes the card from
     * mediaMatchCardList.mediaMatchCards.
     */
    private var items: MutableList<MediaMatchCardItemBean>? = null
    /**
     * Kept whole for feedPosition, feedFilterBean and the deletion event, which all outlive the
     * individual cards.
     */
    private var mediaMatchCardList: MediaMatchCardListBean? = null

    /**
     * Returns null when no data is set or the position is out of range; bindMatchCard then shows
     * the empty state.
     */
    fun getItem(position: Int): MediaMatchCardItemBean? {
        return items?.let {
            it.getOrNull(position)
        }
    }

    /**
     * A null bean yields an empty list, so the count becomes 0 while mediaMatchCardList is null.
     */
    fun setData(list: MediaMatchCardListBean?) {
        mediaMatchCardList = list
        items = (list?.mediaMatchCards ?: mutableListOf())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 20005: "more" footer card
        if (viewType == 20005) {
            // The !! throws if inflateView returns null for the footer layout.
            return MoreCardViewHolder(StatusBarUtils.inflateView(R.layout.item_match_media_card_more, parent)!!)
        }
        val inflater = LayoutInflater.from(parent.context)
        val binding = FeedRecommendStyle7ListItemBinding.inflate(inflater, parent, false)
        return MatchCardViewHolder(binding, recycledViewPool, viewType)
    }

    /**
     * The footer test must match getItemCount's extra slot at itemCount - 1. A card with no
     * matched entries is classified from an empty type string.
     */
    override fun getItemViewType(position: Int): Int {
        if (hasMoreFooter() && position == itemCount - 1) {
            return 20005
        } else {
            val item = getItem(position)
            var mediaType = ""
            if (item != null && item.matched.size > 0) {
                mediaType = item.matched[0].mediaType
            }

            // 20004 music, 20002 game, 20003 book, 20001 other media
            return if (MediaImageUtils.isMusicType(mediaType)) {
                20004
            } else if (MediaImageUtils.isGameType(mediaType)) {
                20002
            } else if (MediaImageUtils.isBookType(mediaType)) {
                20003
            } else {
                20001
            }
        }
    }

    override fun getItemCount(): Int {
        // The footer slot is added only when there is data. For example, 3 cards with a footer
        // give 4 rows, with the footer at position 3. With no cards there is no footer row.
        return if (getDataSize() != 0 && hasMoreFooter()) {
            getDataSize() + 1
        } else {
            getDataSize()
        }
    }

    private fun getDataSize(): Int {
        return items?.size ?: 0
    }

    /**
     * This single switch controls both the extra count slot and the 20005 view type, so the two
     * stay consistent.
     */
    private fun hasMoreFooter(): Boolean {
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MatchCardViewHolder) {
            bindMatchCard(holder, position)
        } else if (holder is MoreCardViewHolder) {
            holder.setCardList(mediaMatchCardList)
        }
    }

    private fun bindMatchCard(holder: MatchCardViewHolder, position: Int) {
        val item = getItem(position)
        // Clears the old listeners first so a recycled holder bound to a missing item does not
        // keep closures over the previous card.
        holder.binding.ivClose.setOnClickListener(null)
        holder.itemView.setOnClickListener(null)
        if (item != null) {
            holder.bind(item)
            holder.binding.ivClose.setOnClickListener {
                removeItem(item, it)
            }
            val clickListener = View.OnClickListener {
                onItemClick(item, it)
            }
            holder.itemView.setOnClickListener(clickListener)
        } else {
            holder.bindEmptyState()
        }
    }

    /**
     * Removes the card by equality, then reports it and rebinds every row. The `!= false` check is
     * also true when items is null, so the deletion event is posted for an empty or missing list.
     * The event carries the bean whose card list is now empty.
     */
    private fun removeItem(item: MediaMatchCardItemBean, v: View) {
        items?.let {
            it.remove(item)
        }
        reportMatchEvent(item)
        notifyDataSetChanged()

        if (items?.isEmpty() != false) {
            EventBus.getDefault().post(DeletePublishGuideItem(mediaMatchCardList))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Without userInfo there is nothing to open, so only the click is tracked. Otherwise the
     * profile intent is always started. Route data is attached only while the fragment reference
     * still resolves.
     */
    private fun onItemClick(item: MediaMatchCardItemBean, v: View) {
        val userInfo = item.userInfo
        if (userInfo == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val intent = ProfileActivity.newIntentByUser(v.context, userInfo)
        fragmentRef?.get()?.fragment?.let {
            // For example, a filter type of "hot" gives "_hot_inner_media_mutil_match". A missing
            // or empty type keeps the plain suffix.
            var viewType = "_inner_media_mutil_match"
            mediaMatchCardList?.let {
                if (it.feedFilterBean != null) {
                    val filterType = it.feedFilterBean?.getType() ?: ""
                    if (!StringUtils.isEmpty(filterType)) {
                        viewType = "_${filterType}_inner_media_mutil_match"
                    }
                }
            }
            val routeData = TrackEvents.createRouteDataWithSuffix(it, viewType)
            routeData?.let {
                TrackEvents.trackProfileView(
                    it.getView() ?: "",
                    userInfo.id,
                    userInfo.relationShip
                )
                it.putIntoIntent(intent)
            }
        }

        RouteNavigator.startIntent(v.context, intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * feedPosition stays 0 when no bean is set.
     */
    private fun reportMatchEvent(item: MediaMatchCardItemBean) {
        var feedPosition = 0
        mediaMatchCardList?.let {
            feedPosition = it.feedPosition
        }
        // The request needs a user id and a media type, so cards lacking either send nothing. The
        // media type comes from the first matched entry, as in getItemViewType.
        if (item.userInfo != null && item.matched.size > 0) {
            val disposable = FeedRequests.sendCreateRequest(
                item.userInfo?.id ?: 0L,
                PublishMode.MULTI_OFFLINE.`val`,
                item.matched[0].mediaType,
                feedPosition,
                null
            )
            (trackListener?.get() as? CompositeDisposable)?.add(disposable)
        }
    }

    /**
     * Each holder is created for one view type, so the layout managers and decorations set in init
     * are fixed for its lifetime and are not added again on rebind.
     */
    class MatchCardViewHolder(
        val binding: FeedRecommendStyle7ListItemBinding,
        recycledViewPool: RecyclerView.RecycledViewPool,
        private val layoutType: Int
    ) : RecyclerView.ViewHolder(binding.root) {
        private val matchedAdapter = MatchItemAdapter()
        /**
         * Two instances of the same adapter class, one for each list; the diff one is built with
         * the flag set to true.
         */
        private val diffAdapter = MatchItemAdapter(true)
        private val placeholderColor: Int
        private val gameOffset: Int
        private val mediaSpaceOffset: Int
        private val matchBookSpaceColor: Int
        /**
         * Taps on items in either inner list are forwarded to the card's own click, so touching
         * media opens the profile like touching the card.
         */
        private val touchListener = OnItemClickListener { v, _ ->
            performParentClick(v)
        }

        init {
            // Resources are read once per holder and reused by the decorations and bind.
            placeholderColor = ColorResolver.getColor(this, R.color.photo_placeholder_default_background_color)
            gameOffset = ColorResolver.getDimensionPixelSize(this, R.dimen.game_offset)
            mediaSpaceOffset = ColorResolver.getDimensionPixelSize(this, R.dimen.media_space_offset)
            matchBookSpaceColor = ColorResolver.getColor(this, R.color.match_book_space_color)

            // 设置子 recyclerView 可点击，parent 触发点击操作
            binding.rvDiffLayout.setRecycledViewPool(recycledViewPool)
            // Both inner lists share the adapter-wide pool, so item views can move between cards.
            binding.rvMatchedLayout.setRecycledViewPool(recycledViewPool)
            binding.rvMatchedLayout.addOnItemTouchListener(
                ClickTouchListener(
                    binding.rvMatchedLayout,
                    touchListener
                )
            )
            binding.rvDiffLayout.addOnItemTouchListener(
                ClickTouchListener(
                    binding.rvDiffLayout,
                    touchListener
                )
            )
            binding.rvMatchedLayout.adapter = matchedAdapter
            binding.rvDiffLayout.adapter = diffAdapter
            binding.apply {

                // 20002: game
                if (layoutType == 20002) {
                    // Game cards lay out both lists horizontally and reversed, so position 0 sits
                    // at the right end.
                    val matchedLayoutManager =
                        WrapContentLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL)
                    val diffLayoutManager =
                        WrapContentLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL)
                    matchedLayoutManager.reverseLayout = true
                    diffLayoutManager.reverseLayout = true
                    rvMatchedLayout.layoutManager = matchedLayoutManager
                    rvDiffLayout.layoutManager = diffLayoutManager
                    rvMatchedLayout.addItemDecoration(object : RecyclerView.ItemDecoration() {

                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            // Every item except position 0 gets a negative right offset, so it
                            // overlaps its neighbour. For example, with gameOffset 12 px, each
                            // such item extends 12 px under the item to its right.
                            if (parent.getChildAdapterPosition(view) != 0) {
                                outRect.right = -gameOffset
                            }
                        }
                    })
                    rvDiffLayout.addItemDecoration(object : RecyclerView.ItemDecoration() {

                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            if (parent.getChildAdapterPosition(view) != 0) {
                                outRect.right = -gameOffset
                            }
                        }
                    })
                } else if (layoutType == 20004) {
                    // 20004: music
                    tvContent.maxLines = 2
                    // Music cards pass MATCH_PARENT and 0 to ImageScaleUtils for the diff
                    // container and 105 for the matched list, and they use a default vertical
                    // manager for the matched list.
                    ImageScaleUtils.setLayoutSize(rlDiffLayout, ViewGroup.LayoutParams.MATCH_PARENT, 0, true)
                    rvMatchedLayout.layoutManager =
                        WrapContentLinearLayoutManager(rlDiffLayout.context)
                    ImageScaleUtils.setLayoutSize(rvMatchedLayout, ViewGroup.LayoutParams.MATCH_PARENT, 105, true)
                } else {
                    // Other media use a black divider of mediaSpaceOffset; book cards swap in
                    // matchBookSpaceColor.
                    var dividerColor = Color.BLACK
                    // 20003: book
                    if (layoutType == 20003) {
                        dividerColor = matchBookSpaceColor
                    }
                    ivDiffRoundBound.visibility = View.VISIBLE
                    ivMatchRoundBound.visibility = View.VISIBLE
                    rvMatchedLayout.addItemDecoration(
                        DividerItemDecoration(
                            mediaSpaceOffset,
                            dividerColor,
                            false,
                            0
                        )
                    )
                    rvDiffLayout.addItemDecoration(DividerItemDecoration(mediaSpaceOffset, dividerColor, false, 0))
                }
            }


        }

        /**
         * The child view is not used. The row's own listener from bindMatchCard decides what
         * happens, and there is none when the item was null.
         */
        private fun performParentClick(childView: View) {
            itemView.performClick()
        }

        /**
         * Resets only the text fields and the gender icon, leaving the avatar and background
         * images as they were.
         */
        fun bindEmptyState() {
            binding.tvContent.text = ""
            binding.tvName.text = "--"
            binding.tvAge.text = "--"
            binding.tvCity.text = "--"
            binding.ivUserGender.setImageResource(0)
        }

        fun bind(matchCardItem: MediaMatchCardItemBean) {
            binding.tvContent.text = matchCardItem.desc
            val info = matchCardItem.userInfo
            // Each inner adapter receives its own list plus the size of the other list.
            matchedAdapter.setData(matchCardItem.matched, matchCardItem.diff.size)
            diffAdapter.setData(matchCardItem.diff, matchCardItem.matched.size)
            if (matchCardItem.diff.size == 0) {
                // An empty diff list removes its view from the layout instead of leaving a blank
                // area.
                binding.rvDiffLayout.visibility = View.GONE
            } else {
                binding.rvDiffLayout.visibility = View.VISIBLE
            }
            if (info != null) {
                binding.tvName.text = info.name
                binding.tvAge.text = info.age
                binding.tvCity.text = info.city
                binding.ivUserGender.setImageResource(
                    if (info.gender == 1) {
                        R.drawable.feed_gender_male
                    } else {
                        R.drawable.feed_gender_female
                    }
                )
                // An empty activeTime hides both the time text and reference2 together, and they
                // are shown together otherwise.
                if (StringUtils.isEmpty(info.activeTime)) {
                    binding.reference2.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE
                } else {
                    binding.reference2.visibility = View.VISIBLE
                    binding.tvTime.visibility = View.VISIBLE
                    binding.tvTime.text = "${info.activeTime}活跃"
                }
                binding.avatar.run {
                    Glide.with(this)
                        .load(info.avatar)
                        .apply(MediaImageUtils.sdColorOptions(info.avatarBackgroundColor))
                        .into(this)
                }
                binding.ivBg.run {
                    // The profile colour, or the placeholder colour if it is absent, fills the
                    // background while the image loads and when loading fails.
                    val bgColor = info.profileColor?.color ?: placeholderColor
                    val defaultDrawable = ColorDrawable(bgColor)
                    Glide.with(this)
                        .load((info.backgroundUrl))
                        .apply(
                            RequestOptions()
                                .placeholder(defaultDrawable)
                                .error(defaultDrawable)
                        )
                        .into(this)
                }
            } else {
                // Clears every image and hides the time so nothing from a previously bound user
                // stays visible.
                binding.ivUserGender.setImageResource(0)
                binding.ivBg.setImageResource(0)
                binding.avatar.setImageResource(0)
                binding.tvName.text = "--"
                binding.tvAge.text = "--"
                binding.tvCity.text = "--"

                binding.reference2.visibility = View.GONE
                binding.tvTime.visibility = View.GONE
            }
        }
    }

    /**
     * Footer row for the 20005 type; the click listener is set once in init and reads whatever
     * list was stored last.
     */
    class MoreCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var cardList: MediaMatchCardListBean? = null

        init {
            itemView.setOnClickListener {
                onMoreClick(it)
            }
        }

        /**
         * Called on every bind, so the click always uses the adapter's current bean.
         */
        fun setCardList(list: MediaMatchCardListBean?) {
            cardList = list
        }

        /**
         * A null bean or filter posts nothing, and only the click is tracked.
         */
        private fun onMoreClick(v: View) {
            cardList?.let {
                if (it.feedFilterBean != null) {
                    EventBus.getDefault().post(it.feedFilterBean)
                }
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

}
