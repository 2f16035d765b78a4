/*
 * Shows the recommended feed as a tab strip over a ViewPager, with one FeedRecommendFragment page
 * per tag fetched by loadTags. A PageLayout wraps the binding's root and switches between the data
 * view, an empty view and an offline view with a retry. When tags arrive they are copied into
 * tagList first and then handed to TagPagerAdapter, so tab positions, tagList indexes and adapter
 * pages share one order. EventBus events, handled only while the fragment is resumed, move the
 * pager to a given tag and refresh that page. Pending requests are held in a CompositeDisposable
 * that is cleared when the view is destroyed.
 */
package cn.com.cybetix.soda.app.main.feed

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.braderex.FeedRequests
import base.BaseFragment
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.RecommendTagBean
import cn.com.cybetix.soda.app.entity.eventbus.RefreshFeedRecommendListEvent
import cn.com.cybetix.soda.app.entity.eventbus.SwitchMainTabEvent
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.LogUtils
import com.google.android.material.tabs.TabLayout
import cn.com.cybetix.soda.framework.network.ApiException
import app.binding.FeedFindFragmentBinding
import density.DensityUtils as DimensionUtils
import app.view.ViewBackgroundHelper
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import app.ui.layout.PageLayout
import java.io.IOException

class RecommendFeedFragment : BaseFragment() {

    private var stateView: PageLayout? = null

    /**
     * Readable from outside but assigned only in onCreateView; it stays set after onDestroyView
     * until the next onCreateView.
     */
    var binding: FeedFindFragmentBinding? = null
        private set
    /**
     * Holds the tag request subscriptions; clearing it in onDestroyView disposes them, so their
     * callbacks no longer run against a destroyed view.
     */
    private val presenter: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * The ViewPager id is passed so setTags can rebuild the fragment manager's names for pages
     * added in an earlier view.
     */
    private val pagerAdapter: TagPagerAdapter by lazy {
        TagPagerAdapter(
            R.id.find_view_pager,
            childFragmentManager
        )
    }

