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

/**
 * Feed row for a guide-to-publish card: title, subtitle, background image, avatar and a
 * three-column grid of cards.
 */
class GuidePublishHolder(
    private val binding: RecommendGuideMediaItemBinding,
    disposableWeakReference: WeakReference<Any>
) : BaseBannerHolder(binding.root) {
    private val adapter: GuideCardAdapter = GuideCardAdapter()

    init {
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(
            WrapContentGridLayoutManager(
                itemView.context,
                3
            )
        )
        // A tap on any grid item becomes a click on the whole row, so the grid and the row share
        // the listener set in bindGuidePublish.
        binding.recyclerView.addOnItemTouchListener(object : ClickTouchListener(
            binding.recyclerView
        ) {
            override fun onItemClick(view: View, position: Int) {
                this@GuidePublishHolder.itemView.performClick()
            }
        })
    }

    public override fun recycle() {
        recycleViews(binding.avatar)
    }

    /**
     * A null bean still resets every view, so a recycled row keeps no text, cards or images from
     * its previous item.
     */
    fun bindGuidePublish(bean: GuidePublishBean?) {
        bindBannerContainer(binding.recyclerView, bean)
        if (bean != null) {
            adapter.updateData(bean)
            binding.titleText.setText(bean.title)
            binding.subtitleText.setText(bean.subtitle)
            Glide.with(binding.bgImage)
                .load(bean.bgPic)
                .apply(RequestOptions().error(R.drawable.gray_linear_shadow).placeholder(R.drawable.gray_linear_shadow))
                .into(binding.bgImage)
            Glide.with(binding.avatar)
                .load(bean.userAvatar)
                .apply(MediaImageUtils.colorOptions(Color.WHITE))
                .into(binding.avatar)
        } else {
            binding.titleText.setText("")
            binding.subtitleText.setText("")
            adapter.updateData(null)
            Glide.with(binding.avatar)
                .load("")
                .apply(MediaImageUtils.colorOptions(Color.WHITE))
                .into(binding.avatar)
            Glide.with(binding.bgImage)
                .load("")
                .apply(RequestOptions().error(R.drawable.gray_linear_shadow).placeholder(R.drawable.gray_linear_shadow))
                .into(binding.bgImage)
        }
        // The listener is set again on each bind so it captures the current bean. It navigates
        // only when actionUrl, its payload and the payload type are all non-null.
        itemView.setOnClickListener { v ->
            try {
                if (bean != null && bean.getActionUrl() != null && bean.getActionUrl()
                        .getPayload() != null
                ) {
                    val type = bean.getActionUrl().getPayload().getType()
                    if (type != null) {
                        TrackEvents.trackTopMediaPublish(type)
                        RouteNavigator.navigate(itemView.context, bean.getActionUrl())
                    }
                }
            } catch (e: Exception) {
            }
            // Runs on every row click, including when navigation was skipped.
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
            // Every nested grid uses the caller's pool so card views are reused across rows.
            // Nested scrolling is off so the outer feed handles scrolling.
            binding.recyclerView.setRecycledViewPool(viewPool)
            binding.recyclerView.setNestedScrollingEnabled(false)
            return holder
        }
    }
}
