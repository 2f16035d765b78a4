/*
 * Binds a recommended-feed card that invites the user to share a post. bind paints a gradient
 * background, hands the bean to the style helper, sizes and loads the cover, then fills title,
 * subtitle and rating through bindShow. Tapping the card opens the poster-share screen for the
 * bean's feed detail, attaching route tracking data. The screen is started only when the weakly
 * held fragment is still attached and its activity is not destroyed. Every tap is reported to the
 * analytics tracker, whether or not a screen opens.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.TrackEvents
import app.binding.PublishShareGuideMediaBinding
import theme.ComponentHolder
import base.BaseBannerHolder
import app.image.ImageSizeType
import app.util.TypefaceCache
import app.view.ViewBackgroundHelper
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.entity.feedrecommend.FeedRecommendPublishShareGuideBean
import cn.com.cybetix.soda.app.evolution.main.feed.FeedPosterShareActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

class FeedRecommendShareViewHolder(
    private val binding: PublishShareGuideMediaBinding,
    private val fragmentRef: WeakReference<RouteNavigator.NavContext>?,
) : BaseBannerHolder(binding.root) {
    /**
     * Created once per holder around the item view; bind passes it every bean, including null,
     * before the show data is bound.
     */
    private val helper = StyleHolder(itemView)

    /**
     * Clears only the cover image; the text views keep their last values.
     */
    fun resetImages() {
        clearImage(binding.showCover)
    }

    fun bind(bean: FeedRecommendPublishShareGuideBean?) {
        ViewBackgroundHelper.setBackground(
            itemView,
            ComponentHolder.gradient("#35373d", "#2e3036")
        )

        helper.bindStyle(bean)

        // With a null bean or show, the cover and text views are left untouched here, while the
        // background, style and click listener are still set.
        val show = bean?.feedDetail?.show
        if (show != null) {
            if (show.type == "game") {
                // Only game covers are rescaled: a 300 by 400 cover gives 300 / 400 = 0.75, which
                // is passed to computeScaledWidth along with 0.65f and true.
                val widthRatio = show.coverWidth * 1f / show.coverHeight
                ImageScaleUtils.computeScaledWidth(
                    ImageSizeType.BIG,
                    show,
                    binding.showCover,
                    widthRatio,
                    0.65f,
                    true
                )
            }

            Glide.with(itemView)
                .load(show.cover.takeIf { !it.isNullOrEmpty() } ?: show.largeCover ?: "")
                .apply(MediaImageUtils.musicPlaceholder)
                .into(binding.showCover)
            bindShow(show)
        }

        // A new listener replaces the old one on each bind, and it reads the bean captured by that
        // bind.
        itemView.setOnClickListener {
            val feedDetail = bean?.feedDetail
            if (feedDetail != null) {
                val context = it.context
                val navContext = fragmentRef?.get()
                val navFragment = navContext?.fragment
                if (navFragment != null) {
                    // The intent is built only while the fragment still has a context and its
                    // activity is known and not destroyed; otherwise the tap is only tracked.
                    if (navFragment.context != null && navFragment.activity?.isDestroyed == false) {
                        val intent = FeedPosterShareActivity.createIntent(
                            context,
                            FeedPosterShareActivity.ShareParams(feedDetail).withIdleState()
                        )
                        // The key is built from feedType; for feedType "movie" it is
                        // "feed_recommend_list_movie_post". When no route data comes back, the
                        // intent is started without it.
                        val routeData = TrackEvents.createRouteDataOrNull(
                            "feed_recommend_list_${feedDetail.feedType}_post"
                        )
                        routeData?.putIntoIntent(intent)
                        // The screen is launched from the fragment, not from the view's context.
                        navFragment.startActivity(intent)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun bindShow(show: Show) {
        binding.mediaTitle.text = show.title
        // Book shows use firstInfo as the subtitle; every other type uses subTitle.
        if (show.type == "book") {
            binding.mediaSubtitle.text = show.firstInfo
        } else {
            binding.mediaSubtitle.text = show.subTitle
        }

        // A null rate clears the text instead of showing "null".
        binding.mediaRate.text = show.rate?.toString()
        binding.mediaRate.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            fragmentRef: WeakReference<RouteNavigator.NavContext>?,
        ): FeedRecommendShareViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Inflated with attachToRoot false, because the RecyclerView attaches the item view
            // itself.
            val binding = PublishShareGuideMediaBinding.inflate(layoutInflater, parent, false)
            return FeedRecommendShareViewHolder(binding, fragmentRef)
        }
    }
}
