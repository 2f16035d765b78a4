/*
 * Hosts two pager tabs, discover and mine, under a title bar whose right button opens the
 * discussion history screen. onCreate inflates the binding, reads whether to open on the mine tab,
 * then builds the pager, links it to the SDTabLayout and replaces both tab views with custom ones.
 * TabStyleListener keeps the selected tab's title bold, and selectTab and getCurrentTab let other
 * code drive or query the pager.
 */
package cn.com.cybetix.soda.app.evolution.main.group.discover

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ActivityGroupDiscoverBinding
import app.binding.GroupTabItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.topic.MyGroupTopicActivity
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.SDTabLayout
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import app.discover.TabPagerAdapter

/**
 * 群组发现页，包含「发现」和「我的」两个标签
 */
class GroupDiscoverActivity : BaseActivity() {
  @SuppressLint("StaticFieldLeak")
  lateinit var binding: ActivityGroupDiscoverBinding
  private var pagerAdapter: TabPagerAdapter? = null
  private var selectMineTab: Boolean? = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityGroupDiscoverBinding.inflate(layoutInflater)
    setContentView(binding.root)
    readIntentExtras()
    setupViewPager()
  }

  private fun readIntentExtras() {
    // Read under BaseActivity.extraDataKey, the key start writes, with false when the extra is
    // absent.
    selectMineTab = intent.getBooleanExtra(BaseActivity.extraDataKey, false)
  }

  private fun setupViewPager() {
    val titleBar = binding.titleBar
    val okButton = titleBar.okButton
    titleBar.titleText.text = "全部"
    okButton.text = "讨论记录"
    okButton.visibility = View.VISIBLE
    okButton.isEnabled = true
    okButton.setTextColor(
        ContextCompat.getColor(okButton.context, R.color.day_66_night_cf)
    )
    binding.titleBar.backButton.setOnClickListener { v -> onBackPressed() }
    okButton.setOnClickListener { v ->
      MyGroupTopicActivity.start(v)
    }
    pagerAdapter = TabPagerAdapter(supportFragmentManager)
    binding.groupDiscoverViewPager.adapter = pagerAdapter
    // setupTabs has to follow setupWithViewPager, which creates the tabs; before that getTabAt
    // returns null and no custom view would be set.
    binding.groupDiscoverTab.setupWithViewPager(binding.groupDiscoverViewPager)
    setupTabs(binding.groupDiscoverTab)
    // The switch runs after the listener is added, so selecting index 1 also moves the bold style
    // to the mine tab.
    if (selectMineTab == true) {
      binding.groupDiscoverViewPager.setCurrentItem(1)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * @param layout the tabs
   */
  private fun setupTabs(layout: SDTabLayout) {
    val firstTabView = StatusBarUtils.inflateView(R.layout.group_tab_item_view, layout)
    val firstTab = GroupTabItemBinding.bind(firstTabView)
    firstTab.title.text = "发现"
    // The first tab starts bold because the pager opens at index 0.
    firstTab.title.typeface = Typeface.DEFAULT_BOLD
    layout.getTabAt(0)?.customView = firstTabView

    val secondTabView = StatusBarUtils.inflateView(R.layout.group_tab_item_view, layout)
    val secondTab = GroupTabItemBinding.bind(secondTabView)
    secondTab.title.text = "我的"
    layout.getTabAt(1)?.customView = secondTabView

    //滑动切换监听
    layout.addOnTabSelectedListener(TabStyleListener(firstTab, secondTab))
  }


  /**
   * 切换到某个Tab
   */
  fun selectTab(index: Int) {
    try {
      // An index of 1 or more selects the mine tab and anything lower, negatives included, selects
      // discover, so the pager only ever gets 0 or 1.
      if (index >= 1) {
        binding.groupDiscoverViewPager.setCurrentItem(1)
      } else {
        binding.groupDiscoverViewPager.setCurrentItem(0)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  fun getCurrentTab(): Int {
    // 0 means the discover tab and 1 the mine tab.
    return binding.groupDiscoverViewPager.currentItem
  }

  companion object {
    fun start(context: Context, selectMineTab: Boolean?): Intent {
      val intent = Intent(context, GroupDiscoverActivity::class.java)
      // A null selectMineTab is stored as false, so the extra is always present.
      intent.putExtra(BaseActivity.extraDataKey, selectMineTab ?: false)
      return intent
    }
  }
}
