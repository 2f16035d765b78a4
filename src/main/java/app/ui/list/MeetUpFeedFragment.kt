/*
 * Shows the meet-up feed tab: it swaps the header view's root into the tab layout, gives the
 * header its empty, data and location-guide views, and loads feeds through getFeedsPage. loadFeeds
 * picks the page, asks for AlbumPermission.permissions before a first-page load, then calls
 * loadPage. loadPage fills feedAdapter and picks the header state from the result or error.
 * loadingMore keeps one request at a time, and loadedCount holds the next page between calls.
 */
package app.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.AppPrefs
import app.analytics.TrackEvents
import app.binding.LayoutOpenLocationGuideBinding
import app.binding.MeetEmptyLayoutBinding
import app.binding.MeetupTabBinding
import cn.com.cybetix.soda.app.evolution.main.meetup.FeedPublishMeetUpActivity
import app.feed.getFeedsPage
import cn.com.cybetix.soda.app.main.feed.BaseFeedFragment
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.permission.createRequesterForFragment
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import errors.LocationException
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

class MeetUpFeedFragment : BaseFeedFragment() {

    private var binding: MeetupTabBinding? = null

    // Page to request next; -1 once the server reports no further pages
    private var loadedCount = 0

    private val loadStateHelper = createRequesterForFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MeetupTabBinding.inflate(inflater, container, false)
        this.binding = binding
        headerView.rootView.also { rootView ->
            binding.root.apply {
                // The refresh layout is taken out of the tab's root and the header's root is put
                // in its place. The refresh layout is handed back to the header below as its data
                // view.
                removeView(binding.refreshLayout)
                addView(rootView)
            }
        }

        val meetEmptyLayoutBinding = MeetEmptyLayoutBinding.inflate(inflater, container, false).apply {
            llPublish.setOnClickListener {
                openPublishPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        headerView.showEmptyView(meetEmptyLayoutBinding.root)
        headerView.showDataView(binding.refreshLayout)
        headerView.showSelfView(
            LayoutOpenLocationGuideBinding.inflate(inflater, container, false).apply {
                tvOpenGps.setOnClickListener {
                    loadFeeds(true, -1)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }.root
        )
        // Only the first insets seen set the title's top margin to the status bar height, so later
        // inset passes leave the margin alone. The system window insets are consumed in what is
        // returned.
        var originalInsets: WindowInsetsCompat? = null
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _: View, insets: WindowInsetsCompat ->
            if (originalInsets == null) {
                originalInsets = insets
                binding.flTitle.apply {
                    val mlp = layoutParams as ViewGroup.MarginLayoutParams
                    mlp.topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    layoutParams = mlp
                }
            }
            insets.consumeSystemWindowInsets()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each time the view reaches STARTED, the first page reloads if the header's current
            // view is visible, no load is running and the permissions are already held, so coming
            // back to the tab refreshes it without a prompt.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val currentView = headerView.currentView
                if (currentView != null && currentView.visibility == View.VISIBLE && !loadingMore && loadStateHelper.hasPermissions(AlbumPermission.permissions)) {
                    loadFeeds(true, -1)
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.publishIcon?.setOnClickListener {
            openPublishPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
    }


    private fun openPublishPage() {
        val appPrefs = AppPrefs
        // AppPrefs decides whether publishing is allowed; if it is refused, a toast shows the
        // reason and no screen opens.
        if (!appPrefs.canPublishMeetUp()) {
            ToastUtils.showShort(appPrefs.getCantPublishMeetToast())
            return
        }

        val intent = FeedPublishMeetUpActivity.createIntent(requireContext())
        val routeData = TrackEvents.routeDataForFragment(this)
        TrackEvents.trackStartPostFeed(routeData)
        routeData.putIntoIntent(intent)
        // request code of the meet-up publish screen
        startActivityForResult(intent, 107)
    }

    private fun loadPage(showPage: Int, refresh: Boolean) {
        disposables?.add(getFeedsPage(showPage).subscribe({ result ->
            loadingMore = false
            // nextPage is the next page to request, and a value of 0 or less turns load more off.
            // For example, nextPage 3 enables load more, and the next non-refresh call asks for
            // page 3.
            loadedCount = result.nextPage
            if (refresh) {
                // A refresh loads the list again from its first page, so it replaces the rows shown
                // (the page carries no payload, which forces a refresh as for the other feeds).
                result.forceRefresh = true
                feedAdapter?.restoreFromCache(result)
            } else {
                feedAdapter?.restoreSavedFeeds(result)
            }
            val hasNewData = result.nextPage > 0
            refreshLayout?.run {
                setEnableLoadMore(hasNewData)
                setNoMoreData(!hasNewData)
                finishRefresh()
                finishLoadMore()
            }
            // The header shows the list when the adapter holds any rows after the merge, and the
            // no-data view otherwise.
            if (feedAdapter?.dataCount ?: 0 > 0) {
                headerView.showContent()
            } else {
                headerView.showNoData()
            }
        }, {
            refreshLayout?.run {
                finishRefresh()
                finishLoadMore()
            }
            loadingMore = false
            // An error only replaces the list when no rows are shown: a LocationException shows
            // the network error view, and any other error shows the general error view.
            // NetworkErrorHandler gets the error in every case.
            if (feedAdapter?.dataCount ?: 0 == 0) {
                if (it is LocationException) {
                    headerView.showNetworkError()
                } else {
                    headerView.showError()
                }
            } else {
                headerView.showContent()
            }
            NetworkErrorHandler.handleError(requireContext(), it)
        }))
    }


    override fun loadFeeds(refresh: Boolean, position: Int) {
        if (loadingMore) {
            return
        }
        // A refresh, a position of 0 or less, or a stored page of 0 or less all restart at page 0.
        // For example, loadedCount 3 with refresh false and position 5 requests page 3, while
        // loadedCount -1 returns before loadingMore is set.
        var showPage = loadedCount
        if (showPage == -1 && !refresh) {
            return
        }
        loadingMore = true
        if (refresh || position <= 0 || showPage <= 0) {
            showPage = 0
        }
        if (feedAdapter != null && feedAdapter!!.dataCount == 0) {
            headerView.showLoading()
        }
        // A first-page load always waits for permissions and loads as a refresh. On denial,
        // loadingMore is cleared so that later calls are not blocked.
        if (showPage == 0) {
            val finalShowPage = showPage
            loadStateHelper.requestPermissions(AlbumPermission.permissions, object : PermissionRequester.PermissionCallback {
                override fun onGranted() {
                    loadPage(finalShowPage, true)
                }


                override fun handleDenied(): Boolean {
                    loadingMore = false
                    headerView.showNetworkError()
                    return false
                }
            })
        } else {
            loadPage(showPage, false)
        }
    }


    /**
     * Sets the page loadFeeds requests next; -1 stops non-refresh loads.
     */
    fun setLoadedCount(count: Int) {
        loadedCount = count
    }

    companion object {
        fun newInstance(): Fragment {
            return MeetUpFeedFragment()
        }
    }
}
