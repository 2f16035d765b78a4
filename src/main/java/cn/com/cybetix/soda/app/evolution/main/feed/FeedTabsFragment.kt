package cn.com.cybetix.soda.app.evolution.main.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.RefreshFeedRecommendListEvent
import cn.com.cybetix.soda.app.entity.eventbus.SwitchMainTabEvent
import cn.com.cybetix.soda.app.evolution.main.TrackedFragment
import cn.com.cybetix.soda.app.evolution.main.feed.repository.FeedBadgeRepository
import cn.com.cybetix.soda.app.main.feed.AttentionFeedFragment
import cn.com.cybetix.soda.app.main.feed.RecommendFeedFragment
import cn.com.cybetix.soda.app.main.search.SearchHomePageActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.SDMainTitleTabLayout
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.FeedTabFragmentBinding
import density.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.account.AppPrefs
import q.rorbin.badgeview.QBadgeView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FeedTabsFragment : Fragment() {
    private var binding: FeedTabFragmentBinding? = null
    private lateinit var feedBadgeView: QBadgeView
    private lateinit var visitorBadgeView: QBadgeView
    var lastInsets: WindowInsetsCompat? = null
        private set

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     * onViewCreated has already run, so the lateinit badge views are set before any update
     * arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val badgeRefreshHelper = FeedBadgeRepository.getInstance()
        badgeRefreshHelper.getVisitorBadge()
            .observe(
                viewLifecycleOwner,
                Observer { count ->
                    updateVisitorBadge(count)
                }
            )
        badgeRefreshHelper.getFeedBadge()
            .observe(
                viewLifecycleOwner,
                Observer { counts ->
                    updateFeedBadge(counts)
                }
            )
        // Paired with detach in onDestroy, so the repository link follows the fragment instance,
        // not its view.
        badgeRefreshHelper.attach(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FeedTabFragmentBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        FeedBadgeRepository.getInstance().detach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here means switchTab never runs while the fragment is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            viewPager.adapter = FeedPagerAdapter(this@FeedTabsFragment)
            val mediator = TabLayoutMediator(
                tabLayout,
                viewPager,
                EmptyTabListener()
            )
            mediator.attach()
            // Tab positions 0–2 pair with the pages FeedPagerAdapter creates at the same
            // positions. The ?. skips a tab that does not exist.
            tabLayout.getTabAt(0)?.apply {
                setCustomView(R.layout.feed_tab_item_friend_view)
            }
            tabLayout.getTabAt(1)?.apply {
                setCustomView(R.layout.feed_tab_item_feed_view)
            }
            tabLayout.getTabAt(2)?.apply {
                setCustomView(R.layout.feed_tab_item_attention_view)
            }
            feedBadgeView = QBadgeView(context).apply {
                bindTarget(tabLayout)
                setShowShadow(false)
            }
            visitorBadgeView = QBadgeView(context).apply {
                bindTarget(reference)
                setShowShadow(false)
                setGravityOffset(0f, DensityUtils.dp2px(this, 6).toFloat(), false)
            }
            btnOk.setOnClickListener {
                openSearch(it)
            }
            // Saved preference to page: 1 keeps page 1, 2 maps to page 0, and any other value
            // (including none) opens page 2. The listener at 135 stores the inverse, so the two
            // mappings must change together.
            val currentItem =
                when (AppPrefs.getHomeSelected(requireContext())) {
                    1 -> 1
                    2 -> 0
                    else -> 2
                }
            viewPager.setCurrentItem(currentItem, false)
            // Registered after the initial setCurrentItem, so restoring the saved page does not
            // write the preference back.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Inverse of the mapping at 126: page 0 saves 2, page 1 saves 1, page 2 saves
                    // 0.
                    val key = when (position) {
                        0 -> 2
                        1 -> 1
                        else -> 0
                    }
                    AppPrefs.saveHomeSelected(context!!, key)
                }
            })
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                applyWindowInsets(this, insets)
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Page order 0, 1, 2 must match the tab custom views and the indices used by switchTab and the
     * saved-preference mapping.
     */
    class FeedPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    FeedRecommendFragment.create()
                }
                1 -> {
                    RecommendFeedFragment.create()
                }
                2 -> {
                    AttentionFeedFragment.newInstance()
                }
                else -> {
                    TrackedFragment.newInstance()
                }
            }
        }
    }

    private fun openSearch(view: View) {
        val intent = SearchHomePageActivity.createIntent(
            requireContext(),
            SearchHomePageActivity.IntentData(
                "",
                "",
                "search_button"
            )
        )
        RouteNavigator.startIntent(context, intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Sticky, and the fragment is registered only between onResume and onPause. An event posted
     * while paused is delivered on the next resume. Only recognised tab names are removed; an
     * unknown name stays sticky and leaves the page unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun switchTab(event: SwitchMainTabEvent) {
        var item = -1
        when (event.tabName) {
            "new_friend_page" -> {
                item = 0
                EventBus.getDefault().removeStickyEvent(event)
            }
            "feed_recommend_list_page" -> {
                item = 1
                EventBus.getDefault().removeStickyEvent(event)
                // The refresh event is posted only when the payload carries an extra_id.
                if (event.getPayloadBean() != null && event
                        .getPayloadBean().extra_id != null
                ) {
                    EventBus.getDefault()
                        .post(RefreshFeedRecommendListEvent(0L).apply {
                            setRoutePayloadBean(event.getPayloadBean())
                        })
                }
            }
            "feed_focus_list_page" -> {
                item = 2
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
        // -1 means the tab name matched nothing.
        if (item >= 0) {
            binding?.viewPager?.setCurrentItem(item, false)
        }
    }

    class EmptyTabListener : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
    }

    // Pushes the title bar below the system bars once, using the first insets received
    private fun applyWindowInsets(binding: FeedTabFragmentBinding, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the first insets set the title bar margin; later insets are still consumed but do
        // not move it.
        if (lastInsets == null) {
            lastInsets = insets
            val actionBarLayout: View = binding.titleBar
            val layoutParams = actionBarLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            actionBarLayout.layoutParams = layoutParams
        }
        // Consumed so that child views do not apply the system-bar insets again.
        return insets.consumeSystemWindowInsets()
    }

    /**
     * Priority order: empty counts hide the badge; otherwise a feed count shows as a number. Story
     * counts only show a dot while no number is displayed. A number already shown therefore stays
     * until the counts become empty.
     */
    private fun updateFeedBadge(counts: FeedBadgeRepository.UnreadCounts) {
        val feedBadgeView = feedBadgeView
        if (counts.isEmpty()) {
            feedBadgeView.hide(true)
        } else if (counts.feedCount > 0) {
            feedBadgeView.setGravityOffset(0f, DensityUtils.dp2px(feedBadgeView, 2).toFloat(), false)
            feedBadgeView.setBadgeNumber(counts.feedCount)
        } else if (feedBadgeView.badgeNumber <= 0) {
            // storyCount is preferred, but both counts produce the same dot, so the choice only
            // decides whether the dot appears.
            val count: Int = if (counts.storyCount > 0) {
                counts.storyCount
            } else {
                counts.storyViewedCount
            }
            if (count > 0) {
                feedBadgeView.setGravityOffset(
                    DensityUtils.dp2px(feedBadgeView, 10).toFloat(),
                    DensityUtils.dp2px(feedBadgeView, 6).toFloat(),
                    false
                )
                // In QBadgeView a negative number draws a dot without digits. The offset above
                // moves the dot away from where the number sits.
                feedBadgeView.setBadgeNumber(-1)
            }
        }
    }

    private fun updateVisitorBadge(count: Int) {
        val visitorBadgeView = visitorBadgeView
        if (count > 0) {
            visitorBadgeView.setBadgeNumber(-1)
        } else {
            visitorBadgeView.hide(true)
        }
    }

    companion object {
        fun newInstance(): FeedTabsFragment {
            return FeedTabsFragment()
        }
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
}
