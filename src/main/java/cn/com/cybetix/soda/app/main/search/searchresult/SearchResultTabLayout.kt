/*
 * A TabLayout that gives each tab created through newTab the search_tab_item_view layout as its
 * custom view, while setupWithViewPager only passes through to the parent.
 */
package cn.com.cybetix.soda.app.main.search.searchresult

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import cn.com.cybetix.soda.R
import com.google.android.material.tabs.TabLayout

class SearchResultTabLayout : TabLayout {

    // region Constructors

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // endregion

    // region Override Functions

    override fun newTab(): Tab {
        val tab = super.newTab()
        // TabLayout creates the tabs for a linked ViewPager through newTab, so those tabs get this
        // layout too.
        tab.setCustomView(R.layout.search_tab_item_view)
        return tab
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)
    }
    // endregion
}
