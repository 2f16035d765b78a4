/*
 * Shows a guide publish card: title, subtitle, a large background, a user avatar and a
 * three-column grid of cards from GuideCardAdapter. Taps anywhere on the grid are forwarded to the
 * row itself, so the one click listener set on itemView in bindGuidePublish handles the whole
 * card. That listener reports the action type through TrackEvents and opens the bean's action URL
 * through RouteNavigator. The Factory inflates the binding, then gives the grid the shared view
 * pool.
 */
package app.feed.holder6

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackEvents
import app.binding.RecommendGuideMediaItemBinding
import app.feed.adapter.GuideCardAdapter
import base.BaseBannerHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.WrapContentGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.recycler.ClickTouchListener
import java.lang.ref.WeakReference

class GuidePublishHolder(
    private val binding: RecommendGuideMediaItemBinding,
    disposableWeakReference: WeakReference<Any>
) : BaseBannerHolder(binding.root) {
    private val adapter: GuideCardAdapter = GuideCardAdapter()

    init {
        binding.rvGuideCardviewOut.setAdapter(adapter)
        binding.rvGuideCardviewOut.setLayoutManager(
            WrapContentGridLayoutManager(
                itemView.context,
                3
            )
        )
        // A grid tap calls itemView.performClick, which runs whichever listener the latest
        // bindGuidePublish installed, so every grid cell leads to the same action as the row.
        binding.rvGuideCardviewOut.addOnItemTouchListener(object : ClickTouchListener(
            binding.rvGuideCardviewOut
        ) {
            override fun onItemClick(view: View, position: Int) {
                this@GuidePublishHolder.itemView.performClick()
            }
        })
    }

    public override fun recycle() {
        clearImages(binding.ivUserCover)
    }

    fun bindGuidePublish(bean: GuidePublishBean?) {
        bindBannerContainer(binding.rvGuideCardviewOut, bean)
        if (bean != null) {
            adapter.updateData(bean)
            binding.tvGuideTitle.setText(bean.title)
            binding.tvGuideSubTitle.setText(bean.subtitle)
            Glide.with(binding.ivBigBg)
                .load(bean.bgPic)
                .apply(RequestOptions().error(R.drawable.gray_linear_shadow).placeholder(R.drawable.gray_linear_shadow))
                .into(binding.ivBigBg)
            Glide.with(binding.ivUserCover)
                .load(bean.userAvatar)
                .apply(MediaImageUtils.colorOptions(Color.WHITE))
                .into(binding.ivUserCover)
        } else {
            // A null bean still clears both texts and the grid data, and starts new requests on
            // both image views, so a reused holder keeps nothing from its earlier item.
            binding.tvGuideTitle.setText("")
            binding.tvGuideSubTitle.setText("")
            adapter.updateData(null)
            Glide.with(binding.ivUserCover)
                .load("")
                .apply(MediaImageUtils.colorOptions(Color.WHITE))
                .into(binding.ivUserCover)
            Glide.with(binding.ivBigBg)
                .load("")
                .apply(RequestOptions().error(R.drawable.gray_linear_shadow).placeholder(R.drawable.gray_linear_shadow))
                .into(binding.ivBigBg)
        }
        // The listener is replaced on every bind and captures that bind's bean. Navigation needs
        // the bean, its action URL, the URL's payload and the payload type all to be non-null; for
        // example, a bean whose payload has a null type is neither tracked nor opened. An
        // exception thrown while tracking or navigating ends that step, but the Sensors click
        // tracking after the try still runs.
        itemView.setOnClickListener { v ->
            try {
                if (bean != null && bean.getActionUrl() != null && bean.getActionUrl()
                        .payload != null
                ) {
                    val type = bean.getActionUrl().payload?.type
                    if (type != null) {
                        TrackEvents.trackTopMediaPublish(type)
                        RouteNavigator.navigate(itemView.context, bean.getActionUrl())
                    }
                }
            } catch (e: Exception) {
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            viewPool: RecyclerView.RecycledViewPool,
            disposableWeakReference: WeakReference<Any>
        ): GuidePublishHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RecommendGuideMediaItemBinding.inflate(inflater, parent, false)
            val holder = GuidePublishHolder(binding, disposableWeakReference)
            // Uses the same pool and nested-scrolling setup as GuideBannerHolder, applied after
            // construction.
            binding.rvGuideCardviewOut.setRecycledViewPool(viewPool)
            binding.rvGuideCardviewOut.setNestedScrollingEnabled(false)
            return holder
        }
    }
}
