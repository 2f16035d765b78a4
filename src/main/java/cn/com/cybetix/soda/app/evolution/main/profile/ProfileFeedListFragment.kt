/*
 * Loads one user's feeds page by page from ProfileRepository into a ProfileFeedListAdapter and
 * switches rootLayout between loading, data, empty and offline states. The user comes from the
 * fragment arguments, and whether it is the signed-in user decides the list layout. Page 1
 * replaces the adapter's rows and later pages append to them. Feed row events go through
 * ProfileFeedCallback, while guide and publish cards call back into the fragment itself. Like and
 * option changes are merged into one collector and set as the host activity's result.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.feed.checkSpecialRelation
import app.feed.holder5.GuideListener
import app.feed.holder5.GuidePublishListener
import app.feed.viewholder.FeedFragmentActions
import app.relation.FollowCount
import app.ui.layout.PageLayout
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.feed.FeedIntentStore
import cn.com.cybetix.soda.app.main.feed.video.VideoAutoPlayHelper
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.jetbrains.anko.AnkoContext

/**
 * The feed list page of a profile (the second page of ProfilePagerAdapter). It pages through the
 * user's feeds; the own profile loads more at the bottom, another user's profile pulls to refresh.
 */
class ProfileFeedListFragment : Fragment(), GuideListener, GuidePublishListener {

