/*
 * Hosts two list pages of topic groups in a ViewPager under a tab bar, and offers a static entry
 * point that opens this screen from a view inside a BaseActivity or BaseFragment. initView builds
 * the pager from TopicPagerAdapter and ties the tabs to it. Only after that does it call
 * setupTabs, which swaps in custom tab views and attaches TabSelectListener to keep the selected
 * title bold. binding is assigned in getContentView and read by every later step.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import com.google.android.material.tabs.TabLayout
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import base.BaseFragment
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.SDTabLayout
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import cn.com.cybetix.soda.framework.evolution.context.AppContexts
import app.binding.GroupTabItemBinding
import app.binding.MyGroupTopicActivityBinding

class MyGroupTopicActivity : BaseActivity() {
    companion object {
        // Resolves the page hosting the view and opens this screen from it.
        fun start(view: View?) {
            if (view == null) return
            view.context?.also {
                // Only one level of ContextThemeWrapper is unwrapped, so a context wrapped twice
                // reaches the final else and only logs a warning.
                var ctx = it
                if (ctx is Activity || (ctx as Any) is Fragment) {

                } else if (ctx is androidx.appcompat.view.ContextThemeWrapper) {
                    ctx = ctx.baseContext
                } else if (ctx is ContextThemeWrapper) {
                    ctx = ctx.baseContext
                }

                if ((ctx as Any) is BaseFragment) {
                    (ctx as Any as BaseFragment?).also {
                        val activity = it?.activity
                        // Without a hosting activity, AppContexts.context() is used
                        // instead. If that is null too, nothing opens.
                        val context: Context = activity ?: (AppContexts.context() ?: return)
                        val intent = Intent(context, MyGroupTopicActivity::class.java)
                        if (activity == null) {
                            // A context that is not an activity has no task to join, so Android
                            // requires this flag to start an activity from it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        RouteNavigator.startIntentWithOptions(context, intent, -1, null)
                    }
                }else if(ctx is BaseActivity){
                    // Here the activity itself is the launch context, so the intent carries no
                    // FLAG_ACTIVITY_NEW_TASK.
                    val activity = ctx as BaseActivity?
                    val context: Context = activity ?: (AppContexts.context() ?: return)
                    val intent = Intent(context, MyGroupTopicActivity::class.java)
                    if (activity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    RouteNavigator.startIntentWithOptions(context, intent, -1, null)
                } else {
                    LogUtils.logWarning("", "is limited!!!!")
                }
            }
        }
    }

    /**
     * Always two pages; each is a GroupTopicListFragment created with its own position, 0 or 1,
     * matching the two tab titles set in setupTabs.
     */
    class TopicPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment = GroupTopicListFragment.newInstance(position)
    }

    lateinit var binding: MyGroupTopicActivityBinding

    /**
     * Index of the page shown, 0 or 1; reading it before getContentView throws, because binding is
     * lateinit.
     */
    val currentTab: Int get() = binding.viewPager.currentItem

    override fun getContentView(): View {
        // binding is assigned only here, so getContentView must run before initView and anything
        // else that reads it.
        binding = MyGroupTopicActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Must run after setupWithViewPager, which creates the tabs; before that, getTabAt returns
     * null and the custom views are silently skipped.
     */
    private fun setupTabs() {
        val firstTab = GroupTabItemBinding.inflate(layoutInflater).also {
            it.title.text = "我发起的"
            // Starts bold to match the pager opening on page 0.
            it.title.typeface = Typeface.DEFAULT_BOLD
            binding.tabLayout.getTabAt(0)?.customView = it.root
        }

        val secondTab = GroupTabItemBinding.inflate(layoutInflater).also {
            it.title.text = "我回复的"
            binding.tabLayout.getTabAt(1)?.customView = it.root
        }

        binding.tabLayout.addOnTabSelectedListener(
            TabSelectListener(
                firstTab,
                secondTab
            )
        )
    }

    class TabSelectListener(private val firstTab: GroupTabItemBinding, private val secondTab: GroupTabItemBinding) :
        TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        /**
         * Any position other than 0 is treated as the second tab; with two tabs, this keeps
         * exactly one title bold.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.position == 0) {
                firstTab.title.typeface = Typeface.DEFAULT_BOLD
                secondTab.title.typeface = Typeface.DEFAULT
            } else {
                secondTab.title.typeface = Typeface.DEFAULT_BOLD
                firstTab.title.typeface = Typeface.DEFAULT
            }
        }

    }

    override fun initView() {
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        // With only two pages, a limit of 1 keeps both fragments alive while switching between
        // them.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = TopicPagerAdapter(supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.titleBar.backButton.setOnClickListener { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Called last, because the tabs it customises exist only after setupWithViewPager above.
        setupTabs()
    }
}
