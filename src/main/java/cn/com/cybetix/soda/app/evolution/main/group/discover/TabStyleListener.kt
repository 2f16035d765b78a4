/*
 * Bolds the title of the selected tab and resets the other to the default typeface, for a layout
 * with two tabs; unselect and reselect events change nothing.
 */
package cn.com.cybetix.soda.app.evolution.main.group.discover

import com.google.android.material.tabs.TabLayout
import android.graphics.Typeface
import app.binding.GroupTabItemBinding
import cn.com.cybetix.soda.app.widget.SDTabLayout

class TabStyleListener(
    private val firstTab: GroupTabItemBinding,
    private val secondTab: GroupTabItemBinding
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Any position other than 0 is treated as the second tab.
        if (tab.position == 0) {
            firstTab.title.typeface = Typeface.DEFAULT_BOLD
            secondTab.title.typeface = Typeface.DEFAULT
        } else {
            secondTab.title.typeface = Typeface.DEFAULT_BOLD
            firstTab.title.typeface = Typeface.DEFAULT
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
