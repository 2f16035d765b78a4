/*
 * Shows a paged list of recommended users in a RecyclerView, together with a visitor row, a friend
 * filter and a card that follows the latest feed publish. Pages come from
 * queryRecommendFriendsForIds. refreshFeed, the pull-to-refresh listener and loadNextPage start
 * them, and each successful page stores the cursor in pageResponse and clears handledUserIds. The
 * loading and hasMore flags let the scroll listener and the refresh layout share one paging path
 * without overlap. FeedPublishModel.resultLiveData drives the publish card: syncPublishState
 * checks it on every resume, and the observer set up in loadCurrentUser forwards each progress
 * update. Rx work is collected in disposables, which onPause clears, so requests still running at
 * a pause are dropped.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import app.analytics.TrackEvents
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.entity.response.PageResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishProgressState
import cn.com.cybetix.soda.app.evolution.main.feed.entity.ShareInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendUserAfterPublishFeedResponse
import cn.com.cybetix.soda.app.evolution.main.feed.model.FeedPublishModel
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.share.WxShareHelper
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.blankj.utilcode.util.ToastUtils
import density.DensityUtils
import density.DensityUtils as DimensionUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.util.MediaSaver
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import app.ui.layout.PageLayout
import app.permission.PermissionRequester
import app.feed.util.createPublishIntent
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.getFriendHobby2
import app.feed.getRecommendUserAfterPublish
import app.feed.queryRecommendFriendsForIds
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.entity.eventbus.CurrentScrollPositionEvent
import cn.com.cybetix.soda.app.entity.eventbus.FinishMainActivityEvent
import cn.com.cybetix.soda.app.entity.eventbus.RegisterPublishFinishEvent
import cn.com.cybetix.soda.app.entity.eventbus.ScrollToTopEvent
import cn.com.cybetix.soda.app.entity.eventbus.SwitchMainTabEvent
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedGuideStyle1
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedRecommendFriendFilter
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FriendHobby
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendWord
import cn.com.cybetix.soda.app.evolution.main.feed.repository.FeedBadgeRepository
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileVisitorActivity
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import io.reactivex.disposables.Disposable
import cn.com.cybetix.soda.app.main.MainActivity
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.StatsNameUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.account.AppPrefs
import app.account.GotoActionRouter
import app.binding.RecommendFriendFragmentBinding
import app.feed.holder.format
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.payload.PayloadBuilder
import app.permission.AlbumPermission
import app.permission.createRequesterForFragment
import app.ui.status.RecyclerTouchInterceptor
import app.text2.FeedTrackUtils
import app.util.StringUtils

class FeedRecommendFragment : Fragment() {

    /**
     * Collects the fragment's Rx subscriptions. onPause and syncPublishState clear it, and that
     * can also drop a current-user request that has not finished, which is why onResume checks
     * again.
     */
    private val disposables = AndroidDisposable(this)
    private val launcher = createRequesterForFragment()
    /**
     * Holds the discard confirmation so the publish observer can dismiss it when the state moves
     * to 1, 2 or 4, and so onDestroyView can close it along with the view.
     */
    private var dialog: Dialog? = null
    /**
     * Last page received. Its next value is the cursor loadNextPage asks for, and -1 marks the
     * last page. It stays null until the first page arrives, and paging then starts at 0.
     */
    private var pageResponse: PageResponse<Any>? = null
    /**
     * Created in onCreateView. scrollToTop reads its data view, and the offline view builds its
     * layout from its context.
     */
    private lateinit var rootLayout: PageLayout
    /**
     * Set at the end of onCreateView and readable from outside. Every use inside the fragment
     * checks it for null first.
     */
    var binding: RecommendFriendFragmentBinding? = null
        private set
    /**
     * True only while the most recent page had next other than -1. The scroll listener reads it
     * together with loading to decide when to prefetch.
     */
    private var hasMore: Boolean = false
    /**
     * Set while a page or post-publish request is running, so loadNextPage and the scroll listener
     * do not start a second request.
     */
    private var loading: Boolean = false
    /**
     * Read from AppPrefs in onActivityCreated and again on each resume. Because it is lateinit,
     * any read before onActivityCreated throws.
     */
    private lateinit var friendFilter: FeedRecommendFriendFilter
    /**
     * Current user as last loaded. onResume compares fresh info against it to decide whether to
     * rebind the visitor row, and UserFollowStateHandler reads it.
     */
    private var userInfo: UserInfo? = null
    /**
     * Publish progress already handled. syncPublishState compares its publishFeedData id with the
     * latest one to detect a new publish.
     */
    private var lastProgressState: PublishProgressState? = null
    /**
     * Starts true, so a resume with no new publish goes straight to the reload branch of
     * syncPublishState.
     */
    private var publishSynced: Boolean = true
    /**
     * Holds the publishFeedData id that was last tracked. Together with publishTracked it limits
     * the post-feed tracking event to one per publish id.
     */
    private var lastUserId: Long = 0
    private var publishTracked: Boolean = false
    /**
     * Becomes true only when loadCurrentUser succeeds. With currentUserRequest, it tells onResume
     * whether to start that load again.
     */
    private var currentUserLoaded: Boolean = false
    private var currentUserRequest: Disposable? = null
    /**
     * Keyed by user id across calls, so a user already shown is filtered out of later pages until
     * the list is cleared.
     * These are ids of user rows bound since the last successful fetch. They are sent as
     * alreadyHandledUserIds and cleared only after a successful response, so a failed request
     * sends them again next time.
     */
    private val handledUserIds = mutableListOf<Long>()

    /**
     * Receives every callback from FeedFriendAdapter. It is declared before adapter because
     * property initializers run top to bottom, so the adapter is handed a listener that is already
     * built.
     */
    private val listener = object : FeedFriendAdapter.Listener {
        // Opens the profile of a recommended user and tracks the view with a source key computed
        // from this fragment and the row. A null row does nothing.
        override fun onRecommendUserProfileClick(userInfo: UserInfo, user: FeedRecommendUser?) {
            user?.let {
                val source = FeedTrackUtils.fragmentTrackKey(this@FeedRecommendFragment, it, null)
                TrackEvents.trackProfileView(source, userInfo.id, userInfo.relationShip)
                val intent = ProfileActivity.newIntentByUser(context!!, userInfo)
                // Route data comes from the page when the source is empty, otherwise from the source itself
                val routeData = if (StringUtils.isEmpty(source)) {
                    TrackEvents.createRouteDataFromFragmentPage(this@FeedRecommendFragment)
                } else {
                    TrackEvents.createRouteDataOrNull(source)
                }
                routeData?.putIntoIntent(intent)
                RouteNavigator.startIntent(context, intent)
            }
        }

        // Starts the same publish again with the stored publishFeedData. The new progress reaches
        // the card through the resultLiveData observer.
        override fun onRetryPublish(position: Int, progressState: PublishProgressState) {
            FeedPublishModel.publish(progressState.publishFeedData)
        }

        override fun onErrorViewClick() {
            refreshFeed()
        }

        // While the current publish state is 0, only a toast is shown. Otherwise the album
        // permissions are requested, and NewFriendClickHandler opens the publish dialog once they
        // are granted.
        override fun onSecondaryClick(position: Int) {
            val progress = FeedPublishModel.resultLiveData.value
            if (progress != null && progress.state == 0) {
                ToastUtils.showShort("帖子发布中，请稍后再试")
                return
            }
            launcher.requestPermissions(
                AlbumPermission.getPermissions(),
                NewFriendClickHandler()
            )
        }

        // Asks the main screen, over EventBus, to switch to its profile tab.
        override fun onItemClick2(position: Int) {
            EventBus.getDefault().post(
                SwitchMainTabEvent("profile")
            )
        }

        override fun onMoreUsersClick(position: Int, user: FeedRecommendUser?) {
            user?.let {
                try {
                    val source = FeedTrackUtils.fragmentTrackKey(this@FeedRecommendFragment, it, null)
                    TrackEvents.trackRecommendUserMore(source)
                } catch (e: Exception) {
                    // tracking failures must not block navigation
                }
                val intent =
                    FeedRecommendUserActivity.createIntent(context!!, FeedRecommendUserActivity.Data.fromFeedRecommendUser(it))
                TrackEvents.createRouteDataFromFragmentPage(this@FeedRecommendFragment)!!.putIntoIntent(intent)
                startActivity(intent)
            }
        }

        // Match rows are tracked with a fixed source string rather than one derived from the row.
        override fun onMatchUserClick(position: Int, info: UserInfo?) {
            info?.let {
                TrackEvents.trackProfileView("new_friends_match", it.id, it.relationShip)

                val intent = ProfileActivity.newIntentByUser(context!!, it)
                TrackEvents.createRouteDataFromFragmentPage(this@FeedRecommendFragment)?.putIntoIntent(
                    intent
                )
                startActivity(intent)
            }
        }

        override fun onRecommendAction(response: RecommendUserAfterPublishFeedResponse) {
            // Opens the list screen built from the post-publish recommendation response.
            val intent = FeedRecommendFeedListActivity.createIntent(requireContext(), response)
            startActivity(intent)
        }

        override fun onMoreClick() {
            EventBus.getDefault().post(
                SwitchMainTabEvent("feed_recommend_list_page")
            )
        }

        private fun onFeedTabClick(position: Int) {
            EventBus.getDefault().post(
                SwitchMainTabEvent("feed_recommend_list_page")
            )
        }

        override fun onUserClick(position: Int, info: UserInfo?) {
            info?.let {
                TrackEvents.trackProfileViewFragment(this@FeedRecommendFragment, it.id, it.relationShip)

                val intent = ProfileActivity.newIntentByUser(context!!, it)
                TrackEvents.createRouteDataFromFragmentPage(this@FeedRecommendFragment)?.putIntoIntent(
                    intent
                )

                startActivity(intent)
            }
        }

        // Resolves the guide's action into an intent. A null style, a null action or an action
        // that resolves to no intent does nothing.
        override fun onGuideAction(position: Int, style: FeedGuideStyle1?) {
            style?.action?.let { action ->
                GotoActionRouter.resolveIntent(action, requireContext())?.let { intent ->
                    startActivity(intent)
                }
            }
        }

        // Only RecommendWord items react: they navigate to their gotoAction and are tracked. Any
        // other item type is ignored.
        override fun onItemClick(position: Int, item: Any?) {
            (item as? RecommendWord)?.let {
                RouteNavigator.navigateFragment(this@FeedRecommendFragment, it.gotoAction)
                TrackEvents.trackRecommendKeyword(this@FeedRecommendFragment, it)
            }
        }

        // Clears the visitor badges before opening the visitor list, so the badge is reset as soon
        // as the list is opened.
        override fun onItemClick(position: Int) {
            val context = requireContext()
            FeedBadgeRepository.getInstance().clearVisitorBadges(context)

            TrackEvents.trackVisitorList()
            val intent = ProfileVisitorActivity.createIntent(requireContext())
            startActivity(intent)
        }

        // Called as user rows are bound. Each id is recorded once and goes out with the next page
        // request.
        override fun bindUserInfo(info: UserInfo?) {
            if (info != null && !handledUserIds.contains(info.id)) {
                handledUserIds.add(info.id)
            }
        }

        // Each way into the filter passes its own source string, which openFriendFilter hands on
        // to the dialog.
        override fun onPositionClick(position: Int) {
            openFriendFilter("screen_guide")
        }

        override fun onItemClick4(position: Int) {
            openFriendFilter("screen_empty_view")
        }

        override fun onActionClick() {
            openFriendFilter("screen_empty_view")
        }

        // Every call hides the floating filter bar; onViewDetached is what brings it back.
        override fun onViewAttached(holder: RecyclerView.ViewHolder) {
            binding?.suspensionBar?.visibility = View.GONE
        }

        // Shows the floating bar only when the detached row sits at or above the first visible
        // position, meaning it left through the top. For example, row 2 detaching with first
        // visible 3 shows the bar, while row 20 detaching with first visible 3 does not.
        override fun onViewDetached(holder: RecyclerView.ViewHolder) {
            val b = binding ?: return
            val lm = b.recyclerView.layoutManager as? LinearLayoutManager ?: return
            val pos = holder.layoutPosition
            if (pos != RecyclerView.NO_POSITION &&
                lm.findFirstVisibleItemPosition() >= pos &&
                b.suspensionBar.visibility != View.VISIBLE
            ) {
                b.suspensionBar.visibility = View.VISIBLE
                b.tvFilter.text = format(friendFilter)
            }
        }

        override fun onFilterClick(position: Int, filter: FeedRecommendFriendFilter?) {
            openFriendFilter("screen_top_cell")
        }

        // Fetches the current user first, because the detail screen is built from the feed paired
        // with that user. The subscription lives in disposables, so a pause drops it.
        override fun onPublishProgressClick(position: Int, progressState: PublishProgressState) {
            disposables.add(
                ProfileRepository.getCurrentUserInfo(Utils.getApp())
                    .subscribe(OpenFeedDetailAction(progressState, this@FeedRecommendFragment)),
            )
        }

        // Types 0 and 1 share the first entry of the response's share list through ShareImageTask
        // in lifecycleScope. Any other type opens the poster share screen for the published feed.
        // A missing response, list or entry does nothing.
        override fun onShareClick(position: Int, shareType: Int, progressState: PublishProgressState) {
            if (shareType == 0 || shareType == 1) {
                progressState.response?.shareList?.let { shareList ->
                    shareList.getOrNull(0)?.let { info ->
                        lifecycleScope.launch(block = ShareImageTask(this@FeedRecommendFragment, info, shareType))
                    }
                }
            } else {
                progressState.response?.feedInfo?.let { feedInfo ->
                    startActivity(
                        FeedPosterShareActivity.createIntent(
                            requireContext(),
                            FeedPosterShareActivity.ShareParams(feedInfo).withIdleState(),
                        ),
                    )
                }
            }
        }

        // States 3 and 0 ask for confirmation first, state 1 is left alone, and every other state
        // is reset at once.
        override fun onDiscardClick(position: Int, progressState: PublishProgressState) {
            if (progressState.state == 3 || progressState.state == 0) {
                dialog = CustomAlertDialog.Builder(requireContext())
                    .setMessage("放弃本次发布？")
                    .setPositiveButton("放弃发布", { dialogInterface, which ->
                        resetPublishState(progressState)
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which)
                    })
                    .setNegativeButton("取消", null)
                    .create()
                dialog!!.show()
            } else if (progressState.state != 1) {
                resetPublishState(progressState)
            }
        }
    }

    /**
     * Built once per fragment instance and kept across view recreation. onCreateView attaches it
     * to each new RecyclerView.
     */
    private val adapter: FeedFriendAdapter = FeedFriendAdapter(listener, RouteNavigator.NavContext(this))

    /**
     * With cached hobby data the dialog opens at once. Otherwise the hobbies are loaded behind a
     * progress dialog and cached, then the first selected hobby is copied into friendFilter and
     * saved before the dialog opens. On failure only the progress dialog closes and the error is
     * reported.
     */
    private fun openFriendFilter(source: String) {
        val hobbyJson = AppPrefs.getHobbyData(requireContext())
        if (!hobbyJson.isNullOrEmpty()) {
            showFilterDialog(source)
        } else {
            DialogUtils.showDialog(requireActivity())
            disposables.add(
                getFriendHobby2().subscribe(
                    { data ->
                        DialogUtils.dismissCustomDialog(requireContext())
                        AppPrefs.saveHobbyData(
                            requireContext(),
                            FriendHobby.serializeHobbies(data),
                        )
                        // When no hobby is marked selected, the filter keeps its current hobby.
                        data.firstOrNull { it.selected }?.let { hobby ->
                            friendFilter = friendFilter.copy(
                                hobbyId = hobby.id,
                                hobby = hobby.name,
                            )
                            AppPrefs.saveFriendFilter(requireContext(), friendFilter)
                        }
                        showFilterDialog(source)
                    },
                    {
                        DialogUtils.dismissCustomDialog(requireContext())
                        NetworkErrorHandler.handleError(requireContext(), it)
                    },
                ),
            )
        }
    }

    /**
     * Offsets the dialog by the top window inset recorded by the parent FeedTabsFragment. The
     * offset is 0 when the parent is another type or has no insets yet.
     */
    private fun showFilterDialog(source: String) {
        val insetsTop = (parentFragment as? FeedTabsFragment)
            ?.lastInsets?.systemWindowInsetTop ?: 0
        // On a new filter, the choice is saved (skipped when detached) and the adapter is rebound.
        // If the view still exists, the bar is hidden and the list is scrolled to the top before
        // autoRefresh triggers onRefresh for page 0 with the new filter.
        FriendFilterDialog.show(childFragmentManager, friendFilter, insetsTop, source) { newFilter ->
            friendFilter = newFilter
            val ctx = context
            if (ctx != null) {
                AppPrefs.saveFriendFilter(ctx, newFilter)
            }
            adapter.updateFilter(newFilter)
            val b = binding ?: return@show
            b.suspensionBar.visibility = View.GONE
            b.recyclerView.scrollToPosition(0)
            b.refreshLayout.autoRefresh()
        }
    }

    /**
     * Drops FeedPublishModel's own subscriptions and asks the adapter to reset its publish card.
     */
    private fun resetPublishState(progress: PublishProgressState) {
        FeedPublishModel.clearDisposables()
        adapter.resetPublish()
    }

    /**
     * Turns a page response into adapter items. Pages whose next is not -1 pass their data through
     * unchanged.
     */
    private fun buildItemList(response: PageResponse<Any>): List<Any> {
        var items: List<Any> = response.data
        // Extra items are only added on the last page (next == -1) when it is empty. For example:
        // next = -1, no data, no user rows yet, default filter → [DividerItem]. With a
        // non-default filter it is [FooterItem]. With user rows, the default filter gives
        // [HeaderItem] and any other filter gives [PlaceholderItem].
        if (response.next == -1) {
            if (items.isEmpty() && adapter.hasNoUserItems()) {
                val list = ArrayList<Any>()
                if (friendFilter.isDefault()) {
                    list.add(FeedFriendAdapter.DividerItem())
                } else {
                    list.add(FeedFriendAdapter.FooterItem())
                }
                items = list
            } else if (items.isEmpty()) {
                val list = ArrayList<Any>()
                list.addAll(items)
                if (friendFilter.isDefault()) {
                    list.add(FeedFriendAdapter.HeaderItem())
                } else {
                    list.add(FeedFriendAdapter.PlaceholderItem())
                }
                items = list
            }
        }
        return items
    }

    /**
     * Runs on each resume. If the publishFeedData id differs from the last one seen, the state is
     * marked unsynced, and that triggers the post-publish recommendation request. If nothing is
     * pending but the list has no user rows, the feed is reloaded instead. publishSynced is set
     * back to true before the requests start, so each publish is handled once.
     */
    private fun syncPublishState() {
        val latest = FeedPublishModel.resultLiveData.value
        if (latest != null) {
            val last = lastProgressState
            // A stored state without publishFeedData counts as a new publish.
            if (last == null || last.publishFeedData == null ||
                last.publishFeedData.id != latest.publishFeedData.id
            ) {
                publishSynced = false
                lastProgressState = latest
            }
        }
        if (!publishSynced) {
            publishSynced = true
            disposables.clear()
            val progress = FeedPublishModel.resultLiveData.value
            if (progress != null) {
                // One-shot observer. The first insertion starting at position 0 unregisters it,
                // hides the floating bar and scrolls to the top. Insertions elsewhere leave it
                // registered.
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(start: Int, count: Int) {
                        if (start == 0) {
                            adapter.unregisterAdapterDataObserver(this)
                            binding?.suspensionBar?.visibility = View.GONE
                            binding?.recyclerView?.scrollToPosition(0)
                        }
                    }
                })

                // Set before the requests start and cleared in their callbacks, so loadNextPage
                // stays idle until they finish.
                loading = true
                val publishData = progress.publishFeedData
                // Builds the recommendation request from the publish data. The type must be
                // non-null; city, brand id, theme id and media id are set only when present.
                val payload = PayloadBuilder(publishData.type!!)
                publishData.tagBar?.address?.city?.let { payload.label = it }
                publishData.tagBar?.let { payload.startId = it.brandId }
                publishData.theme?.let { payload.endId = it.id }
                publishData.mediaId?.let { payload.lastId = it.toLong() }

                // With no user rows yet, the post-publish recommendation is fetched
                // first and then page 0. The pair then carries that recommendation in first and
                // the new PageResponse in second. Otherwise only the publish card gets
                // the recommendation.
                if (adapter.hasNoUserItems()) {
                    binding?.refreshLayout?.setEnableRefresh(false)
                    binding?.refreshLayout?.setEnableLoadMore(false)
                    hasMore = false
                    adapter.showLoadingItem()
                    // Paging is disabled and a loading row is shown while the two requests run in
                    // sequence. On success, page 0 and the recommendation replace the list
                    // together; on failure an empty row is shown.
                    disposables.add(
                        getRecommendUserAfterPublish(payload)
                            .flatMap { recommendResponse ->
                                queryRecommendFriendsForIds(friendFilter, 0, handledUserIds)
                                    .map(PageToRecommendMapper(recommendResponse))
                            }
                            .doFinally { loading = false }
                            .subscribe(
                                { pair ->
                                    pageResponse = pair.second
                                    handledUserIds.clear()
                                    // Reads the progress again, since it may have changed while
                                    // the requests ran. If it is now null, the list is not
                                    // rebuilt.
                                    FeedPublishModel.resultLiveData.value?.let {
                                        adapter.resetWithPublishProgress(it, pair.first, buildItemList(pair.second))
                                    }
                                    // Refresh comes back on only after the combined result is
                                    // applied. Load-more comes back only when page 0 is not also
                                    // the last page.
                                    binding?.refreshLayout?.setEnableRefresh(true)
                                    binding?.refreshLayout?.setEnableLoadMore(
                                        pair.second.next != -1,
                                    )
                                    hasMore = pair.second.next != -1
                                    loading = false
                                },
                                {
                                    loading = false
                                    adapter.showEmptyItem()
                                    NetworkErrorHandler.handleError(requireContext(), it)
                                },
                            ),
                    )
                } else {
                    // The list already has user rows, so only the publish card is updated and the
                    // loaded pages stay as they are.
                    disposables.add(
                        getRecommendUserAfterPublish(payload)
                            .subscribe(
                                { response ->
                                    FeedPublishModel.resultLiveData.value?.let {
                                        adapter.setPublishProgress(it, response)
                                    }
                                    loading = false
                                },
                                {
                                    loading = false
                                    NetworkErrorHandler.handleError(requireContext(), it)
                                },
                            ),
                    )
                }
            }
        } else if (adapter.hasNoUserItems()) {
            refreshFeed()
        }
    }

    /**
     * Reloads page 0 with the current filter and handled ids. While it runs, a loading row is
     * shown and refresh and load-more are disabled. On failure, the empty row replaces the list
     * only if it has no user rows, so a failed reload keeps what is already shown.
     */
    private fun refreshFeed() {
        binding?.refreshLayout?.setEnableRefresh(false)
        binding?.refreshLayout?.setEnableLoadMore(false)
        hasMore = false
        loading = true
        adapter.showLoadingItem()
        disposables.add(
            queryRecommendFriendsForIds(
                filter = friendFilter,
                page = 0,
                ids = handledUserIds,
            )
                .subscribe(
                    { response ->
                        loading = false
                        // A string extra is shown as a white toast 100 dp from the top. Any other
                        // value type is ignored.
                        val extra = response.extra as? String
                        if (extra != null) {
                            ToastUtils.make()
                                .setTextColor(-1)
                                .setGravity(
                                    Gravity.TOP,
                                    0,
                                    DensityUtils.dp2px(this@FeedRecommendFragment, 100),
                                )
                                .setBgResource(R.drawable.top_toast_bg)
                                .show(extra)
                        }
                        pageResponse = response
                        handledUserIds.clear()
                        adapter.replaceWithRecommendations(buildItemList(response))
                        binding?.refreshLayout?.setEnableRefresh(true)
                        binding?.refreshLayout?.setEnableLoadMore(response.next != -1)
                        hasMore = response.next != -1
                    },
                    {
                        loading = false
                        if (adapter.hasNoUserItems()) {
                            adapter.showEmptyItem()
                        }
                        NetworkErrorHandler.handleError(requireContext(), it)
                    },
                ),
        )
    }

    /**
     * Requests the page at pageResponse.next, or 0 before the first page. finishLoadMore and the
     * reset of loading also sit in doFinally, so they run when the request is disposed as well.
     * When next is -1, load-more is switched off and no further page is requested.
     */
    private fun loadNextPage() {
        if (loading) {
            return
        }
        loading = true
        val cursor = pageResponse?.next ?: 0
        disposables.add(
            queryRecommendFriendsForIds(
                filter = friendFilter,
                page = cursor,
                ids = handledUserIds,
            )
                .doFinally {
                    binding?.refreshLayout?.finishLoadMore()
                    loading = false
                }
                .subscribe(
                    { response ->
                        binding?.refreshLayout?.finishLoadMore()
                        pageResponse = response
                        handledUserIds.clear()
                        adapter.appendItems(buildItemList(response))
                        if (response.next == -1) {
                            binding?.refreshLayout?.setEnableLoadMore(false)
                            hasMore = false
                        }
                        loading = false
                    },
                    {
                        loading = false
                        binding?.refreshLayout?.finishLoadMore()
                        NetworkErrorHandler.handleError(requireContext(), it)
                    },
                ),
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The filter is read here, before any request can use it, and then the current-user load
        // starts.
        friendFilter = AppPrefs.getFriendFilter(requireContext())
        currentUserLoaded = false
        loadCurrentUser()
    }

    /**
     * Once the current user arrives, adds the visitor row with the visitor count, then observes
     * publish progress and the visitor count for the life of the view. These observers are set up
     * only on success. onResume calls this again only while no success has happened.
     */
    private fun loadCurrentUser() {
        disposables.add(
            ProfileRepository.getCurrentUserInfo(requireContext())
                .subscribe(
                    {
                        currentUserLoaded = true
                        userInfo = it
                        // The visitor count falls back to 0 when the live data holds no value yet.
                        val count = FeedBadgeRepository.getInstance().getVisitorCountLive().value?.toInt() ?: 0
                        adapter.addVisitorAndFilter(
                            FeedFriendAdapter.Visitor(it, count),
                            friendFilter,
                        )

                        with(FeedPublishModel.resultLiveData) {
                            this.observe(viewLifecycleOwner) {
                                if (it == null) {
                                    return@observe
                                }
                                if (it.state == 2 ||
                                    it.state == 1 ||
                                    it.state == 4
                                ) {
                                    dialog?.dismiss()
                                }
                                if (it.state == 3) {
                                    it.throwable?.let { throwable ->
                                        NetworkErrorHandler.handleError(requireContext(), throwable)
                                    }
                                }
                                // Exceptions thrown while building the tracking event are logged,
                                // so the progress update below still runs.
                                try {
                                // Tracking fires once per publish id for states 2, 3 and 4,
                                // because a new id resets publishTracked. Example: id 7 reaching
                                // state 3 is tracked as a failure, and a later state 2 for id 7 is
                                // not tracked again.
                                if (it.state == 2 || it.state == 3 || it.state == 4) {
                                    if (lastUserId != it.publishFeedData.id) {
                                        lastUserId = it.publishFeedData.id
                                        publishTracked = false
                                    }
                                    if (!publishTracked) {
                                        publishTracked = true
                                        val status = when (it.state) {
                                            2 -> "success"
                                            3 -> "fail "
                                            4 -> "cancel"
                                            else -> "unknown"
                                        }
                                        TrackEvents.trackPostFeedClient(
                                            route = it.publishFeedData.routeData,
                                            feedType = it.publishFeedData.type,
                                            photoNumber = it.publishFeedData.photos?.size,
                                            tag = it.publishFeedData.tagBar?.let { StatsNameUtils.getTagBarName(it) },
                                            themeType = it.publishFeedData.theme?.let { StatsNameUtils.getThemeName(it) },
                                            result = status,
                                            errorCode = if (it.state == 3) it.throwable?.message else null,
                                        )
                                    }
                                }
                                } catch (e: Exception) {
                                    LogUtils.logException(e)
                                }
                                // State 4 leaves the card unchanged; every other state is passed
                                // to the adapter.
                                if (it.state != 4) {
                                    adapter.updatePublishProgress(it)
                                }
                            }
                        }
                        // Rebinds the visitor row whenever the visitor count changes.
                        FeedBadgeRepository.getInstance().getVisitorCountLive()
                            .observe(viewLifecycleOwner, UserFollowStateHandler(this@FeedRecommendFragment))
                    },
                    { NetworkErrorHandler.handleError(requireContext(), it) },
                ).also { currentUserRequest = it },
        )
    }

    /**
     * Wraps the binding in a PageLayout and wires the adapter, scroll prefetch, floating bar and
     * refresh callbacks. It returns the PageLayout's view, which holds the binding root as its
     * data view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootLayout = PageLayout().apply {
            // The offline view is built on demand by NetErrorViewFactory, using this PageLayout's
            // context.
            setOfflineBuilder { NetErrorViewFactory(this, this@FeedRecommendFragment).invoke(requireContext()) }
        }
        RecommendFriendFragmentBinding.inflate(inflater).also {
            rootLayout.dataView = it.root
            it.recyclerView.adapter = adapter
            it.recyclerView.addOnItemTouchListener(RecyclerTouchInterceptor())
             val layoutManager =
                 WrapContentLinearLayoutManager(requireContext())
            it.recyclerView.layoutManager = layoutManager
            it.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    EventBus.getDefault().post(CurrentScrollPositionEvent.getCurrentPositionAndY(recyclerView))
                    // Prefetches while scrolling down once the last visible row is within 10 of
                    // the end. For example, with 30 items, reaching position 20 starts
                    // loadNextPage.
                    if (!loading && hasMore && dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 10) {
                        loadNextPage()
                    }
                }
            })
            // Tapping the floating bar opens the filter with its own source and reports the click
            // to the analytics helper.
            it.suspensionBar.setOnClickListener { view ->
                openFriendFilter("screen_float_view")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            it.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Pull-to-refresh reloads page 0 and hands the result to
                    // PublishSuccessHandler, which rebuilds the list with buildItems rather than
                    // buildItemList.
                    disposables.add(
                        queryRecommendFriendsForIds(
                            filter = friendFilter,
                            page = 0,
                            ids = handledUserIds,
                        )
                            .doFinally { refreshLayout.finishRefresh() }
                            .doFinally { loading = false }
                            .subscribe(
                                PublishSuccessHandler(refreshLayout, this@FeedRecommendFragment),
                                PublishErrorHandler(refreshLayout, this@FeedRecommendFragment),
                            ),
                    )
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadNextPage()
                }
            })
            binding = it
        }

        return rootLayout.createView(AnkoContext.create(requireActivity(), false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }

    /**
     * Pausing clears the pending requests and stops EventBus delivery, so the tab and scroll
     * events only reach a resumed fragment.
     */
    override fun onPause() {
        super.onPause()
        disposables.clear()
        EventBus.getDefault().unregister(this)
        FragmentTrackHelper.trackFragmentPause(this)
    }

    /**
     * Re-registers with EventBus and reloads the filter from AppPrefs, so a change saved elsewhere
     * takes effect. Then it syncs the publish state, restarts the current-user load if needed, and
     * refreshes the visitor row when the user info has changed.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(CurrentScrollPositionEvent.getCurrentPositionAndY(binding?.recyclerView))
        friendFilter = AppPrefs.getFriendFilter(requireContext())
        adapter.updateFilter(friendFilter)
        syncPublishState()
        // isDisposed != false is true both when no request exists and when the last one has been
        // disposed. Together with currentUserLoaded still false, that restarts the load.
        if (!currentUserLoaded && currentUserRequest?.isDisposed != false) {
            loadCurrentUser()
        }
        // Errors are ignored here. The visitor row is rebound only when the returned info is not
        // equal to userInfo.
        disposables.add(
            ProfileRepository.getCurrentUserInfo(requireContext())
                .subscribe(
                    { info ->
                        if (info != userInfo) {
                            userInfo = info
                            adapter.updateVisitorInfo(info)
                        }
                    },
                    {},
                ),
        )
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Switches the PageLayout to its data view once the view exists.
        rootLayout.showData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The sticky event is removed on receipt, so the guide dialog appears once even though
     * registration repeats on every resume. The dialog's action opens the friend filter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun filterGuide(event: RegisterPublishFinishEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        RecommendFilterDialog.show(childFragmentManager) {
            openFriendFilter("screen_top_cell")
        }
    }

    /**
     * Only index 0 reacts. A list that can still scroll up is taken to the top with a threshold of
     * 10; a list already at the top asks MainActivity to return to its top tab. In both cases the
     * floating bar is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isFinishMain(event: FinishMainActivityEvent) {
        val b = binding ?: return
        if (event.index == 0) {
            if (b.recyclerView.canScrollVertically(-1)) {
                StatusBarUtils.scrollToTopWithThreshold(b.recyclerView, 10)
            } else {
                (activity as? MainActivity)?.backToTopTab()
            }
            b.suspensionBar.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollToTop(event: ScrollToTopEvent) {
        val b = binding ?: return
        // Only index 0 reacts, and only when there is a data view, at least one item and an idle
        // refresh layout, so a refresh already in progress is not restarted.
        if (event.index == 0) {
            if (rootLayout.dataView != null && adapter.itemCount != 0 &&
                b.refreshLayout.getState() == RefreshState.None
            ) {
                // Scrolling errors are swallowed, so autoRefresh below still runs.
                try {
                    b.suspensionBar.visibility = View.GONE
                    b.recyclerView.scrollToPosition(0)
                } catch (e: Exception) {
                    // ignore
                }
                b.refreshLayout.autoRefresh()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Empties the adapter; the offline view calls it on click.
     */
    private fun refreshFeedEntry() {
        adapter.replaceItems(emptyList())
    }

    /**
     * Keeps each item unless it is a Feed whose user id is already in handledUserIds, adding new
     * ids along the way. The only caller clears the list first, so only repeats within one page
     * are dropped: feeds from users 5, 5 and 7 keep the first 5 and the 7. Other item types have a
     * null id and are kept. Added ids go out with the next request.
     */
    private fun buildItems(pageResponse: PageResponse<Any>): List<Any> {
        val items = mutableListOf<Any>()
        items.addAll(pageResponse.data.filter {
            when {
                !handledUserIds.contains((it as? Feed)?.userInfo?.id) -> {
                    (it as? Feed)?.userInfo?.id?.let { id -> handledUserIds.add(id) }
                    true
                }
                else -> false
            }
        })
        return items
    }

    // Errors from this source are deliberately ignored
    private object SilentThrowableIgnorer : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {}
    }

    /**
     * Opens the publish dialog once the album permissions are granted, provided the fragment still
     * has an activity.
     */
    private inner class NewFriendClickHandler : PermissionRequester.PermissionCallback {

        override fun onGranted() {
            activity?.let {
                PublishDialogFragment.show(it, NewFriendListLauncher(this@FeedRecommendFragment))
            }
        }
    }

    private class NewFriendListLauncher(
        private val fragment: FeedRecommendFragment
    ) : (Int) -> Unit {
        /**
         * Turns the type picked in the dialog into a publish intent; a null intent does nothing.
         * The intent carries route data with a fixed source (also tracked as a post start) and a
         * PublishExtra built from null and 1.
         */
        override fun invoke(type: Int) {
            val feedActivity = fragment.requireActivity()
            createPublishIntent(feedActivity, type)?.let {
                val routeData = TrackEvents.createRouteData("new_friend_list_newuser")
                TrackEvents.trackStartPostFeed(routeData)
                routeData.putIntoIntent(it)
                PublishFeedData.PublishExtra(null, 1).putInto(it)
                fragment.startActivity(it)
            }
        }
    }

    /**
     * Shares the publish result card to WeChat: share type 0 to a chat, 1 to the timeline. The
     * card icon is downloaded first; without it nothing is shared.
     */
    private class ShareImageTask(
        private val fragment: FeedRecommendFragment,
        private val info: ShareInfo,
        private val shareType: Int
    ) : suspend (CoroutineScope) -> Unit {

        /**
         * Returns at once when the fragment has no activity. The icon URL falls back to an empty
         * string. A null bitmap or any exception shows the failure toast. The session description
         * is used for both targets.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            val activity = fragment.activity ?: return
            try {
                val icon = MediaSaver.fetchBitmap(fragment.childFragmentManager, info.iconUrl ?: "")
                if (icon == null) {
                    ToastUtils.showShort("分享失败")
                } else if (shareType == 0) {
                    WxShareHelper.shareWebpageToSession(activity, icon, info.wcSessionTitle, info.wcSessionDesc, info.shareUrl)
                } else {
                    WxShareHelper.shareWebpageToTimeline(activity, icon, info.wcTimeLineTitle, info.wcSessionDesc, info.shareUrl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("分享失败")
            }
        }
    }

    /**
     * Visitor count observer. It rebinds the visitor row only after userInfo has been loaded.
     */
    private class UserFollowStateHandler(
        private val fragment: FeedRecommendFragment
    ) : (Int?) -> Unit {

        /**
         * The emitted count must be non-null, since it is unwrapped with !!.
         */
        override operator fun invoke(integer: Int?) {
            fragment.userInfo?.let { userInfo ->
                fragment.adapter.updateVisitor(FeedFriendAdapter.Visitor(userInfo, integer!!))
            }
        }
    }

    private class OpenFeedDetailAction(
        private val progressState: PublishProgressState,
        private val fragment: FeedRecommendFragment
    ) : (UserInfo) -> Unit {

        override fun invoke(info: UserInfo) = openFeedDetail(info)

        /**
         * Opens the detail of the published feed, built from the response's feedInfo and the given
         * user, with request code -1. Nothing opens when the response or its feedInfo is null.
         */
        fun openFeedDetail(info: UserInfo) {
            progressState.response?.feedInfo?.run {
                RouteNavigator.startFragmentIntent(
                    fragment,
                    FeedDetailActivity.createIntent(
                        fragment,
                        Feed(this, info),
                        false,
                        false
                    ),
                    -1
                )
            }
        }
    }

    private class NetErrorViewFactory(
        private val pageLayout: PageLayout,
        private val fragment: FeedRecommendFragment
    ) : (Context) -> View {

        override fun invoke(context: Context): View = createNetErrorView(context)

        /**
         * Builds a centred vertical layout with 64 dp padding on every side. It holds an icon
         * above a 14 dp grey message and a 14 dp bold retry label 6 dp below, with the layout
         * taking its context from the PageLayout.
         */
        fun createNetErrorView(context: Context): View {
            val layout = AnkoContext.create(pageLayout.context).verticalLayout {
                layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                    gravity = Gravity.CENTER
                }
                setPadding(
                    DimensionUtils.dip(this.context, 64),
                    DimensionUtils.dip(this.context, 64),
                    DimensionUtils.dip(this.context, 64),
                    DimensionUtils.dip(this.context, 64)
                )
                textView {
                    lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER
                    }
                    gravity = Gravity.CENTER
                    setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                    compoundDrawablePadding = DimensionUtils.dip(this.context, 8)
                    text = "网络异常，加载失败"
                    textColorResource = R.color.warm_grey
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
                textView {
                    lparams(width = wrapContent, height = wrapContent) {
                        topMargin = DimensionUtils.dip(this@textView.context, 6)
                        gravity = Gravity.CENTER
                    }
                    this.text = "重试"
                    typeface = Typeface.DEFAULT_BOLD
                    textColorResource = R.color.soda_blue_day_night
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
            }
            // The whole error view acts as the retry button
            layout.setOnClickListener {
                fragment.refreshFeedEntry()
            }
            return layout
        }
    }

    private class PublishSuccessHandler(
        private val refreshEvent: RefreshLayout,
        private val fragment: FeedRecommendFragment
    ) : (PageResponse<Any>) -> Unit {

        override fun invoke(response: PageResponse<Any>) = onPublishSuccess(response)

        /**
         * Finishes both the refresh and load-more animations, shows a string extra as a top toast,
         * stores the page and clears handledUserIds. Then it replaces the list with buildItems.
         * Load-more and hasMore follow next, so -1 ends paging.
         */
        fun onPublishSuccess(response: PageResponse<Any>) {
            refreshEvent.finishRefresh()
            refreshEvent.finishLoadMore()
            val message = response.extra as? String
            message?.let {
                ToastUtils.make()
                    .setTextColor(-1)
                    .setGravity(Gravity.TOP, 0, DensityUtils.dip(fragment, 100))
                    .setBgResource(R.drawable.top_toast_bg)
                    .show(it)
            }
            fragment.pageResponse = response
            fragment.handledUserIds.clear()
            // Transient rows are removed only when the publish state is 2 or 4.
            FeedPublishModel.resultLiveData.value?.let {
                if (it.state == 2) {
                    fragment.adapter.removeTransientItems()
                } else if (it.state == 4) {
                    fragment.adapter.removeTransientItems()
                }
            }
            fragment.adapter.replaceItems(fragment.buildItems(response))
            refreshEvent.setEnableLoadMore(response.next != -1)
            fragment.hasMore = response.next != -1
        }
    }

    private class PublishErrorHandler(
        private val refreshEvent: RefreshLayout,
        private val fragment: FeedRecommendFragment
    ) : (Throwable) -> Unit {

        override fun invoke(e: Throwable) = onPublishError(e)

        /**
         * Stops both animations and reports the error; the list is left as it was.
         */
        fun onPublishError(e: Throwable) {
            refreshEvent.finishRefresh()
            refreshEvent.finishLoadMore()
            NetworkErrorHandler.handleError(fragment.requireContext(), e)
        }
    }

    // Pairs the recommendation with the page that was loaded for it
    private class PageToRecommendMapper(
        private val response: RecommendUserAfterPublishFeedResponse
    ) : (PageResponse<Any>) -> Pair<RecommendUserAfterPublishFeedResponse, PageResponse<Any>> {

        override fun invoke(page: PageResponse<Any>) = mapPageToRecommend(page)

        fun mapPageToRecommend(page: PageResponse<Any>): Pair<RecommendUserAfterPublishFeedResponse, PageResponse<Any>> {
            return Pair(response, page)
        }
    }

    /**
     * Same flow as ShareImageTask, run directly in lifecycleScope: download the icon, share to a
     * chat for type 0 and to the timeline for any other type. A null bitmap or any thrown
     * exception, including one from requireActivity, shows the failure toast.
     */
    private fun shareBitmap(shareInfo: ShareInfo, shareType: Int) {
        lifecycleScope.launch {
            try {
                val bitmap = MediaSaver.fetchBitmap(childFragmentManager, shareInfo.iconUrl ?: "")
                if (bitmap == null) {
                    ToastUtils.showShort("分享失败")
                } else {
                    if (shareType == 0) {
                        WxShareHelper.shareWebpageToSession(
                            requireActivity(),
                            bitmap,
                            shareInfo.wcSessionTitle,
                            shareInfo.wcSessionDesc,
                            shareInfo.shareUrl
                        )
                    } else {
                        WxShareHelper.shareWebpageToTimeline(
                            requireActivity(),
                            bitmap,
                            shareInfo.wcTimeLineTitle,
                            shareInfo.wcSessionDesc,
                            shareInfo.shareUrl
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("分享失败")
            }
        }
    }


    companion object {
        /**
         * Factory for the fragment; it takes no arguments and sets none.
         */
        fun create(): FeedRecommendFragment = FeedRecommendFragment()
    }
}
