/*
 * Row holder for a "find more" entry. create inflates the binding without attaching it to the
 * parent, and bind writes the item's title. A click listener fixed at construction opens the group
 * discover screen and reports the click to analytics.
 */
package app.group.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.GroupFindMoreItemBinding
import app.group.FindMoreGroup
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.evolution.main.group.discover.GroupDiscoverActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FindMoreGroupViewHolder(private val binding: GroupFindMoreItemBinding) :
    BaseViewHolder2(binding.root) {

    companion object FACTORY {
        fun create(parent: ViewGroup): FindMoreGroupViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = GroupFindMoreItemBinding.inflate(inflater, parent, false)
            return FindMoreGroupViewHolder(binding)
        }
    }

    init {
        // The listener is set once in init, not in bind, because the destination does not depend
        // on the bound item.
        itemView.setOnClickListener { view ->
            RouteNavigator.startIntent(
                view.context,
                GroupDiscoverActivity.start(view.context, false)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun onRecycled() {
    }

    fun bind(findMoreGroup: FindMoreGroup) {
        binding.tvFindMore.text = findMoreGroup.title
    }

}
