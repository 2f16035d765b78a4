/*
 * Shows a user's profile themes in a RecyclerView inside a PageLayout. The PageLayout switches
 * between a loading view, a retryable offline view, a blank-content view and the list. loadProfile
 * fetches status and themes through ProfileRepository and posts the returned profile on EventBus.
 * It then hands the themes, plus the guide, follow and loading rows from buildItems, to
 * ProfileThemeAdapter. Loading runs only while the fragment is resumed with a created view, and
 * profileLoaded and needsReload decide whether onResume fetches again. Adapter callbacks drive
 * navigation, publishing and paging, and edits made in opened screens return through
 * onActivityResult or the sticky RefreshProfileThemeEvent and are applied to the adapter in place.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import app.account.AccountPrefs
import app.analytics.TrackEvents
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.entity.eventbus.RefreshProfileThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.RefreshSelfInfo
import cn.com.cybetix.soda.app.entity.eventbus.UpdateProfile
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.feed.PublishDialogFragment
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.AddFeedTag
import cn.com.cybetix.soda.app.evolution.main.profile.entity.BlankGuide
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity
import cn.com.cybetix.soda.app.main.feed.FeedEventHelper
import cn.com.cybetix.soda.app.main.feed.FeedIntentStore
import cn.com.cybetix.soda.app.main.feed.FeedMediaRankingActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemeMusicActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemePhotoActivity
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.network.ApiException
import app.binding.ProfileThemeRecyclerViewBinding
import app.ui.status.ListSpacingDecoration
import density.DensityUtils
import density.DensityUtils as DimensionUtils
import app.braderex.FeedRequests
import app.feed.util.createPublishIntent
import app.feed.util.postRefreshFeedAttentionList
import app.feed.util.postRefreshProfileFeed
import java.io.IOException
import app.feed.holder5.FeedActionListener
import app.feed.holder5.GuideListener
import app.feed.holder5.GuidePublishListener
import ui.loading.createLoadingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import app.ui.layout.PageLayout
import app.permission.AlbumPermission
import app.permission.createRequesterForFragment
import app.relation.FollowCount
import app.relation.GuideFollowBean
import app.relation.LoadingItem
import app.relation.RelationRecord
import app.util.ScreenUtils
import app.text2.resolveViewAttr

/**
 * Acts as its own adapter listener for item, follow, load-more, theme, publish and tag clicks;
 * follow actions and relation events need an OtherProfileFragment parent, and without one those
 * paths do nothing.
 */
class ProfileThemeListFragment : Fragment(), FeedActionListener, GuideListener, GuidePublishListener {

