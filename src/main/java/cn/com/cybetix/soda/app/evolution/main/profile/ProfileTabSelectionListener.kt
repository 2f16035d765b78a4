/*
 * A tab listener that makes the selected tab's title bold and resets the other title to the
 * default font, then reports the selection to SensorsData tracking.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Lambda类 - Tab选择监听器
 */
class ProfileTabSelectionListener internal constructor(
    private val firstTabView: TextView,
    private val secondTabView: TextView
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(selectedTab: TabLayout.Tab?) {
        // 切换标题的字体
        selectedTab?.let { tab ->
            if (tab.position == 0) {
                firstTabView.typeface = Typeface.DEFAULT_BOLD
                secondTabView.typeface = Typeface.DEFAULT
            } else {
                firstTabView.typeface = Typeface.DEFAULT
                secondTabView.typeface = Typeface.DEFAULT_BOLD
            }
        }

        // This call runs even when selectedTab is null, in which case the fonts stay unchanged.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, selectedTab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
