/*
 * Shows a story editing screen with a navigation bar, a gradient background and a two-page pager
 * whose tabs use custom labels. layoutView assigns binding, and initReact and setupTabs read it,
 * so layoutView must run first. initReact connects the navigator's buttons, then setupTabs
 * attaches the adapter, replaces each tab's view with an inflated label and adds a listener that
 * bolds the label of the selected tab.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.cybetix.soda.R
import app.binding.ActivityStoryEditBinding
import com.blankj.utilcode.util.ToastUtils
import cn.com.cybetix.soda.app.widget.story.StoryNavigator
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.evolution.view.GradientViewHelper
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class StoryEditActivity : BaseActivity() {
    /**
     * Reading this before layoutView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityStoryEditBinding

    override fun layoutView(): View {
        binding = ActivityStoryEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
    }

    override fun initReact() {
        StoryNavigator().also {
            binding.navContainer.addView(it.renderIfNeed())
            // Inside the click lambda, it still refers to the navigator from also, so close acts
            // on that instance.
            it.closeView?.setOnClickListener { v -> onNavCloseClick(it, v) }
            // Here this is the activity, because also does not rebind this.
            it.backView?.setOnClickListener { v -> onBackClick(this, v) }
        }
        binding.backgroundView.background = GradientViewHelper.GradientDrawableBuilder.build("", "")
        setupTabs()
    }

    private fun onNavCloseClick(nav: StoryNavigator, v: View) {
        ToastUtils.showShort("")
        nav.close()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onBackClick(activity: StoryEditActivity, v: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun setupTabs() {
        binding.run {
            viewPager.adapter = supportFragmentManager.run { StoryPagerAdapter(this) }
            // setupWithViewPager builds the tabs from the adapter's two pages, so getTabAt(0) and
            // getTabAt(1) return tabs only after this call.
            tabLayout.setupWithViewPager(viewPager)
            val inflater = LayoutInflater.from(tabLayout.context)
            // With attachToRoot false, the label only takes the tab layout's params and joins the
            // tab once it is set as customView.
            val tab0Text = inflater.inflate(R.layout.story_publish_tab_item_view, tabLayout, false) as TextView
            tab0Text.text = ""
            tabLayout.getTabAt(0)?.customView = tab0Text
            val tab1Text = inflater.inflate(R.layout.story_publish_tab_item_view, tabLayout, false) as TextView
            tab1Text.text = ""
            tabLayout.getTabAt(1)?.customView = tab1Text
            // No event is sent for the tab that is already selected, so the labels keep the
            // layout's typeface until the selection changes.
            tabLayout.addOnTabSelectedListener(TabTypefaceListener(tab0Text, tab1Text))
        }
    }

    /**
     * Serves exactly two pages: position 0 gets the cover fragment and any other position gets the
     * content fragment.
     */
    class StoryPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private var coverFragment: StoryCoverFragment? = null
        private var contentFragment: StoryContentFragment? = null
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                // Each fragment is created once and cached, so later getItem calls for the same
                // position return the same instance; the field was assigned just before the !!.
                coverFragment = coverFragment ?: StoryCoverFragment.newInstance()
                coverFragment!!
            } else {
                contentFragment = contentFragment ?: StoryContentFragment.newInstance()
                contentFragment!!
            }
        }
    }

    /**
     * Takes the labels in tab order: position 0 bolds the first label and any other position bolds
     * the second, resetting the other label to the default typeface.
     */
    private class TabTypefaceListener(val firstTabLabel: TextView, val secondTabLabel: TextView) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.also {
                if (it.position == 0) {
                    firstTabLabel.typeface = Typeface.DEFAULT_BOLD
                    secondTabLabel.typeface = Typeface.DEFAULT
                } else {
                    firstTabLabel.typeface = Typeface.DEFAULT
                    secondTabLabel.typeface = Typeface.DEFAULT_BOLD
                }
            }
            // Tracking runs after the typeface switch and runs even when tab is null.
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
}
