/*
 * Hosts a two-tab group screen: a collapsing app bar with a group recycler above a view pager,
 * inside a pull-to-refresh layout and a multi-state placeholder. onViewCreated wires the views,
 * the bus subscriptions and the app bar listener, in that order. onResume and the retry button
 * call refreshIfEmpty, which runs loadData only while the list is empty. One fetch feeds both the
 * recycler presenter and the pager adapter. The app bar offset decides which title views show,
 * whether the snap flag is set and whether auto load more is on.
 */
package app.group

import com.google.android.material.tabs.TabLayout
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.account.AppPrefs
import base.BaseFragment
import app.binding.GroupTabFragmentBinding
import app.binding.GroupTabItemBinding
import app.discover.model.DiscoverGroupData
import app.events.EventHub
import app.group.adapter.NestedGroupViewHolder
import app.group.topic.GroupTopicRepository
import app.text2.PageLoaderHelper
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView
import app.ui.status.backClickListener
import app.util.ScreenUtils
import app.widget.edit.GroupStateEvent
import app.widget.edit.ResponseEvent
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.discover.GroupDiscoverActivity
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.SDTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.IOException

class GroupTabFragment : BaseFragment() {

    /**
     * Created on first access, which is in onCreateView. It calls requireContext(), so touching it
     * before the fragment is attached throws. Retry on its error state reruns refreshIfEmpty.
     */
    private val mRefreshHelper by lazy {
        MultiStateLayout(requireContext()).apply {
            setOnStatusListener(object : PlaceholderView.DefaultStatusListener() {
                override fun onRetryClick() {
                    refreshIfEmpty()
                }
            })
        }
    }
    var mBinding: GroupTabFragmentBinding? = null
        private set
    private var mPagerAdapter: GroupPagerAdapter? = null
    /**
     * Set in setupViews, so refreshIfEmpty does nothing before onViewCreated. Its itemCount
     * decides whether a load shows full-page states or keeps the existing content.
     */
    var mPresenter: NestedGroupViewHolder? = null
        private set
    /**
     * Read by refreshIfEmpty to force a load even when the list already has items; loadData resets
     * it to false as its first step.
     */
    private var mRequestRefresh = false
    /**
     * Distance before full collapse at which the snap flag is added, the title bar starts sliding
     * out and the tab title starts sliding in.
     */
    private val mCollapseOffset = ScreenUtils.dpToPx(44f)
    /**
     * While true, offset callbacks at full collapse are skipped. The first callback below full
     * collapse clears the flag and is then handled normally.
     */
    private var mIgnoringOffset: Boolean = false

