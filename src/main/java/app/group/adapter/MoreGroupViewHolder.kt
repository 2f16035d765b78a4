/*
 * A tappable "more" row in the group recommendation list. A tap builds the group discover screen's
 * intent with the flag true, launches it through RouteNavigator and reports the click to Sensors
 * analytics. Factory.create inflates item_group_recommend_more_mlayout.
 */
package app.group.adapter

import android.view.View
import android.view.ViewGroup
import cn.com.cybetix.soda.R
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.evolution.main.group.discover.GroupDiscoverActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MoreGroupViewHolder(itemView: View) : BaseViewHolder2(itemView) {

    init {
        // Set once at construction, so every rebinding of this holder keeps the same click
        // behavior.
        itemView.setOnClickListener { view -> openDiscover(view) }
    }

    private fun openDiscover(view: View) {
        val intent = GroupDiscoverActivity.start(view.context, true)
        RouteNavigator.startIntent(view.context, intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Releases nothing, so calling it has no effect.
     */
    fun release() {}

    companion object Factory {
        fun create(parent: ViewGroup): MoreGroupViewHolder {
            val view: View = StatusBarUtils.inflateView(
                R.layout.item_group_recommend_more_mlayout,
                parent
            )
            return MoreGroupViewHolder(view)
        }
    }
}
