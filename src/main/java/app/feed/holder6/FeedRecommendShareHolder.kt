/*
 * Shows one recommendation card for a single show and opens a poster-sharing screen for its feed
 * when tapped. create inflates the layout and keeps a weak reference to the navigation context.
 * bind paints the background, passes the data to a StyleHolder on the same view, loads the cover
 * and sets the texts, then installs a click listener. The listener reads the data from that bind.
 * recycle clears the cover view that bind loads into.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.TrackEvents
import app.view.ViewBackgroundHelper
import base.BaseBannerHolder
import app.binding.ItemRecommendPublishShareGuideMusicBinding
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.entity.feedrecommend.FeedRecommendPublishShareGuideBean
import cn.com.cybetix.soda.app.evolution.main.feed.FeedPosterShareActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference
import theme.ComponentHolder

class FeedRecommendShareHolder(
    private val binding: ItemRecommendPublishShareGuideMusicBinding,
    private val fragmentRef: WeakReference<RouteNavigator.NavContext>?,
) :
    BaseBannerHolder(binding.root) {
    /**
     * Shares itemView with this holder; bind calls bindStyle before it fills in the show content.
     */
    private val contentHolder = StyleHolder(itemView)

    companion object {
        fun create(parent: ViewGroup, activity: WeakReference<RouteNavigator.NavContext>?): FeedRecommendShareHolder {
            return FeedRecommendShareHolder(
                ItemRecommendPublishShareGuideMusicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                activity
            )
        }
    }

    override fun recycle() {
        clearImage(binding.showCover)
    }

    fun bind(data: FeedRecommendPublishShareGuideBean?) {
        // The background is set again on every bind.
        ViewBackgroundHelper.setBackground(itemView, ComponentHolder.gradient("#35373d", "#2e3036"))
        contentHolder.bindStyle(data)
        val feedInfo = data?.feedDetail
        feedInfo?.show?.let { show ->
            // Prefer the cover, fall back to the large cover when it is missing or empty
            Glide.with(itemView)
                .load(show.cover?.takeIf { it.isNotEmpty() } ?: show.largeCover ?: "")
                .apply(MediaImageUtils.musicPlaceholder)
                .into(binding.showCover)

            bindShow(show)

        }
        // A new listener replaces the old one on each bind, so a tap always uses the data from the
        // latest bind.
        itemView.setOnClickListener { view ->
            val feedDetail = data?.feedDetail
            // A fragment is looked up only when there is feed detail. It is kept only if it still
            // has a context and an activity that is not destroyed; a null activity makes the check
            // false, so the tap opens nothing.
            val fragment = feedDetail?.let {
                fragmentRef?.get()?.fragment?.takeIf { it.context != null && it.activity?.isDestroyed == false }
            }

            if (feedDetail != null && fragment != null) {
                val params = FeedPosterShareActivity.ShareParams(feedDetail)
                val intent = FeedPosterShareActivity.createIntent(itemView.context, params.withIdleState())
                // Route data is added only when createRouteDataOrNull returns a value; for a
                // feedType of 3 the key is "feed_recommend_list_3_post".
                TrackEvents.createRouteDataOrNull("feed_recommend_list_${feedDetail.feedType}_post")?.putIntoIntent(intent)
                fragment.startActivity(intent)
            }
            // The click is tracked whether or not a screen was started.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    /**
     * Title comes from title and subtitle from firstInfo; the cover is loaded separately in bind.
     */
    fun bindShow(show: Show) {
        binding.mediaTitle.text = show.title
        binding.mediaSubtitle.text = show.firstInfo
    }
}
