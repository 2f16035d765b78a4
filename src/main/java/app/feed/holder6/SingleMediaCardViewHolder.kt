/*
 * Binds a card that pairs one media item with a horizontal, snapping list of recommended users.
 * The constructor sets up the list, adapter and click listeners once, and bind only supplies data.
 * bind stores the SingleMediaCardList, turns its feed cards into a FeedRecommendUser for the
 * adapter and loads the cover into CoverImageTarget, which sizes the cover by media type. The two
 * click handlers read the stored list and navigate through a weakly held NavContext, so navigation
 * is skipped once that context is gone.
 */
package app.feed.holder6

import ext.ColorResolver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.analytics.TrackEvents
import app.attention.RecommendUserAdapter
import base.BaseBannerHolder
import app.binding.FeedSingleMatchListItemBinding
import app.feed.util.createPublishIntentForType
import app.image.ImageSizeType
import recycler.CardSnapHelper
import app.text2.AppUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.entity.MediaInfoBean
import cn.com.cybetix.soda.app.entity.SingleMediaCardList
import cn.com.cybetix.soda.app.evolution.main.feed.FeedRecommendUserActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference
import com.bumptech.glide.request.RequestOptions

/**
 * 单媒体卡片 ViewHolder
 */
class SingleMediaCardViewHolder(
        val binding: FeedSingleMatchListItemBinding,
        private val fragmentRef: WeakReference<RouteNavigator.NavContext>?,
        followActionListener: FollowActionListener?
    ) :
    BaseBannerHolder(binding.getRoot()) {
    /**
     * The last bound list, which both click handlers read; it stays null until bind runs.
     */
    private var cardList: SingleMediaCardList? = null

    /**
     * Corner radius in pixels from a dimen resource, used with margin 0 for the rounded-corner
     * transform.
     */
    private val radius = ColorResolver.getDimensionPixelSize(
        this,
        R.dimen.radius_very_small
    )
    /**
     * Built once per holder and merged with the per-type defaults from MediaImageUtils on each
     * bind.
     */
    private val requestOptions = RequestOptions()
        .transform(RoundedCornersTransformation(radius, 0))

    private val adapter: RecommendUserAdapter

    init {
        binding.recyclerView.layoutManager =
            WrapContentLinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        val snapHelper = CardSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        // The adapter receives the same weak navigation reference and follow listener that this
        // holder was created with.
        adapter = RecommendUserAdapter(followActionListener, this.fragmentRef)
        binding.recyclerView.adapter = adapter
        binding.tvMore.setOnClickListener { v: View ->
            openRecommendUserPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.btnOk.setOnClickListener { v: View ->
            openFeedShow()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Passes the background and cover views to the base holder's bindBackground.
     */
    override fun bindViews() {
        bindBackground(binding.ivBg, binding.ivCover)
    }

    fun bind(cardList: SingleMediaCardList?) {
        this.cardList = cardList
        // bindList runs before the null check, so the base helper also receives a null list.
        bindList(binding.recyclerView, cardList)
        if (cardList == null) return
        val desc = cardList.desc
        val mediaInfoBean = cardList.mediaInfoBean
        // These defaults stay when mediaInfoBean is absent, and both the image load and the
        // category lookup use them.
        var cover: String = ""
        var mediaType: String = ""
        if (mediaInfoBean != null) {
            cover = mediaInfoBean.mediaCover
            mediaType = mediaInfoBean.mediaType
        }

        // A new FeedRecommendUser is built on each bind. Only cards with a userInfo add a user, so
        // 3 feed cards where one lacks a user give 2 users.
        val recommendUser = FeedRecommendUser()
        recommendUser.userInfos = ArrayList<UserInfo?>()
        for (feedCard in cardList.feedCards) {
            if (feedCard.userInfo != null) {
                recommendUser.userInfos.add(feedCard.userInfo)
            }
        }
        recommendUser.recommendCase = cardList.recommendCase
        recommendUser.feedRecommendWords = cardList.recommendWords
        recommendUser.actionType = cardList.actionType
        recommendUser.subTitle = cardList.recommendSubTitle
        // The adapter's title is the same desc that tvTitle shows.
        recommendUser.title = cardList.desc
        recommendUser.userCardType = cardList.userCardType
        // The adapter also receives this holder's current layout position.
        adapter.setData(recommendUser, getLayoutPosition())
        binding.tvSubTitle.text = cardList.recommendSubTitle
        binding.tvTitle.text = desc

        // The dark theme fills the background with black; only the light theme loads the cover
        // thumbnail there, in CoverImageTarget.
        if (itemView.getResources().getBoolean(R.bool.isDark)) {
            binding.ivBg.setImageResource(R.color.black)
        }
        // The Glide request is tied to ivCover and adds per-media-type defaults on top of the
        // rounded-corner options.
        var req = Glide.with(
            binding.ivCover
        ).load(cover)
        req = req.apply(
            MediaImageUtils.applyTypeDefault(
                requestOptions,
                mediaType
            )
        )
        // The target gets the MediaInfoBean back through onAspectRatio and uses it to pick a cover
        // size.
        req.into(CoverImageTarget(binding.ivCover, cardList.mediaInfoBean))
        // The category title resource chosen by mediaType fills the format argument of both the
        // tag text and the button text.
        binding.tvContent.text = itemView.getResources().getString(
            R.string.feed_single_match_media_tag,
            itemView.getResources().getString(
                AppUtils.getCategoryTitle(mediaType)
            )
        )
        binding.btnOk.text = itemView.getResources().getString(
            R.string.feed_single_match_media_btn_text,
            itemView.getResources().getString(
                AppUtils.getCategoryTitle(mediaType)
            )
        )
    }

    /**
     * Only the first feed card is used; with no cards, or no intent for its show type, nothing is
     * tracked or started.
     */
    private fun openFeedShow() {
        if (cardList != null && cardList!!.feedCards != null) {
            val feedCardInfo = cardList!!.feedCards.getOrNull(0)
            if (feedCardInfo != null) {
                val intent = createPublishIntentForType(itemView.getContext(), feedCardInfo.feedInfo?.show?.type)
                if (intent == null) return
                // The page name comes from the fragment while it is still alive; otherwise it
                // falls back.
                val page = fragmentRef?.get()?.fragment?.let { TrackEvents.resolveFragmentPage(it) } ?: ""
                val routeData = TrackEvents.createRouteData(page)
                // The post-start event is tracked before the route data is written into the
                // intent, and the intent is started with request code -1.
                TrackEvents.trackStartPostFeed(routeData)
                routeData.putIntoIntent(intent)
                RouteNavigator.startFromContext(fragmentRef?.get(), intent, -1)
            }
        }
    }

    /**
     * Tracking failures are swallowed, so they never stop the navigation that follows.
     */
    private fun openRecommendUserPage() {
        if (cardList == null) return

        try {
            fragmentRef?.get()?.fragment?.let {
                val page = TrackEvents.resolveFragmentPage(it)
                TrackEvents.trackRecommendPageView(page)
            }
        } catch (e: Exception) {
            // 忽略埋点异常
        }

        // With no live NavContext the page is not opened, even though the page view may already
        // have been tracked.
        val contextRef = fragmentRef?.get() ?: return
        // A local copy gives a non-null list for building the intent data.
        val cardList = this.cardList ?: return
        val intent = FeedRecommendUserActivity.createIntent(
            itemView.context,
            FeedRecommendUserActivity.Data.fromSingleMediaCardList(cardList)
        )
        // 创建 RouteData 并写入 intent
        val routeData = contextRef.fragment?.let { TrackEvents.createRouteDataFromFragmentPage(it) }
        // Route data is null when the fragment is gone, and the intent then starts without it.
        routeData?.putIntoIntent(intent)
        RouteNavigator.startFromContext(contextRef, intent, -1)
    }

    /**
     * 图片Target
     */
    inner class CoverImageTarget(imageView: ImageView?, data: MediaInfoBean?) :
        DrawableImageTarget(imageView!!, data) {
        /**
         * Casts the untyped data back to MediaInfoBean and passes it on.
         */
        override fun onAspectRatio(aspectRatio: Float, data: Any?) {
            applyCoverStyle(aspectRatio, data as MediaInfoBean?)
        }

        fun applyCoverStyle(aspectRatio: Float, data: MediaInfoBean?) {
            // The base target handles the ratio first; the sizes below then override the cover's
            // layout size.
            super.onAspectRatio(aspectRatio, data)
            // Games and books scale as BIG with factor 0.53f, music is fixed at 50 by 50, and
            // every other type is 39 by 56.
            if (MediaImageUtils.isGameOrBookType(data?.mediaType)) {
                ImageScaleUtils.applyImageScale(
                    ImageSizeType.BIG,
                    data, binding.ivCover, aspectRatio, 0.53f
                )
            } else if (MediaImageUtils.isMusicType(data?.mediaType)) {
                ImageScaleUtils.setLayoutSize(binding.ivCover, 50, 50, true)
            } else {
                ImageScaleUtils.setLayoutSize(binding.ivCover, 39, 56, true)
            }
            // In the light theme the cover thumbnail is loaded into the background, while the dark
            // theme keeps the black set in bind.
            if (!itemView.getResources().getBoolean(R.bool.isDark)) {
                Glide.with(binding.ivBg)
                    .load(data?.mediaCover ?: "")
                    .apply(MediaImageUtils.thumbnailOptions)
                    .into(binding.ivBg)
            }
        }
    }

    companion object {
        /**
         * Inflates the binding, builds the holder, and then configures the nested list.
         */
        fun create(
            parent: ViewGroup,
            recycledViewPool: RecyclerView.RecycledViewPool?,
            fragmentRef: WeakReference<RouteNavigator.NavContext>?,
            followActionListener: FollowActionListener?
        ): SingleMediaCardViewHolder {
            val binding =
                FeedSingleMatchListItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
                )
            val holder =
                SingleMediaCardViewHolder(binding, fragmentRef, followActionListener)
            // Cards created with the same pool can reuse user item views across nested lists.
            binding.recyclerView.setRecycledViewPool(recycledViewPool)
            // The inner horizontal list does not take part in nested scrolling with the outer
            // feed.
            binding.recyclerView.setNestedScrollingEnabled(false)
            return holder
        }
    }
}