    companion object {
        /**
         * Key under which newInstance stores the user and onCreate reads it back.
         */
        private const val EXTRA_USER = "extra_user"

        fun newInstance(userInfo: UserInfo): ProfileFeedListFragment = ProfileFeedListFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_USER, userInfo) }
        }
    }

    lateinit var rootLayout: PageLayout
    var userInfo: UserInfo? = null
    var recyclerView: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null
    var videoPlayer: VideoAutoPlayHelper? = null

    /**
     * All subscriptions made here go into this one holder: page loads, report actions and like
     * requests.
     */
    private val disposables = AndroidDisposable(this)
    /**
     * Accumulates across calls, so each result intent carries every change merged so far, not just
     * the latest.
     */
    private val intentStore = FeedIntentStore.OptionCollector()
    private var reasonMenu: BottomButtonsDialog? = null
    /**
     * Page asked for by the next load-more. It starts at 1 and is taken from response.nextPage
     * after a non-empty load; failed loads leave it unchanged.
     */
    private var nextPage = 1

    /**
     * Both guide listeners are this fragment; feed rows go to ProfileFeedCallback.
     */
    val feedAdapter: ProfileFeedListAdapter by lazy {
        ProfileFeedListAdapter(ProfileFeedCallback(), this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null if the arguments lack a user; loadPage then sends no request and the loading view
        // from onViewCreated stays up.
        userInfo = arguments?.getParcelable(EXTRA_USER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = PageLayout()
        rootLayout = layout
        val user = userInfo
        // The own profile (or no user) uses the load-more list, another user's the refresh list,
        // matching the binding ProfileViewInitializer picks.
        val dataLayout = if (user == null || AccountPrefs.getUserId(Utils.getApp()) == user.id) {
            R.layout.recycler_view_with_load_more
        } else {
            R.layout.recycler_view_with_refresh_layout
        }
        layout.setDataLayout(dataLayout) {
            ProfileViewInitializer(this).invoke(requireContext())
            // Safe call: if refreshLayout is still null here, no load-more listener is attached.
            refreshLayout?.setOnLoadMoreListener { loadPage(nextPage) }
        }
        layout.setOfflineBuilder { NetworkErrorViewFactory(layout, this).invoke(requireContext()) }
        return layout.createView(AnkoContext.create(requireContext(), false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both result paths of loadPage call hideLoading, so this indicator always ends once a
        // request is made.
        rootLayout.showLoading()
        loadFirstPage()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer?.resume()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After these are cleared, the safe calls in onResume and onPause do nothing until the
        // references are set again.
        videoPlayer?.release()
        videoPlayer = null
        recyclerView = null
        refreshLayout = null
        reasonMenu?.dismiss()
        reasonMenu = null
    }

    fun loadFirstPage() {
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        val user = userInfo ?: return
        disposables.add(
            ProfileRepository.getProfileFeed2(user.id, page).subscribe({ response ->
                rootLayout.hideLoading()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                val feeds = response.data.orEmpty()
                // An empty first page returns before nextPage and the adapter are touched, so the
                // adapter keeps any rows it already had.
                if (page == 1 && feeds.isEmpty()) {
                    rootLayout.showEmpty()
                    return@subscribe
                }
                rootLayout.showData()
                // More pages are loaded at the bottom while the server reports a next page.
                nextPage = response.nextPage
                // Example: page 2 answered with nextPage 3 enables load-more; nextPage 2 disables
                // it.
                refreshLayout?.setEnableLoadMore(response.nextPage > page)
                // The second argument is the append flag: page 1 replaces the list, every later
                // page is added to it.
                feedAdapter.setFeeds(ArrayList<Any>(feeds), page != 1)
            }, { error ->
                rootLayout.hideLoading()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // Only a failed first page switches to the offline view; a failed later page keeps
                // the shown rows and only reports the error.
                if (page == 1) rootLayout.showOffline()
                NetworkErrorHandler.handleError(context, error)
            })
        )
    }

    fun onRetryClick() {
        rootLayout.showLoading()
        loadFirstPage()
    }

    /** The meetup state of a feed changed elsewhere. */
    fun updateFeedLike(feedId: Long, state: Int) {
        feedAdapter.updateMeetUpStatus(feedId, state)
    }

    /** Report sheet for a feed, one row per reason loaded by FeedListLoadedAction. */
    fun callShowReasonMenu(feed: Feed, list: List<*>) {
        // Capacity is one slot for the report header plus one per entry; entries that are not
        // Reason are skipped.
        val buttons = ArrayList<BottomButtonsDialog.ButtonItem>(list.size + 1)
        buttons.add(BottomButtons.reportButton())
        for (reason in list.filterIsInstance<Reason>()) {
            val button = BottomButtons.reasonItem(reason)
            button.listener = BottomButtons.feedReportAction(disposables, feed, reason)
            buttons.add(button)
        }
        // The previous sheet is dismissed first, so at most one is open.
        reasonMenu?.dismiss()
        reasonMenu = BottomButtonsDialog(requireContext()).apply {
            setButtons(buttons)
            show()
        }
    }

    /** Sends the like (shown already by LikeToggleAction) and stores the server's count. */
    fun callCheckSpecialRelation(feedInfo: FeedInfo) {
        disposables.add(
            checkSpecialRelation(feedInfo).subscribe({ result ->
                val likeResponse = result.first
                // A status of 1 counts as liked, and the server's count replaces the local heart
                // count.
                feedAdapter.updateFeedInteraction(feedInfo.id, likeResponse.status == 1, likeResponse.count)
                callNotifyFeedOptions(
                    arrayListOf<Any>(FeedIntentStore.Option(feedInfo.id).like(likeResponse.status == 1, likeResponse.count))
                )
            }, { error -> NetworkErrorHandler.handleError(context, error) })
        )
    }

    /** Collects feed changes and hands them to the host activity as its result. */
    fun callNotifyFeedOptions(options: ArrayList<Any>) {
        // Entries that are not FeedIntentStore.Option are ignored.
        options.filterIsInstance<FeedIntentStore.Option>().forEach { intentStore.merge(it) }
        activity?.setResult(Activity.RESULT_OK, intentStore.toIntent())
    }

    override fun onFollowClick(position: Int, relationShip: Int) {
        (parentFragment as? OtherProfileFragment)?.followUser()
    }

    override fun onPublishClick(position: Int, item: FollowCount?) {
        ShowOptionsAction(this).invoke()
    }

    /** Feed row callbacks of this page; the shared fragment actions do the rest. */
    inner class ProfileFeedCallback : FeedFragmentActions(this@ProfileFeedListFragment) {
        val profileFragment: ProfileFeedListFragment
            get() = this@ProfileFeedListFragment

        override fun onLikeClick(feed: Feed) {
            feed.feedInfo?.let { LikeToggleAction(profileFragment).invoke(it) }
        }

        /**
         * Only the feed is passed on; position, showId and action are dropped.
         */
        override fun onShowClick(position: Int, showId: String, feed: Feed, action: Int) = onShowClick(feed)

        override fun onFeedShare(feed: Feed?) = onShareClick(feed)
    }
}
