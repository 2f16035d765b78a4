package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * Tab strip of the find (recommend) screen, declared in feed_find_fragment_layout. Tabs and their
 * listeners are those of TabLayout.
 */
class FindTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr)
