package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * Tab strip in the title bar of the main feed screen, declared in feed_tab_fragment. Tabs and their
 * listeners are those of TabLayout.
 */
class SDMainTitleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr)