    /**
     * Indexes line up with tab positions; updateTabStyle reads tagList[tab.position], so this list
     * must be filled before the adapter publishes new tabs.
     */
    private val tagList = arrayListOf<RecommendTagBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pageLayout = PageLayout()
        stateView = pageLayout
        binding = FeedFindFragmentBinding.inflate(inflater).apply {
            viewPager.adapter = pagerAdapter
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.addOnTabSelectedListener(tabListener)
        }
        // The offline view is one vertical layout, and a tap anywhere on it calls loadTags again.
        pageLayout.setOfflineBuilder {
            with(AnkoContext.create(pageLayout.context)) {
                verticalLayout {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER }
                    setPadding(DimensionUtils.dpToPx(context, 64), DimensionUtils.dpToPx(context, 64), DimensionUtils.dpToPx(context, 64), DimensionUtils.dpToPx(context, 64))
                    textView {
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER }
                        gravity = Gravity.CENTER
                        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                        compoundDrawablePadding = DimensionUtils.dpToPx(context, 8)
                        text = "网络异常，加载失败"
                        textColorResource = R.color.warm_grey
                        textSize = 14f
                    }
                    textView {
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = DimensionUtils.dpToPx(context, 6); gravity = Gravity.CENTER }
                        text = "重试"
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.soda_blue_day_night
                        textSize = 14f
                    }
                }
            }.also {
                it.setOnClickListener {
                    loadTags()
                }
            }
        }
        // The data view must be set before createView builds the page.
        pageLayout.dataView = binding!!.root
        // The error view is the empty state shown when the server returns no tags.
        pageLayout.setErrorBuilder {
            with(AnkoContext.create(pageLayout.context)) {
                textView {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER }
                    gravity = Gravity.CENTER
                    setPadding(DimensionUtils.dpToPx(context, 32), 0, DimensionUtils.dpToPx(context, 32), 0)
                    compoundDrawablePadding = DimensionUtils.dpToPx(context, 16)
                    textSize = 14f
                    textColorResource = R.color.warm_grey
                    setLineSpacing(DimensionUtils.dpToPx(context, 4).toFloat(), lineSpacingMultiplier)
                }
            }.apply {
                text = "暂无推荐帖子"
                val emptyIcon = R.drawable.ic_empty_data_1
                // replace only the top drawable, keep the other three
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    compoundDrawablesRelative[0],
                    if (emptyIcon != 0) AppCompatResources.getDrawable(context, emptyIcon) else null,
                    compoundDrawablesRelative[2],
                    compoundDrawablesRelative[3]
                )
            }
        }
        return pageLayout.createView(AnkoContext.create(requireActivity(), false))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.clear()
        // Matches the register in onResume; events are received only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Registering also delivers any pending sticky RefreshFeedRecommendListEvent at once.
        EventBus.getDefault().register(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stateView?.dataView = binding?.root
        loadTags()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refresh(refreshFeedRecommendList: RefreshFeedRecommendListEvent) {
        // With no pages yet, the sticky event is not removed, so it is delivered again on a later
        // register once tags may have loaded.
        if (pagerAdapter.count == 0) return
        EventBus.getDefault().removeStickyEvent(refreshFeedRecommendList)
        val pager = this@RecommendFeedFragment.binding?.viewPager?:return
        // Page 0 is the fallback when no tag name below matches.
        pager.setCurrentItem(0)
        // A positive id picks the tag named "新朋友"; otherwise the tag named "推荐" is chosen.
        // Example: id 5 with tags ["推荐", "新朋友"] selects index 1, then page 1 is refreshed.
        for ((index, recommendTagBean) in tagList.withIndex()) {
            val name = recommendTagBean.tagName
            if (refreshFeedRecommendList.id > 0L) {
                if (name == "新朋友") {
                    pager.setCurrentItem(index)
                    break
                }
            } else {
                if (name == "推荐") {
                    pager.setCurrentItem(index)
                    break
                }
            }
        }
        pagerAdapter.getItem(pager.currentItem).refresh(refreshFeedRecommendList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchTab(event: SwitchMainTabEvent?) {
        // The elvis binds tighter than ==, so a null event or tabName compares "Not found" and
        // does nothing.
        if (event?.tabName ?: "Not found" == "feed_recommend_list_page") {
            event?.payloadBean?.extra_id?.let { tagId ->
                val tagBean = tagList.firstOrNull { it.id == tagId.toLong() }
                if (tagBean != null) {
                    // Selecting the tab also moves the pager through setupWithViewPager and
                    // restyles tabs through tabListener.
                    binding?.tabLayout?.getTabAt(tagList.indexOf(tagBean))?.select()
                }
            }
        }
    }

    //加载tags数据
    private fun loadTags() {
        presenter.add(FeedRequests.fetchDefaultFeeds()
            .subscribe(
                { data ->
                    if (data.size == 0) {
                        stateView?.showError()
                    } else {
                        // tagList is refreshed before setTags, because setTags triggers
                        // notifyDataSetChanged, which rebuilds the tabs and can fire tabListener,
                        // and the listener indexes tagList.
                        tagList.clear()
                        tagList.addAll(data)
                        stateView?.showData()
                        pagerAdapter.setTags(data)
                        var selected = 0
                        // Tabs only exist for these indexes after setTags, since the tab layout
                        // rebuilds its tabs from the adapter. If several tags have selected == 1,
                        // the last one wins.
                        data.forEachIndexed { index, tagList ->
                            binding?.tabLayout?.getTabAt(index)?.let {
                                it.setCustomView(R.layout.find_tag_tab_item)
                                if (tagList.selected == 1) {
                                    this@RecommendFeedFragment.binding?.viewPager?.setCurrentItem(index)
                                    selected = index
                                    updateTabStyle(it, true)
                                } else {
                                    updateTabStyle(it, false)
                                }
                            }
                        }
                        binding?.tabLayout?.let {
                            val selectedIndex = selected
                            // Selection is repeated after the next layout pass, and the listener
                            // removes itself first so it runs once. Example: selected tag at index
                            // 2 gives getTabAt(2).select() after layout.
                            it.viewTreeObserver?.addOnGlobalLayoutListener(
                                object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                        it.getTabAt(selectedIndex)?.select()
                                    }
                                }
                            )
                        }
                    }
                },
                {
                    // Network I/O failures and unknown errors show the offline retry view; API
                    // errors go to the shared handler and the empty view is hidden.
                    when (it) {
                        is IOException -> stateView?.showOffline()
                        is ApiException -> {
                            NetworkErrorHandler.handleError(context, it)
                            stateView?.hideEmpty()
                        }
                        else -> stateView?.showOffline()
                    }
                }
            )
        )
    }


    /**
     * 更新标签样式
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        // Tabs that have no custom view yet, or no tv_name in it, are left untouched.
        val tvName = tab?.customView?.findViewById<TextView>(R.id.tv_name)

        if (tab == null || tvName == null) return

        tvName.text = tagList[tab.position].tagName

        if (selected) {
            tvName.setTypeface(Typeface.DEFAULT_BOLD)
            tvName.setTextColor(ContextCompat.getColor(tvName.context, R.color.day_blue_night_white))
            ViewBackgroundHelper.setBackground(tvName, R.drawable.feed_tab_item_bg)
        } else {
            tvName.setTypeface(Typeface.DEFAULT)
            tvName.setTextColor(ContextCompat.getColor(tvName.context, R.color.day_99_night_88))
            ViewBackgroundHelper.setBackground(tvName, 0)
        }
    }


    /**
     * Pages are built once per setTags call and kept in a list, so getItem returns existing
     * instances instead of creating new ones.
     */
    class TagPagerAdapter(private val containerId: Int?, private val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private var tags: List<RecommendTagBean>? = null

        private val fragments = arrayListOf<FeedRecommendFragment>()

        override fun getCount(): Int {
            // The count follows the fragment list, which is empty until setTags is called.
            return fragments.size
        }

        override fun getItem(position: Int): FeedRecommendFragment {
            return fragments[position]
        }

        override fun getItemId(position: Int): Long {
            // Page ids are tag ids, so a page keeps its identity when the same tag moves to
            // another position; -1 is used outside the tag list.
            return getTagAt(position)?.id ?: -1
        }

        /**
         * Uses the same "android:switcher:<viewId>:<itemId>" form that FragmentPagerAdapter gives
         * the fragments it adds, so lookups find pages it attached earlier.
         */
        private fun makeFragmentTag(index: Int, id: Long): String = "android:switcher:$index:$id"

        fun getTagAt(index: Int): RecommendTagBean? = tags?.getOrNull(index)

        /**
         * Overridden empty, so the base class's detaching of pages that leave the pager's range
         * does not take place.
         */
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {

        }

        fun setTags(tagList: List<RecommendTagBean>) {
            // Must be assigned before the loop, because getItemId reads tags to build each lookup
            // name.
            this.tags = tagList
            fragments.clear()
            // An empty list gives an empty range and leaves the adapter with no pages.
            for (i in 0..(tagList.size - 1)) {
                val tag = tagList[i]
                // A null containerId falls back to 0 in the name.
                var fragment = (fragmentManager.findFragmentByTag(makeFragmentTag(containerId ?: 0, getItemId(i)))) as? FeedRecommendFragment
                if (fragment == null) {
                    fragment = FeedRecommendFragment.newInstance(tag)
                } else {
                    LogUtils.logInfo("来自于缓冲", tag.tagKey)
                }
                if (fragment != null) {
                    fragments += fragment
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Lazy so the listener exists when onCreateView attaches it; selecting restyles the tab bold,
     * unselecting restores the plain style, and reselection changes nothing.
     */
    private val tabListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, true)
            }
        }
    }

    companion object {
        fun create() = RecommendFeedFragment()
    }
}
