/*
 * Shows a share-guide banner for a recommended feed: the style texts through `StyleHolder`, a
 * preview image from the first photo or first video cover, and the current user's avatar and name.
 * A tap opens the poster share screen. The profile subscription is kept in `disposables`, which
 * `recycle` clears together with the image loads, so `recycle` must run before the row is reused.
 * Navigation goes through a weak reference to a navigation context.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SharePublishGuideBinding
import app.analytics.TrackEvents
import app.view.ViewBackgroundHelper
import cn.com.cybetix.soda.app.entity.feedrecommend.FeedRecommendPublishShareGuideBean
import cn.com.cybetix.soda.app.evolution.main.feed.FeedPosterShareActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.Utils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseBannerHolder
import java.lang.ref.WeakReference
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import theme.ComponentHolder

/**
 * When `fragmentRef` is null or has been cleared, a click only records tracking and opens nothing.
 */
class FeedRecommendHolder(
    val binding: SharePublishGuideBinding,
    private val fragmentRef: WeakReference<RouteNavigator.NavContext>?,
) : BaseBannerHolder(binding.root) {
    /**
     * `StyleHolder` binds against this same `itemView`, so its guide views are looked up inside
     * this row's layout.
     */
    private val styleHolder = StyleHolder(itemView)
    /**
     * Created on first use.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }


    override fun recycle() {
        clearImage(binding.showImage)
        clearImage(binding.showAvatar)
        disposables.clear()
    }

    fun bind(bean: FeedRecommendPublishShareGuideBean?) {
        // The gradient background is set again on every bind.
        ViewBackgroundHelper.setBackground(
            itemView, ComponentHolder.gradient("#35373d", "#2e3036")
        )
        styleHolder.bindStyle(bean)

        // Only the first photo is used; an empty list loads nothing.
        bean?.feedDetail?.show?.photos?.let {
            it.getOrNull(0)?.let { photo ->
                val photoNormalUrl = StatusBarUtils.getPhotoNormalUrl(photo)
                Glide.with(itemView).load(photoNormalUrl)
                    .apply(MediaImageUtils.photoPlaceholder).into(binding.showImage)
            }
        }

        // A video cover, when present, replaces the photo loaded above
        bean?.feedDetail?.show?.videos?.let {
            it.getOrNull(0)?.let { video ->
                val cover = video.cover
                Glide.with(itemView).load(cover)
                    .apply(MediaImageUtils.photoPlaceholder).into(binding.showImage)
            }
        }

        // Errors are swallowed by the empty consumer, and each bind adds one more subscription
        // until `recycle` clears them.
        disposables.add(ProfileRepository.getCurrentUserInfo(Utils.getApp()).subscribe(Consumer { info: UserInfo ->
            Glide.with(itemView).load(info.avatarSmallUrl)
                .into(binding.showAvatar)
            binding.showUname.text = info.name
        }) { })

        // The click uses the bean captured at this bind.
        itemView.setOnClickListener { onShareClick(bean, this, it) }
    }


    /**
     * Inflates the binding against the parent without attaching it.
     */
    companion object Factory {
        fun create(
            parent: ViewGroup, reference: WeakReference<RouteNavigator.NavContext>?
        ): FeedRecommendHolder {
            val binding = SharePublishGuideBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FeedRecommendHolder(binding, reference)
        }
    }

    private fun onShareClick(
        bean: FeedRecommendPublishShareGuideBean?, holder: FeedRecommendHolder, view: View
    ) {
        // Navigation needs the feed detail, a live reference and a fragment that has a context and
        // an activity that is not destroyed.
        bean?.feedDetail?.let { feedDetail ->
            holder.fragmentRef?.get()?.fragment?.let { fragment ->
                if (fragment.context != null && fragment.activity?.isDestroyed == false) {
                    // The route key includes the feed type, so feed type 3 gives
                    // "feed_recommend_list_3_post"; it is attached only when
                    // `createRouteDataOrNull` returns a value.
                    FeedPosterShareActivity.createIntent(
                        holder.itemView.context,
                        FeedPosterShareActivity.ShareParams(feedDetail).withIdleState()
                    ).let { intent ->
                        TrackEvents.createRouteDataOrNull(
                            "feed_recommend_list_${feedDetail.feedType}_post"
                        )?.putIntoIntent(intent)
                        fragment.startActivity(intent)
                    }
                }
            }
        }
        // Tracking runs on every click, even when no screen opens.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
