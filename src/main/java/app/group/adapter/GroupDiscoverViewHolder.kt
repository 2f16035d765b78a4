/*
 * Section header row for group discovery. bind stores the bean, toggles the selection divider, and
 * shows the "all" and "about" controls only when the bean allows them. The click listeners are set
 * once in init and read the stored bean, so they act on the most recently bound item.
 */
package app.group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemGroupDiscoverTitleLayoutBinding
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.evolution.main.group.discover.DiscoverAllTypeListActivity
import cn.com.cybetix.soda.app.evolution.main.group.discover.DiscoverWebActivity
import cn.com.cybetix.soda.app.evolution.main.group.entity.GroupDiscoverBean
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GroupDiscoverViewHolder(private val binding: ItemGroupDiscoverTitleLayoutBinding) :
    BaseViewHolder2(binding.root) {

    /**
     * Only bind writes this field. It is null before the first bind or after binding null, and
     * then both click handlers only report the click.
     */
    private var discoverBean: GroupDiscoverBean? = null

    companion object {
        fun create(parent: ViewGroup): GroupDiscoverViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemGroupDiscoverTitleLayoutBinding.inflate(inflater, parent, false)
            return GroupDiscoverViewHolder(binding)
        }
    }

    init {
        binding.ivTypeAbout.setOnClickListener {
            // Opens the description page only for a non-empty URL, the same test bind uses to show
            // the icon.
            discoverBean?.descriptionUrl?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                DiscoverWebActivity.start(itemView.context, url, "")
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvTypeAll.setOnClickListener {
            // Rechecks showAll, the flag that also decides whether the control is visible, so the
            // full list opens only for beans that allow it.
            discoverBean?.let { bean ->
                if (bean.showAll)
                    RouteNavigator.startIntent(
                        itemView.context,
                        DiscoverAllTypeListActivity.start(itemView.context, bean)
                    )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun onRecycled() {
    }

    fun bind(bean: GroupDiscoverBean?, selected: Boolean) {
        discoverBean = bean
        binding.vDividerColor.visibility = if (selected) View.VISIBLE else View.GONE
        binding.tvTypeTitle.text = bean?.moduleName
        binding.tvTypeAll.visibility = if (bean != null && bean.showAll) View.VISIBLE else View.GONE
        // A null bean gives a null URL, which isNullOrEmpty treats as empty, so the icon is
        // hidden.
        binding.ivTypeAbout.visibility =
            if (!bean?.descriptionUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