    private fun setupAppBarListener() {
        val binding = mBinding ?: return
        // The offset runs from 0 when expanded to -totalScrollRange when fully collapsed, so
        // -offset is the number of pixels the bar has scrolled.
        binding.appBarLayout.appBar.addOnOffsetChangedListener(OnOffsetChangedListener { appBarLayout: AppBarLayout, offset: Int ->
            if (mIgnoringOffset) {
                if (-offset >= appBarLayout.totalScrollRange) {
                    return@OnOffsetChangedListener
                }
                mIgnoringOffset = false
            }
            val scrollRatio = -offset

            // Past half the range (for example more than 300 of 600), auto load more is turned off
            // and any open header or footer is closed. At half or less, it is turned back on.
            if (scrollRatio > appBarLayout.totalScrollRange / 2) {
                binding.groupRefreshLayout.setEnableAutoLoadMore(false)
                binding.groupRefreshLayout.closeHeaderOrFooter()
            } else {
                binding.groupRefreshLayout.setEnableAutoLoadMore(true)
            }

            // At full collapse the close button is shown, and a 200 ms fade from 0 to 1 is started
            // on each callback that lands there.
            if (scrollRatio >= appBarLayout.totalScrollRange) {
                if (!mIgnoringOffset) {
                    setLoading(false)
                }
                binding.closeButton.visibility = View.VISIBLE
                ObjectAnimator.ofFloat(binding.closeButton, View.ALPHA, 0f, 1f).setDuration(200).start()
            } else {
                binding.closeButton.visibility = View.GONE
            }

            // Within mCollapseOffset of full collapse, SCROLL_FLAG_SNAP is added so a released
            // drag settles at one end. The else branch removes it again outside this zone.
            if (scrollRatio >= appBarLayout.totalScrollRange - mCollapseOffset) {
                val layout = mBinding?.appBarLayout?.innerLayout
                (layout?.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
                    (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)

                if (scrollRatio == appBarLayout.totalScrollRange) {
                    binding.flTabTitle.visibility = View.VISIBLE
                    binding.titleBar.contentLayout.visibility = View.GONE
                    binding.flTabTitle.translationY = 0F
                    binding.titleBar.contentLayout.translationY = 0F
                } else {
                    binding.flTabTitle.visibility = View.VISIBLE
                    binding.titleBar.contentLayout.visibility = View.VISIBLE
                    // With a range of 600, mCollapseOffset of 132 and offset -500, the tab title
                    // moves down by 100 (600 - 500) and the title bar moves up by 32 (500 - 600 +
                    // 132). Both reach 0 at offset -600, where the branch above takes over.
                    binding.flTabTitle.translationY = -(-appBarLayout.totalScrollRange - offset).toFloat()
                    binding.titleBar.contentLayout.translationY = -(scrollRatio - appBarLayout.totalScrollRange + mCollapseOffset).toFloat()
                }
            } else {
                // Outside the collapse zone only the regular title bar shows. Both translations
                // are reset so values set inside the zone do not linger.
                binding.flTabTitle.visibility = View.GONE
                binding.titleBar.contentLayout.visibility = View.VISIBLE
                binding.flTabTitle.translationY = 0F
                binding.titleBar.contentLayout.translationY = 0F

                val layout = binding.appBarLayout.innerLayout
                (layout.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
                    (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
            }
        })
    }

    private fun subscribeEvents() {
        mBinding?.closeButton?.setOnClickListener {
            setLoading(true)
        }

        // Response events from elsewhere are forwarded to the group presenter. mPresenter is read
        // when each event arrives, not when the subscription is made.
        val joinDisposable = EventHub.bus.ofType(ResponseEvent::class.java).subscribe(ActionConsumer { groupJoinRefreshEvent: ResponseEvent ->
            mPresenter?.onGroupJoinRefresh(groupJoinRefreshEvent)
        })
        // Subscriptions go into a CompositeDisposable stored in EventHub.subscribers under this
        // fragment, the same key passed to EventHub.unregister in onDestroyView. The entry is
        // created on first use, and the later lookups in this method reuse it.
        var joinDisposables = EventHub.subscribers[this]
        if (joinDisposables == null) {
            joinDisposables = CompositeDisposable()
            EventHub.subscribers[this] = joinDisposables
        }
        joinDisposables.add(joinDisposable)

        val stateDisposable = EventHub.bus.ofType(GroupStateEvent::class.java).subscribe(ActionConsumer { _: GroupStateEvent -> })
        var stateDisposables = EventHub.subscribers[this]
        if (stateDisposables == null) {
            stateDisposables = CompositeDisposable()
            EventHub.subscribers[this] = stateDisposables
        }
        stateDisposables.add(stateDisposable)

        val refreshDisposable = EventHub.bus.ofType(RefreshRequest::class.java).subscribe(ActionConsumer { r: RefreshRequest ->
            setLoading(true)
        })
        var refreshDisposables = EventHub.subscribers[this]
        if (refreshDisposables == null) {
            refreshDisposables = CompositeDisposable()
            EventHub.subscribers[this] = refreshDisposables
        }
        refreshDisposables.add(refreshDisposable)
    }


    private fun setupTabs() {
        // Both tab strips get the same custom tab views and bold handling. Both are bound to the
        // same pager, so a selection in either one switches the page.
        mBinding?.appBarLayout?.tabLayout?.let { addTabs(it) }
        mBinding?.tabLayout?.let { addTabs(it) }
    }

    /**
     * Expects the layout to already hold the pager's tabs, which setupWithViewPager creates.
     * Without them, getTabAt returns null and the custom views are skipped.
     */
    private fun addTabs(layout: SDTabLayout) {
        val itemView0 = StatusBarUtils.inflateView(R.layout.group_tab_item_view, layout)
        val binding0 = GroupTabItemBinding.bind(itemView0)
        binding0.title.text = "大家在聊"
        layout.getTabAt(0)?.setCustomView(itemView0)

        val itemView1 = StatusBarUtils.inflateView(R.layout.group_tab_item_view, layout)
        val binding1 = GroupTabItemBinding.bind(itemView1)
        binding1.title.text = "我加入的"
        layout.getTabAt(1)?.setCustomView(itemView1)

        // A saved index of 1 restores the second tab with bold text. This runs before the listener
        // is attached, so the typefaces are set here by hand.
        if (AppPrefs.getGroupSelectedTab(Utils.getApp()) == 1) {
            // 我加入的
            binding1.title.setTypeface(Typeface.DEFAULT_BOLD)
            binding0.title.typeface = Typeface.DEFAULT
            layout.getTabAt(1)?.select()
        }
        layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Only the typefaces change here; the page switch itself comes from
            // setupWithViewPager.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.getPosition() == 0) {
                    binding0.title.setTypeface(Typeface.DEFAULT_BOLD)
                    binding1.title.typeface = Typeface.DEFAULT
                } else {
                    binding1.title.setTypeface(Typeface.DEFAULT_BOLD)
                    binding0.title.typeface = Typeface.DEFAULT
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun setupViews() {
        val binding = mBinding ?: return
        val titleBar = binding.titleBar
        titleBar.backButton.visibility = View.VISIBLE
        titleBar.backButton.setOnClickListener(requireActivity().backClickListener())
        titleBar.titleText.text = getString(R.string.group_title)
        titleBar.okButton.text = getString(R.string.group_fun_all_group)
        titleBar.okButton.setTextColor(ContextCompat.getColor(titleBar.okButton.context, R.color.day_44_night_cf))
        titleBar.okButton.setEnabled(true)
        titleBar.okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        titleBar.okButton.setOnClickListener { v: View ->
            val intent = GroupDiscoverActivity.start(v.context, binding.viewPager.currentItem == 1)
            RouteNavigator.startIntent(v.context, intent)
        }

        // Created before any load, because refreshIfEmpty and loadData read its itemCount and
        // submit results into it.
        mPresenter = NestedGroupViewHolder.wrap(binding.appBarLayout.recyclerLayout)

        val pagerAdapter = GroupPagerAdapter(childFragmentManager)
        mPagerAdapter = pagerAdapter
        binding.viewPager.adapter = pagerAdapter
        // setupTabs runs after these two calls because it decorates the tabs they create.
        binding.appBarLayout.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.groupRefreshLayout.setFooterHeight(0F)
        // Pull-to-refresh always reloads, whether or not the list has items.
        binding.groupRefreshLayout.setOnRefreshListener { loadData() }
        setupTabs()
    }

    /**
     * One request fills both the group recycler and the pager adapter from the same
     * DiscoverGroupData.
     */
    private fun loadData() {
        mRequestRefresh = false

        // disposables is cleared before the new subscription is added, so afterwards it holds only
        // this request.
        disposables.clear()
        val disposable = GroupTopicRepository.fetchHomeData().subscribe(Consumer { data: DiscoverGroupData ->
            mRefreshHelper.showContent()
            PageLoaderHelper.finishLoading(mBinding?.groupRefreshLayout, -1)
            mPresenter?.submitList(data.discoverGroupList)
            mPagerAdapter?.bindResponse(data)
        }, Consumer { throwable: Throwable? ->
            if ((mPresenter?.itemCount ?: 0) <= 0) {
                mRefreshHelper.showError()
                if (throwable !is IOException) {
                    NetworkErrorHandler.handleError(context, throwable)
                }
            } else {
                NetworkErrorHandler.handleError(context, throwable)
                mRefreshHelper.showContent()
            }
            // Both refresh and load more are finished, so the indicator stops whichever gesture
            // started the load.
            mBinding?.groupRefreshLayout?.finishRefresh()
            mBinding?.groupRefreshLayout?.finishLoadMore()
        })
        // Only a non-null disposable is handed to disposables.
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    private fun setLoading(loading: Boolean) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GroupTabFragmentBinding.inflate(inflater, container, false)
        mBinding = binding
        // This first access creates mRefreshHelper and hands it the refresh layout as its data
        // view.
        mRefreshHelper.swapDataView(binding.groupRefreshLayout)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregisters under the key used in subscribeEvents. mBinding is nulled last, so later
        // calls through mBinding?. do nothing once the view is gone.
        EventHub.unregister(this)
        super.onDestroyView()
        mBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but loads only while the list is empty or a refresh was requested.
        refreshIfEmpty()
    }

    // 刷新
    private fun refreshIfEmpty() {
        val presenter = mPresenter
        if (presenter != null) {
            if (presenter.itemCount == 0 || mRequestRefresh) {
                // loadData subscribes first, and the loading state is shown after it.
                loadData()
                mRefreshHelper.showLoading()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews has to run first: it creates mPresenter and the pager adapter. All three
        // calls rely on mBinding, which onCreateView sets.
        setupViews()
        subscribeEvents()
        setupAppBarListener()
    }

    companion object {
        fun newInstance(): Fragment {
            return GroupTabFragment()
        }
    }
}
