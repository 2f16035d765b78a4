/*
 * Hosts three ViewPager pages, each a UserQuestionFragment created with its position, under a
 * TabLayout whose custom tab titles turn bold when selected. binding is set in getContentView and
 * read in initView, so getContentView must run first. currentListKey maps the shown page to a list
 * key, and Launcher builds and starts the intent.
 */
package cn.com.cybetix.soda.app.evolution.main.question.userquestion

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import app.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import app.binding.MyQuestionJoinedBinding
import app.binding.QuestionTabItemBinding
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MyJoinQuestionActivity : BaseActivity() {
    lateinit var binding :MyQuestionJoinedBinding

    /**
     * Must run after setupWithViewPager has created the three tabs: getTabAt would otherwise
     * return null and the custom view would be skipped. A later setupWithViewPager rebuilds the
     * tabs and drops these views.
     */
    private fun setupTabs() {
        val oneLayout = QuestionTabItemBinding.inflate(layoutInflater)
        val twoLayout = QuestionTabItemBinding.inflate(layoutInflater)
        val threeLayout = QuestionTabItemBinding.inflate(layoutInflater)

        // The first tab starts bold because page 0 is the one shown at launch.
        oneLayout.tabTitle.text = "回答"
        oneLayout.tabTitle.setTypeface(Typeface.DEFAULT_BOLD)
        binding.tabLayout.getTabAt(0)?.customView = oneLayout.root

        twoLayout.tabTitle.text = "转发"
        binding.tabLayout.getTabAt(1)?.customView = twoLayout.root

        threeLayout.tabTitle.text = "提问"
        binding.tabLayout.getTabAt(2)?.customView = threeLayout.root

        // The list order matches the tab positions, which the selection listener relies on.
        val list = arrayListOf(oneLayout,twoLayout,threeLayout)
        binding.tabLayout.addOnTabSelectedListener( object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Bolds only the tab at the selected position and resets all the others to the
                // default typeface.
                list.forEachIndexed { index, layout ->
                    if (index == tab.position){
                        layout.tabTitle.setTypeface(Typeface.DEFAULT_BOLD)
                    }else {
                        layout.tabTitle.typeface = Typeface.DEFAULT
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun onBackClicked(view: View){
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun initView() {

        findViewById<SodaSwipeBackLayout>(R.id.soda_swipe_back)?.apply {
            setEdgeSize(ScreenUtils.dpToPx(10f))
        }
        //状态栏风格
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.setNavBarColorById(this, R.color.day_ff_night_10)
        val adapter = TabPagerAdapter(supportFragmentManager)
        // A limit of 2 on either side keeps all three pages alive, although
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.titleBar.backButton.setOnClickListener { onBackClicked(it) }
        setupTabs()
    }

    override fun getContentView(): View {
        binding = MyQuestionJoinedBinding.inflate(layoutInflater)

        return binding.root
    }

    private val currentTabIndex: Int
        get() = binding.viewPager.currentItem

    val currentListKey: String
        get() = when (currentTabIndex) {
            // Any other index falls back to the answer list key.
            0 -> "my_answer_list"
            1 -> "my_forward_list"
            2 -> "my_question_list"
            else -> "my_answer_list"
        }

    class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = 3

        override fun getItem(position: Int): Fragment {
            // Positions 0 to 2 match the tab order answer, forward, question.
            return UserQuestionFragment.newInstance(position)
        }
    }

    companion object Launcher {
        fun start(context: Context, callback: RouteNavigator.IntentCallback? = null) {
            val intent = Intent(context, MyJoinQuestionActivity::class.java)
            // The callback can add extras to the intent before it is started.
            callback?.accept(intent)
            RouteNavigator.startIntent(context, intent)
        }

    }
}