    companion object {
        /**
         * The UserInfo is stored under "extra_data" and read back in onViewCreated; without it
         * loadProfile never runs and the error builder yields no view.
         */
        fun newInstance(userInfo: UserInfo): ProfileThemeListFragment =
                ProfileThemeListFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_data", userInfo)
                    }
                }
    }

    /**
     * Used only to request album permissions before the publish dialog opens.
     */
    private val trackHelper = createRequesterForFragment()
    /**
     * Holds the running requests, which are disposed on pause, stop, view destruction and before
     * each new profile load.
     */
    private val disposables = AndroidDisposable(this)

    private var stateView: PageLayout? = null
    private var userInfo: UserInfo? = null
    /**
     * Blank-state texts from the last successful load, read when the error view is built; built-in
     * fallbacks apply when they are missing.
     */
    private var blankGuide: BlankGuide? = null

    /**
     * True between onViewCreated and onDestroyView; loadProfile and refreshTheme do nothing while
     * it is false.
     */
    private var viewCreated = false
    /**
     * Set only when a load succeeds, so a load that failed or was cancelled by onPause is retried
     * by the next onResume.
     */
    private var profileLoaded = false
    /**
     * Marks a reload requested by refreshTheme while the fragment is not resumed; onResume
     * consumes it.
     */
    private var needsReload = false

    /**
     * Scoped to the fragment, not the view, so it keeps its items across view recreation; that is
     * why loads check itemCount before showing the loading or blank states.
     */
    private val adapter: ProfileThemeAdapter by lazy {
        ProfileThemeAdapter().apply {
            listener = this@ProfileThemeListFragment
            guideListener = this@ProfileThemeListFragment
            guidePublishListener = this@ProfileThemeListFragment
            // Prevents a second observer from being registered. The observer reacts only to
            // inserts and removals, so when removing rows empties the list, the blank-content view
            // replaces it.
            if (adapterObserver == null) {
                adapterObserver = object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        onAdapterItemsChanged()
                    }

                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        onAdapterItemsChanged()
                    }
                }.also { observer ->
                    registerAdapterDataObserver(observer)
                }
            }
        }
    }
    /**
     * Kept so onDestroy can unregister the observer. It is assigned when the adapter is first
     * built, which happens after construction, so this initializer cannot reset it.
     */
    private var adapterObserver: RecyclerView.AdapterDataObserver? = null
    private var binding: ProfileThemeRecyclerViewBinding? = null

    /**
     * Receives relation updates from the parent profile; registered in onViewCreated for the
     * view's lifetime and removed in onDestroyView.
     */
    private val themeObserver = Observer<RelationRecord> { record ->
        handleLikeEvent(record)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The empty builder supplies the loading view, so showEmpty means loading here. The
        // offline builder is the network failure view, and a tap anywhere on it retries. The error
        // builder is the no-posts view, and the data layout holds the list.
        val contentView = PageLayout().apply {
            stateView = this
            setEmptyBuilder { this@apply.createLoadingView() }
            setOfflineBuilder {
                AnkoContext.create(context).nestedScrollView {
                    verticalLayout {
                        layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                            setMargins(0, DimensionUtils.dip(context, 32), 0, DimensionUtils.dip(context, 32))
                        }
                        setPadding(
                                DimensionUtils.dip(context, 64),
                                DimensionUtils.dip(context, 32),
                                DimensionUtils.dip(context, 64),
                                DimensionUtils.dip(context, 32),
                        )
                        textView {
                            layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                                gravity = Gravity.CENTER
                            }
                            setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                            compoundDrawablePadding = DimensionUtils.dip(context, 8)
                            text = "网络异常，加载失败"
                            textColorResource = R.color.warm_grey
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        }
                        textView {
                            layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                                topMargin = DimensionUtils.dip(context, 6)
                                gravity = Gravity.CENTER
                            }
                            text = "重试"
                            typeface = Typeface.DEFAULT_BOLD
                            textColorResource = R.color.vibrant_blue
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        }
                    }.setOnClickListener {
                        onRetryClick()
                    }
                }
            }
            setErrorBuilder {
                // Yields no view until userInfo has been read from the arguments.
                val info = userInfo ?: return@setErrorBuilder null
                // Only the signed-in user's own profile gets the publish prompt; anyone else sees
                // a plain no-posts line.
                if (AccountPrefs.getUserId(Utils.getApp()) == info.id) {
                    // A null or empty server title or action name falls back to the built-in text.
                    val title = blankGuide?.title?.takeIf { it.isNotEmpty() }
                            ?: "发布第一条帖子，让大家看到你"
                    val actionName = blankGuide?.actionName?.takeIf { it.isNotEmpty() } ?: "发布"
                    AnkoContext.create(context).nestedScrollView {
                        verticalLayout {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                setMargins(ScreenUtils.dpToPx(16), DimensionUtils.dip(context, 32), ScreenUtils.dpToPx(16), 0)
                            }
                            backgroundResource = R.drawable.dialog_radius_bg
                            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                            setPadding(0, DimensionUtils.dip(context, 18), 0, DimensionUtils.dip(context, 26))
                            imageView {
                                layoutParams = FrameLayout.LayoutParams(ScreenUtils.dpToPx(120), ScreenUtils.dpToPx(100)).apply {
                                    bottomMargin = ScreenUtils.dpToPx(8)
                                }
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                imageResource = resolveViewAttr(R.attr.profile_icon_empty)
                            }
                            textView {
                                layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
                                textColorResource = R.color.brownish_grey
                                setLineSpacing(DimensionUtils.dip(context, 8).toFloat(), 1f)
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                                text = title
                            }
                            frameLayout {
                                layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                                    topMargin = ScreenUtils.dpToPx(10)
                                }
                                backgroundResource = R.drawable.button_blue_n
                                textView {
                                    layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                                        gravity = Gravity.CENTER
                                        topMargin = DimensionUtils.dip(context, 5)
                                        bottomMargin = DimensionUtils.dip(context, 5)
                                        horizontalMargin = DimensionUtils.dip(context, 17)
                                    }
                                    textColorResource = R.color.white
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                                    text = actionName
                                }
                                imageView {
                                    layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                                        gravity = Gravity.TOP or Gravity.END
                                        topMargin = DimensionUtils.dip(context, 4)
                                        marginEnd = DimensionUtils.dip(context, 4)
                                    }
                                    imageResource = R.drawable.ic_profile_add_new
                                }
                            }
                        }.setOnClickListener {
                            onPublishGuideClick()
                        }
                    }
                } else {
                    // Gender 1 picks 他; any other value picks 她.
                    val emptyText = (if (info.gender == 1) "他" else "她") + "还没有发布帖子"
                    AnkoContext.create(context).nestedScrollView {
                        verticalLayout {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                setMargins(0, DimensionUtils.dip(context, 32), 0, DimensionUtils.dip(context, 60))
                            }
                            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                            setPadding(
                                    DimensionUtils.dip(context, 48),
                                    DimensionUtils.dip(context, 80),
                                    DimensionUtils.dip(context, 48),
                                    DimensionUtils.dip(context, 80),
                            )
                            textView {
                                layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
                                textColorResource = R.color.day_99_night_88
                                setLineSpacing(DimensionUtils.dip(context, 8).toFloat(), 1f)
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                                text = emptyText
                            }
                        }
                    }
                }
            }
            // Runs when the data layout is built: it binds the view and attaches the
            // fragment-scoped adapter with 16 dip spacing between rows.
            setDataLayout(R.layout.profile_theme_recycler_view) {
                val view = dataView
                if (view != null) {
                    binding = ProfileThemeRecyclerViewBinding.bind(view)
                }
                binding?.list?.adapter = adapter
                binding?.list?.addItemDecoration(ListSpacingDecoration(DensityUtils.dip(this@ProfileThemeListFragment, 16)))
            }
        }
        // The PageLayout then shows whichever state loadProfile selects.
        return contentView.createView(AnkoContext.create(requireActivity(), false))
    }

    /**
     * Called by the adapter observer; a count of zero after an insert or removal means nothing is
     * left to show.
     */
    private fun onAdapterItemsChanged() {
        if (adapter.itemCount == 0) {
            stateView?.showError()
        }
    }

    /**
     * Goes through loadProfile, so a retry tap is ignored unless the fragment is resumed with a
     * view.
     */
    private fun onRetryClick() {
        loadProfile()
    }

    /**
     * Tracks the empty-state tag, then opens the same publish flow as the in-list guide rows.
     */
    private fun onPublishGuideClick() {
        TrackEvents.trackStartPostFeed(TrackEvents.createRouteData("profile_empty_theme_publish_guide"))
        showPublishDialog()
    }

    /**
     * The observer is released only when the fragment is destroyed, because the adapter outlives
     * each view.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapterObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
        disposables.clear()
        // Resetting both flags makes the next onViewCreated and onResume fetch again, even though
        // the adapter still holds the old items.
        viewCreated = false
        profileLoaded = false
        adapter.clearPools()
        (parentFragment as? OtherProfileFragment)
                ?.relationEvents
                ?.removeObservers(this)

        // Drops the binding to the destroyed view; the data layout builder binds it again.
        binding = null
    }

    /**
     * Clearing here disposes any running profile or paging request; paging rows are then cleared
     * through doOnDispose in onLoadMore.
     */
    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    /**
     * The usual place where a first load starts, because loadProfile refuses to run before the
     * fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        if (!profileLoaded || needsReload) {
            loadProfile()
        }
    }

    /**
     * Registering in onStart delivers any sticky RefreshProfileThemeEvent posted while the
     * fragment was stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are read here, so userInfo stays null until the view exists.
        userInfo = arguments?.getParcelable("extra_data")
        viewCreated = true

        (parentFragment as? OtherProfileFragment)
                ?.relationEvents
                ?.observe(
                        viewLifecycleOwner,
                        themeObserver,
                )

        // On first creation this call returns early because the fragment is not yet resumed;
        // onResume then performs the load.
        if (!profileLoaded) {
            loadProfile()
        }
    }

    /**
     * Needs userInfo, a created view and the resumed state, otherwise it returns after already
     * clearing needsReload. On first open, the call from onViewCreated is ignored and the call
     * from onResume runs.
     */
    private fun loadProfile() {
        needsReload = false
        val info = userInfo
        if (info == null || !isResumed || !viewCreated) {
            return
        }

        // With no items yet, the loading view is shown; existing items stay visible during a
        // refresh.
        if (adapter.itemCount == 0) {
            stateView?.showEmpty()
        }

        // Disposes any earlier load and any pending load-more requests, so only this response
        // updates the list. The second argument is 1 until a load has succeeded and null
        // afterwards.
        disposables.clear()
        disposables.add(
                ProfileRepository.updateUserStatus(
                        info.id,
                        1.takeIf { !profileLoaded },
                ).subscribe(
                        { response ->
                            profileLoaded = true
                            // Each returned profile is broadcast so other profile views can
                            // update.
                            response.userInfo?.let { profile ->
                                EventBus.getDefault().post(UpdateProfile(profile))
                            }
                            // Stored before any showError below, so the blank view built next uses
                            // the new texts.
                            blankGuide = response.blankGuide
                            val themes = response.themes
                            if (themes != null) {
                                // If themes is empty while rows exist, the else branch still
                                // submits, replacing the old rows with only the guide rows that
                                // buildItems adds.
                                if (themes.isEmpty() && adapter.itemCount == 0) {
                                    stateView?.showError()
                                } else {
                                    // Discards recycled view holders before the new list is
                                    // submitted, so no cached holder from the old list is reused.
                                    binding?.list?.recycledViewPool?.clear()
                                    adapter.submitThemes(buildItems(themes, response.userInfo))
                                    stateView?.showData()
                                }
                            } else if (adapter.itemCount == 0) {
                                stateView?.showError()
                            }
                        }, { e ->
                    if (adapter.itemCount == 0) {
                        // With nothing on screen, the failure replaces the loading view.
                        // IOException and unknown errors show the retryable offline view, while
                        // ApiException reports its message and only hides the loading view.
                        when (e) {
                            is IOException -> {
                                stateView?.showOffline()
                            }
                            is ApiException -> {
                                NetworkErrorHandler.handleError(requireContext(), e)
                                stateView?.hideEmpty()
                            }
                            else -> {
                                stateView?.showOffline()
                            }
                        }
                    } else {
                        // When rows exist they stay, and the error is only reported.
                        NetworkErrorHandler.handleError(requireContext(), e)
                    }
                }))
    }

    /**
     * Own profile with themes [A, B, C], themeCount 3, feedCount 5 and registration two days ago
     * gives [FollowCount(0), A, B, C, FollowCount(1)]. Another user's profile gives [A, B, C,
     * LoadingItem], and a null info returns only the themes.
     */
    private fun buildItems(list: List<Any>, info: UserInfo?): ArrayList<Any> =
            ArrayList<Any>().apply {
                addAll(list)
                if (info != null) {
                    if (shouldShowGuide(info, 0)) {
                        // FollowCount(0) and FollowCount(1) later choose the tracking tag in
                        // onPublishClick.
                        add(0, FollowCount(0))
                    }
                    if (shouldShowGuide(info, 1)) {
                        add(FollowCount(1))
                    }
                    // Only profiles of other users end with a LoadingItem row.
                    if (info.id != AccountPrefs.getUserId(Utils.getApp())) {
                        add(LoadingItem())
                    }
                }
            }

    /**
     * Relation type 1 builds a GuideFollowBean with the flag true, and any other type with false,
     * each carrying the event's count. Nothing happens before userInfo is known.
     */
    private fun handleLikeEvent(record: RelationRecord) {
        if (record.relationType == 1) {
            userInfo?.let {
                adapter.replacePlaceholder(GuideFollowBean(it, true, record.count))
            }
        } else {
            userInfo?.let {
                adapter.replacePlaceholder(GuideFollowBean(it, false, record.count))
            }
        }
    }

    // Only for the signed-in user's own profile: type 1 when there are at least three themes,
    // type 0 for few feeds within the first week after registering.
    private fun shouldShowGuide(info: UserInfo, type: Int): Boolean {
        // Guides never show on another user's profile.
        if (info.id != AccountPrefs.getUserId(Utils.getApp())) {
            return false
        }
        if (type == 1) {
            // themeCount comes from the UserInfo passed in, not from the size of the theme list.
            if (info.themeCount >= 3) {
                return true
            }
        } else {
            val registerTime = info.registerTime
            // Example: feedCount 5 and themeCount 2 pass this check, while feedCount 8 or
            // themeCount 0 fails it.
            if (info.feedCount <= 7 && info.themeCount != 0) {
                // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, within Int range, and is widened to
                // Long for the comparison. Registering three days ago (259,200,000 ms) passes, and
                // a null registerTime fails.
                if (registerTime != null && System.currentTimeMillis() - registerTime.time <= 7 * 24 * 60 * 60 * 1000) {
                    return true
                }
            }
        }
        return false
    }

    override fun onItemClick(
        position: Int,
        item: Any?,
    ) {
        // The cast requires the item to be a FeedInfo or null; any other type throws
        // ClassCastException.
        openFeedDetail(position, item as FeedInfo?)
    }

    /**
     * Null info is ignored. Otherwise the detail screen opens with request code 102, and its edits
     * come back through onActivityResult.
     */
    fun openFeedDetail(
        position: Int,
        info: FeedInfo?,
    ) {
        if (info != null) {
            RouteNavigator.startFragmentIntent(
                    this,
                    FeedDetailActivity.intentFactory.createIntent(
                            this,
                            Feed(info, userInfo),
                            false,
                            false,
                    ),
                    102,
            )
        }
    }

    /**
     * Forwards the new show status for one feed to the adapter without reloading.
     */
    fun updateFeedCount(feedId: Long, showStatus: Int) {
        adapter.updateShowStatus(feedId, showStatus)
    }

    /**
     * Tab 1 or 3 records the follow with false, and every other tab with true. The follow itself
     * is done by the parent profile, and without that parent the click is ignored.
     */
    override fun onFollowClick(position: Int, tab: Int) {
        val profile = parentFragment as? OtherProfileFragment ?: return
        if (tab == 1 || tab == 3) {
            TrackEvents.trackClientFollow("themeBottom", false)
        } else {
            TrackEvents.trackClientFollow("themeBottom", true)
        }
        profile.followUser()
    }

    /**
     * Every path answers the row at position: fetched feeds on success, an empty list on failure,
     * and an empty list through clearRow if the request is disposed, as on pause or a new profile
     * load.
     */
    override fun onLoadMore(position: Int, feedId: Long, count: Int) {
        val info = userInfo ?: return
        disposables.add(FeedRequests
                .fetchFeedsByRange(info.id, feedId, count)
                .map { mapFeed(it) }
                .doOnDispose { clearRow(position) }
                .subscribe(
                        { payload ->
                            adapter.appendFeeds(position, payload.second ?: ArrayList())
                        }, {
                    adapter.appendFeeds(position, ArrayList())
                }))
    }

    /**
     * Returns the next page as first and the non-null feedInfo values as second, and onLoadMore
     * uses only second. Example: data [Feed(a), Feed(null)] gives [a], while absent data gives
     * null, which onLoadMore turns into an empty list.
     */
    private fun mapFeed(response: BaseResponse<List<Feed>, *>) =
            Pair(
                    response.nextPage,
                    response.data
                            ?.asSequence()
                            ?.filter { it?.feedInfo != null }
                            ?.map { it.feedInfo!! }
                            ?.toList()
            )

    private fun clearRow(position: Int) {
        adapter.appendFeeds(position, ArrayList())
    }

    /**
     * Uses the first feed of the theme, and a theme without feeds does nothing. "music" opens the
     * music screen, the four listed types open the photo screen, and any other or null type opens
     * the ranking screen, all with request code 103.
     */
    override fun onThemeClick(theme: ProfileTheme) {
        val info = theme.feedList?.getOrNull(0) ?: return
        TrackEvents.trackThemeViewFromFragment(this, info)
        when (info.show?.type) {
            "music" -> {
                RouteNavigator.startFragmentIntent(
                    this, FeedThemeMusicActivity.createIntent(requireActivity(), Feed(info, userInfo)), 103,
                )
            }
            "photo", "text", "video", "activity" -> {
                RouteNavigator.startFragmentIntent(
                    this, FeedThemePhotoActivity.INTENT_FACTORY.createIntent(this, Feed(info, userInfo)), 103,
                )
            }
            else -> {
                RouteNavigator.startFragmentIntent(
                    this, FeedMediaRankingActivity.createIntent(requireActivity(), Feed(info, userInfo)), 103)
            }
        }
    }

    /**
     * A count of 0 tracks the few-feeds tag and any other count the many-themes tag; a null item
     * does nothing.
     */
    override fun onPublishClick(position: Int, item: FollowCount?) {
        if (item != null) {
            val routeData = if (item.count == 0) {
                TrackEvents.createRouteData("profile_feednum_lessthan7")
            } else {
                TrackEvents.createRouteData("profile_themenum_morethan3")
            }
            TrackEvents.trackStartPostFeed(routeData)
            showPublishDialog()
        }
    }

    /**
     * The dialog opens only after album permissions are granted.
     */
    private fun showPublishDialog() {
        trackHelper.requestPermissionsWithSuccess(AlbumPermission.permissions()) {
            PublishDialogFragment.show(requireActivity()) { type -> onPublishTypeSelected(type) }
        }
    }

    /**
     * createPublishIntent can return null, in which case nothing is tracked or started. Otherwise
     * the route data is tracked and attached to the intent.
     */
    private fun onPublishTypeSelected(type: Int) {
        val intent = createPublishIntent(requireContext(), type)
        if (intent != null) {
            val routeData = TrackEvents.createRouteData("root")
            TrackEvents.trackStartPostFeed(routeData)
            routeData.putIntoIntent(intent)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Becomes true only when a delete, like or privacy change was applied, and it gates the
        // broadcasts below.
        var isChanged = false
        // 1022 is the code used in onAddTagClick. Clearing profileLoaded makes the next
        // onResume reload and resend the first-load flag.
        if (requestCode == 1022 && resultCode == Activity.RESULT_OK) {
            profileLoaded = false
        } else if (FeedIntentStore.isResult(requestCode, resultCode, intent)) {
            // A matching result without an intent returns from the whole method.
            val options = FeedIntentStore.getResult(intent ?: return)
            // Deletes remove the row and show the blank view once the list is empty. Like and
            // privacy changes pass only the changed fields and null for the rest; an option with
            // isLike true and isPrivate() false passes like and count with null privacy.
            options.forEach { option ->
                if (option.isDelete) {
                    adapter.removeFeed(option.feedId) { isEmpty ->
                        if (isEmpty) {
                            stateView?.showError()
                        }
                    }
                    isChanged = true
                } else if (option.isLike || option.isPrivate()) {
                    adapter.updateFeed(
                        option.feedId,
                        option.like.takeIf { option.isLike },
                        option.count.takeIf { option.isLike },
                        option.isPrivate.takeIf { option.isPrivate() }
                    )
                    isChanged = true
                }
            }
            // Other feed lists and the signed-in user's info are told about the changes, and the
            // options also go to FeedEventHelper.
            if (isChanged) {
                postRefreshProfileFeed(options)
                postRefreshFeedAttentionList(options)
                EventBus.getDefault().postSticky(RefreshSelfInfo())

                FeedEventHelper.handleFeedIntentOptions(options)
            }
        }
    }

    /**
     * The sticky event is removed on receipt, so it is handled once. If the view is not created
     * yet, the event is dropped without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshTheme(refreshTheme: RefreshProfileThemeEvent) {
        EventBus.getDefault().removeStickyEvent(refreshTheme)
        if (viewCreated) {
            val options = refreshTheme.options
            // Null or empty options ask for a full reload: immediately if resumed, otherwise at
            // the next onResume.
            if (options.isNullOrEmpty()) {
                if (isResumed) loadProfile() else needsReload = true
                return
            }
            // Applied the same way as in onActivityResult, but nothing is rebroadcast.
            options.forEach { option ->
                if (option.isDelete) {
                    adapter.removeFeed(option.feedId) { isEmpty ->
                        if (isEmpty) {
                            stateView?.showError()
                        }
                    }
                } else if (option.isLike || option.isPrivate()) {
                    adapter.updateFeed(
                            option.feedId,
                            option.like.takeIf { option.isLike },
                            option.count.takeIf { option.isLike },
                            option.isPrivate.takeIf { option.isPrivate() }
                    )
                }
            }
        }
    }

    /**
     * Changes the action's display type in place before navigating, so the shared action object
     * keeps the new disType.
     */
    override fun onAddTagClick(addFeedTag: AddFeedTag) {
        val action = addFeedTag.action
        action.disType = GuidePublishBean.GuidDisType.DIS_TYPE_PUB_ADD_NEW_FEED_PROFILE
        RouteNavigator.navigateFragmentWithCode(this, action, 1022)
    }
}
