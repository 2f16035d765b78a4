/*
 * Shows a publish-guide banner with a title and subtitle, and only the follow-footer display type
 * gets a larger subtitle size range and a click route. bind chooses the subtitle auto-size range
 * and the click behaviour from disType. The companion factory inflates the binding that the holder
 * keeps.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import base.BaseBannerHolder
import app.binding.GuideAttentionHeaderBinding
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 发布引导横幅 ViewHolder
 *
 * 使用 GuideAttentionHeaderBinding ViewBinding
 */
class GuidePublishViewHolder2(private val binding: GuideAttentionHeaderBinding) : BaseBannerHolder(binding.getRoot()) {
    /**
     * Releases the background image through the base holder's clearImages helper.
     */
    override fun clearImages() {
        clearImages(binding.guideItemBg)
    }


    /**
     * Every branch either sets or clears the click listener, so a recycled holder never keeps the
     * route of a previous item.
     */
    fun bind(data: GuidePublishBean?) {
        if (data != null) {
            binding.tvTitle.setText(data.title)
            binding.tvSubTitle.setText(data.subtitle)
            val disType = data.disType
            if (disType == GuidePublishBean.GuidDisType.DIS_TYPE_PUB_FOLLOW_FOOTER) {
                // Footer type: the subtitle shrinks uniformly from 14 down to 10 in steps of 1,
                // and unit 1 is TypedValue.COMPLEX_UNIT_DIP.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    binding.tvSubTitle,
                    10,
                    14,
                    1,
                    1
                )
                // Routes to this item's actionUrl and then reports the click to Sensors analytics.
                itemView.setOnClickListener { v: View? ->
                    RouteNavigator.navigate(
                        itemView.getContext(),
                        data.actionUrl
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            } else {
                // Every other type caps the subtitle at 12 dp and has no click action.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    binding.tvSubTitle,
                    10,
                    12,
                    1,
                    1
                )
                itemView.setOnClickListener(null)
            }
        } else {
            // With null data both texts are blanked, so text from the previous item does not stay.
            binding.tvTitle.setText("")
            binding.tvSubTitle.setText("")
            itemView.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * 工厂方法
         *
         * @param parent ViewHolder 父容器，用于inflate布局
         * @return 持有ViewBinding引用的ViewHolder实例；
         */
        fun create(parent: ViewGroup): GuidePublishViewHolder2 {
            // The view is not attached here (attachToRoot false); RecyclerView adds it later, and
            // parent only supplies layout params.
            val binding = GuideAttentionHeaderBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            )
            return GuidePublishViewHolder2(binding)
        }
    }
}
