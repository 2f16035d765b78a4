/*
 * Runs the four-tab home screen: a ViewPager paired with a TabLayout whose custom tab views carry
 * badges, a bottom music play bar, and several startup prompts. onCreate sets up tab selection,
 * badge LiveData from the feed and message repositories, and the play bar's show and hide
 * animators. It also starts the music monitor, whose progress drives renderPlayback, handles the
 * launch data, runs the upgrade check and registers with EventBus; onDestroy releases these.
 * Launch data travels as a Parcelable LaunchData under "extra_data", made by createIntent or
 * launchWithFeed, and is read in onCreate after the first layout pass and again in onNewIntent.
 * The play bar's auto-hide is a one-shot timer kept in progressDisposable, which renderPlayback,
 * onPlayProgressTick and stopProgressAndHide all read and reset.
 */
package cn.com.cybetix.soda.app.main

import app.meetup.ui.DismissDialogFragment
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.list.MeetUpFeedFragment
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.CurrentScrollPositionEvent
import cn.com.cybetix.soda.app.entity.eventbus.FinishMainActivityEvent
import cn.com.cybetix.soda.app.entity.eventbus.RefreshFeedRecommendListEvent
import cn.com.cybetix.soda.app.entity.eventbus.RefreshSelfInfo
import cn.com.cybetix.soda.app.entity.eventbus.ScrollToTopEvent
import cn.com.cybetix.soda.app.entity.eventbus.StopMusicPlayEvent
import cn.com.cybetix.soda.app.entity.eventbus.SwitchMainTabEvent
import cn.com.cybetix.soda.app.entity.eventbus.UpgradeCheck
import cn.com.cybetix.soda.app.evolution.main.ActionActivity
import cn.com.cybetix.soda.app.evolution.main.MainDialogFragment
import cn.com.cybetix.soda.app.evolution.main.feed.FeedTabsFragment
import cn.com.cybetix.soda.app.evolution.main.feed.PublishDialogFragment
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.feed.model.FeedPublishModel
import cn.com.cybetix.soda.app.evolution.main.feed.repository.FeedBadgeRepository
import cn.com.cybetix.soda.app.evolution.main.group.GroupActivity
import cn.com.cybetix.soda.app.evolution.main.message.MessageListFragment
import cn.com.cybetix.soda.app.evolution.main.message.repository.MessageBadgeRepository
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileFragment
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.main.question.QuestionFragment
import cn.com.cybetix.soda.app.evolution.main.register.RegisterHobbyActivity
import cn.com.cybetix.soda.app.evolution.media.MusicPlaybackMonitor
import cn.com.cybetix.soda.app.evolution.media.PlayStatsReporter
import cn.com.cybetix.soda.app.evolution.nim.SodaNIMModel
import cn.com.cybetix.soda.app.evolution.nim.handleRouteAction
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.feed.FeedThemeMediaActivity
import cn.com.cybetix.soda.app.main.feed.video.ParentalDialogActivity
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.InputMethodUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import com.google.android.material.tabs.TabLayout
import cn.com.cybetix.soda.app.widget.HomeTabView
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.feed.util.createPublishIntent
import app.braderex.FeedRequests
import app.braderex.PostRevealTracker
import io.reactivex.subjects.PublishSubject
import q.rorbin.badgeview.Badge
import chat.model2.RegisterTrackData
import io.reactivex.Observable
import app.binding.MainActivityBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.parcelize.Parcelize
import io.reactivex.disposables.Disposable
import me.leolin.shortcutbadger.ShortcutBadger
import org.greenrobot.eventbus.ThreadMode
import mediainfo.MediaInfo
import q.rorbin.badgeview.QBadgeView
import app.account.AccountPrefs
import app.account.AppPrefs
import app.login.AccountManager
import app.account.isDarkMode
import app.account.markSpecialRelationTipShown
import app.account.setMainNotificationOpenTip
import app.account.shouldShowMainNotificationTip
import app.account.shouldShowOppoParentalModeDialog
import app.account.shouldShowRegisterHobbyGuide
import app.account.shouldShowSpecialRelationTip
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.analytics.TrackEvents
import app.util.StringUtils
import app.upgrade.checkUpgrade
import app.upgrade.getUpgradeService
import app.upgrade.markMainTabTipShown
import app.upgrade.shouldShowMainTabTip
import app.text2.RouteActionParser
import app.text2.AppUtils
import app.text2.isDarkConfig
import viewmodel.MainViewModel
import java.util.concurrent.TimeUnit

/**
 * Tab positions are fixed at four pages: 0 feed, 1 meet-up or question (chosen by
 * AppPrefs.isMeetUpShown), 2 messages, 3 profile; every position check below relies on this order.
 */
class MainActivity : BaseActivity() {
    companion object {
        /**
         * Builds the TabLayout custom view for one tab from a lottie asset path and a title; only
         * the meet-up tab passes a scale other than the default 1f.
         */
        private fun createTab(context: Context, lottie: String, title: String, scale: Float = 1f): View {
            val homeTabView = HomeTabView(context)
            homeTabView.setScale(scale)
            homeTabView.setLottie(lottie)
            homeTabView.setTitle(title)
            return homeTabView
        }

        /**
         * Puts a ready LaunchData under the same "extra_data" key that onCreate and onNewIntent
         * read, and sets no intent flags.
         */
        @JvmStatic
        fun createIntent(context: Context, launchData: LaunchData): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra("extra_data", launchData)
            }
        }

        /**
         * Only the feed is set on the builder, so which and refreshId stay -1; when this intent
         * reaches onNewIntent, the page and refresh branches are skipped and only the publish
         * branch acts on the data.
         */
        fun launchWithFeed(context: Context, feed: PublishFeedData?) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("extra_data", ExtrasBuilder().run {
                setFeed(feed)
                build()
            })
            context.startActivity(intent)
        }
    }

    /**
     * Position of the last selected tab, starting at 0; onTabSelected ignores a repeat of this
     * position and onTabReselected uses it to filter taps on the current tab.
     */
    private var selectedTab = 0
    /**
     * Tab views are kept so badges can be bound to them after layout; feedTab also receives scroll
     * refresh tips.
     */
    private var feedTab: View? = null
    private var messageTab: View? = null
    private var profileTab: View? = null
    /**
     * Badges stay null until the first global layout pass (feed, message) or until a main-tab tip
     * is due (profile); updateBadges does nothing while feedBadge is null.
     */
    private var feedBadge: Badge? = null
    private var messageBadge: Badge? = null
    private var profileBadge: Badge? = null
    /**
     * Notification prompt; it is created once, then shown again or dismissed by
     * observeNotificationDialog on each start.
     */
    private var dialog: CustomAlertDialog? = null

    private var musicMonitor: MusicPlaybackMonitor? = null
    /**
     * Last media rendered in the play bar; the action and cancel buttons replay it and
     * showTrackDialog reads its description segments.
     */
    private var currentMedia: MediaDescriptionCompat? = null
    private var statsReporter: PlayStatsReporter? = null
    /**
     * Pending auto-hide timer for the play bar; non-null means a hide is already scheduled, so
     * onPlayProgressTick will not schedule another.
     */
    private var progressDisposable: Disposable? = null
    private var showAnim: ValueAnimator? = null

    private var hideAnim: ValueAnimator? = null
    /**
     * Makes sure the publish result observer is added once per activity instance, even though
     * onNewIntent can publish many times.
     */
    private var publishResultObserved = false
    lateinit var binding: MainActivityBinding

    /**
     * Created on first use and tied to this activity; setCrashlyticsUser adds to disposables
     * instead, not to this container.
     */
    private val disposable by lazy { AndroidDisposable(this) }

    /**
     * Sets the Crashlytics user id to "name:id" of the current user, e.g. name "n" and id 42 give
     * "n:42"; errors from the stream are dropped by the empty handler, and exceptions thrown while
     * subscribing are logged.
     */
    private fun setCrashlyticsUser() {
        try {
            val userDisposable = ProfileRepository.getCurrentUserInfo(Utils.getApp())
                .subscribe({ userInfo ->
                    userInfo?.let {
                        val userId = "${it.name}:${it.id}"
                        FirebaseCrashlytics.getInstance().setUserId(userId)
                        FirebaseCrashlytics.getInstance().setUserId(userId)
                    }
                }) { }
            disposables.add(userDisposable)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this)
        InputMethodUtils.clearInputMethodReferences(this)
        binding.viewPager.clearOnPageChangeListeners()
        binding.mainTab.removeAllTabs()
        PostRevealTracker.getInstance().clear()
        FeedBadgeRepository.getInstance().detach(this)
        MessageBadgeRepository.getInstance().unregister(this)
        // Cancels any pending hide timer so its callback cannot run hideAnim after destroy.
        disposeProgress()
        dialog?.let {
            it.dismiss()
            dialog = null
        }
        // The monitor is paused and its progress observers removed before release, then nulled so
        // later click handlers find nothing to act on.
        musicMonitor?.let {
            it.pause()
            it.progress?.removeObservers(this)
            it.release()
            musicMonitor = null
        }
        statsReporter?.let {
            it.unbind()
            statsReporter = null
        }
        showAnim?.let {
            it.cancel()
            showAnim = null
        }
        hideAnim?.let {
            it.cancel()
            hideAnim = null
        }
    }

    private fun disposeProgress() {
        progressDisposable?.dispose()
        progressDisposable = null
    }

    /**
     * Called from both repository observers and from the first layout pass; each caller passes the
     * other LiveData's current value, so a change in either recomputes from both. Example: feed,
     * story and viewed counts all 0 with 3 visitors shows the badge; null unread with null
     * visitors hides it.
     */
    private fun updateBadges(feedUnread: FeedBadgeRepository.UnreadCounts?, visitorCount: Int?) {
        // Updates that arrive before the badge exists are dropped; the layout listener calls this
        // again with the cached values to catch up.
        if (feedBadge == null) return

        val hasFeedNew = feedUnread?.let { it.feedCount > 0 || it.storyCount > 0 || it.storyViewedCount > 0 } ?: false
        val hasVisitor = (visitorCount ?: 0) > 0

        if (hasFeedNew || hasVisitor) {
            // The same -1 value is used for every non-zero case, so feed, story and visitor counts
            // are not told apart on the badge.
            feedBadge?.setBadgeNumber(-1)
        } else {
            feedBadge?.hide(true)
        }
    }

    private fun setupClicks() {
        // Replays currentMedia through the monitor; does nothing until renderPlayback has set a
        // media.
        binding.action.setOnClickListener {
            currentMedia?.let { media ->
                musicMonitor?.playMedia(MediaInfo.fromDescription(media))
            }
        }
        binding.cancelButton.setOnClickListener {
            // When the monitor has no progress or its state is not 2, the current media is passed
            // to playMedia before the bar is hidden; in state 2 the bar is only hidden.
            musicMonitor?.let { m ->
                val progress = m.progress?.value
                if (progress == null || progress.state != 2) {
                    currentMedia?.let { media -> m.playMedia(MediaInfo.fromDescription(media)) }
                }
            }
            stopProgressAndHide()
        }
        binding.publishIcon.setOnClickListener {
            // The first tap clears the red point and records the tip as shown, so onCreate keeps
            // it hidden on later launches.
            if (binding.flRedPoint.visibility == View.VISIBLE) {
                binding.flRedPoint.visibility = View.GONE
                markSpecialRelationTipShown()
            }
            launchPublish()
        }
        binding.nameText.setOnClickListener {
            showTrackDialog()
        }
    }

    /**
     * Opens the feed screen for the current track with request code 103. The first description
     * segment must parse as a Long and is used as the account id, with 0 replaced by the logged-in
     * user's id; the media id is parsed the same way, null becoming 0. Request errors are dropped.
     */
    fun showTrackDialog() {
        currentMedia?.let { media ->
            if (!StringUtils.isEmpty(media.mediaId)) {
                val segments = MediaInfo.splitDescription(currentMedia?.description.toString())
                var accountId = segments[0].toLong()
                if (accountId == 0L) {
                    accountId = AccountPrefs.getUserId(this)
                }
                disposable.add(
                    FeedRequests.fetchUserFeeds(currentMedia?.mediaId?.toLong() ?: 0L, "music", "$accountId")
                        .subscribe({ feed ->
                            RouteNavigator.startIntentForResult(this,
                                FeedThemeMediaActivity.createIntent(this@MainActivity, feed), 103
                            )
                        }) { }
                )
            }
        }
    }

    /**
     * An active fragment in the current page consumes back first; otherwise back returns to tab 0,
     * and on tab 0 it posts FinishMainActivityEvent(0) instead of calling super, so the activity
     * is not finished directly here.
     */
    override fun onBackPressed() {
        val adapter = binding.viewPager.adapter as? TabPagerAdapter
        if (adapter != null && adapter.isCurrentFragmentActive()) {
            return
        }
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.currentItem = 0
        } else {
            EventBus.getDefault().post(FinishMainActivityEvent(0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.applyStatusBarStyle(this, ContextCompat.getColor(this, R.color.full_black_color))
        StatusBarUtils.resetNavigationBarColor(this)
        setCrashlyticsUser()
        setupClicks()
        // Attach here pairs with detach in onDestroy; both observers are tied to this activity's
        // lifecycle.
        val repo = FeedBadgeRepository.getInstance()
        repo.attach(this)
        repo.getFeedBadge().observe(this) { unread ->
            updateBadges(unread, repo.getVisitorBadge().value)
        }
        repo.getVisitorBadge().observe(this) { visitorBadge ->
            updateBadges(repo.getFeedBadge().value, visitorBadge)
        }
        // 点击相同Tab的防抖
        val reselectedPositions = PublishSubject.create<Int>()
        disposable.add(
            reselectedPositions
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { position ->
                    position?.let {
                        EventBus.getDefault().post(ScrollToTopEvent(it))
                    }
                }
        )
        // With four pages, a limit of 3 keeps every other page's fragment alive once created.
        binding.viewPager.offscreenPageLimit = 3
        val adapter = MainPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        // setupWithViewPager builds the tabs from the adapter's four pages, so getTabAt(0..3)
        // below find tabs; custom views are set after this call.
        binding.mainTab.setupWithViewPager(binding.viewPager)
        binding.mainTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                // 点击的是当前选择的Tab
                if (selectedTab == tab.position) reselectedPositions.onNext(tab.position)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Keeps the side effects below from running twice in a row for the same position.
                if (selectedTab == tab.position) {
                    return
                }
                selectedTab = tab.position
                // Opening tab 1 while its guide is visible dismisses the guide for good, hides it,
                // and shows DismissDialogFragment.
                if (selectedTab == 1) {
                    if (binding.flMeetTabGuide.visibility == View.VISIBLE) {
                        AppPrefs.dismissMeetTabGuideMainPage()
                        binding.flMeetTabGuide.visibility = View.GONE
                        DismissDialogFragment().show(
                            supportFragmentManager, DismissDialogFragment::class.java.simpleName
                        )
                    }
                }
                // Every tab except 3 refreshes the status bar theme on selection.
                if (selectedTab != 3) {
                    StatusBarUtils.updateStatusBarTheme(this@MainActivity)
                }
                // Leaving the feed tab flushes the post reveal tracker.
                if (selectedTab != 0) {
                    PostRevealTracker.getInstance().flush()
                }
                if (selectedTab == 3) {
                    // Selecting the profile tab records its tip as shown and hides the profile
                    // badge.
                    markMainTabTipShown(this@MainActivity)
                    if (profileBadge != null) {
                        profileBadge?.hide(true)
                    }
                }
            }
        })
        // Each tab picks its night or day lottie asset from this one check of the current
        // configuration.
        val isDarkMode = isDarkConfig(resources.configuration)
        feedTab = createTab(this,
            if (isDarkMode) "lottie/main_tab_feed_night.json" else "lottie/main_tab_feed.json",
            "首页"
        )
        binding.mainTab.getTabAt(0)?.customView = feedTab
        binding.mainTab.getTabAt(1)?.run {
            // The same preference chooses the page in MainPagerAdapter.getItem, so the tab view
            // and its page match while the preference is unchanged.
            customView = if (AppPrefs.isMeetUpShown()) {
                createTab(this@MainActivity,
                    if (isDarkMode) "lottie/main_tab_meet_dark.json" else "lottie/main_tab_meet.json",
                    "碰面", 1.18f
                )
            } else {
                createTab(this@MainActivity,
                    if (isDarkMode) "lottie/main_tab_group_night.json" else "lottie/main_tab_group.json",
                    "问答"
                )
            }
        }
        messageTab = createTab(this,
            if (isDarkMode) "lottie/main_tab_message_night.json" else "lottie/main_tab_message.json",
            "消息"
        )
        binding.mainTab.getTabAt(2)?.customView = messageTab
        profileTab = createTab(this,
            if (isDarkMode) "lottie/main_tab_profile_night.json" else "lottie/main_tab_profile.json",
            "我"
        )
        binding.mainTab.getTabAt(3)?.customView = profileTab

        // 长按第二个 Tab 进入小组页
        binding.mainTab.getTabAt(1)?.customView?.setOnLongClickListener {
            // Long press opens GroupActivity only when the meet-up tab is not in use; it returns
            // true either way, so the long press is always consumed.
            if (!AppPrefs.isMeetUpShown()) {
                TrackEvents.trackEnterGroups("holdTab")
                GroupActivity.start(this)
            }
            true
        }
        binding.mainTab.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself first so badge setup runs once, after the tab views have been
                // laid out.
                binding.mainTab.viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (feedBadge == null) {
                    // Feed and message badges share padding and a 5f horizontal offset; the
                    // profile badge below uses 0f.
                    feedBadge = QBadgeView(this@MainActivity).setShowShadow(false).setBadgePadding(4f, true).setGravityOffset(5f, 0f, true)
                        .bindTarget(feedTab)
                }
                // 初次绑定时用已有缓存初始化红点
                updateBadges(FeedBadgeRepository.getInstance().getFeedBadge().value,
                    FeedBadgeRepository.getInstance().getVisitorBadge().value)

                if (messageBadge == null) {
                    messageBadge = QBadgeView(this@MainActivity).setShowShadow(false).setBadgePadding(4f, true).setGravityOffset(5f, 0f, true)
                        .bindTarget(messageTab)
                }
                val messageRepo = MessageBadgeRepository.getInstance()
                // Register pairs with unregister in onDestroy; a null count or one of 0 or less
                // hides the message badge.
                messageRepo.register(this@MainActivity)
                messageRepo.badgeLiveData.observe(this@MainActivity) { messageCount ->
                    if (messageCount != null && messageCount > 0) {
                        messageBadge?.setBadgeNumber(-1)
                    } else {
                        messageBadge?.hide(true)
                    }
                }
                // Same profile badge logic as upgrade(), which may also create it when a sticky
                // UpgradeCheck arrives.
                if (shouldShowMainTabTip(this@MainActivity)) {
                    if (profileBadge == null) {
                        profileBadge = QBadgeView(this@MainActivity).setShowShadow(false).setBadgePadding(4f, true).setGravityOffset(0f, 0f, true)
                            .bindTarget(profileTab)
                    }
                    profileBadge?.setBadgeNumber(-1)
                }
            }
        })
        // The NIM model is initialised before login is requested.
        SodaNIMModel.init(this)
        SodaNIMModel.login()
        // The fetched user info is not used here; only errors are acted on, through
        // NetworkErrorHandler.
        val userDisposable = AccountManager.fetchUserInfo(this).subscribe({ },
            { throwable ->
                NetworkErrorHandler.handleError(this, throwable)
            })
        disposable.add(userDisposable)
        // Two separate dark-mode checks feed the submission: the theme string comes from the
        // configuration-based check and the style int from the account-based one; results and
        // errors are ignored.
        val theme = if (AppUtils.isDarkMode(this, resources.configuration)) "dark" else "normal"
        val style = if (isDarkMode(this)) 1 else 0
        disposable.add(
            AppPrefs.submitDarkMode2(theme, style).subscribe({ }) { })
        // The play bar's name text slides over the title bar height in 200 ms: showAnim goes from
        // that height to 0 and hideAnim back, e.g. 120 px to 0 and 0 to 120 px of translationY.
        val startHeight = resources.getDimensionPixelSize(R.dimen.common_title_bar_height)
        showAnim = ValueAnimator.ofInt(startHeight, 0).setDuration(200)
        showAnim?.addUpdateListener { animation ->
            binding.nameText.translationY = (animation.animatedValue as Int).toFloat()
        }
        showAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The view is made visible and moved to the start offset before the first frame,
                // so the slide always begins from the bottom.
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.translationY = startHeight.toFloat()
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        hideAnim = ValueAnimator.ofInt(0, startHeight).setDuration(200)
        hideAnim?.addUpdateListener { animation ->
            binding.nameText.translationY = (animation.animatedValue as Int).toFloat()
        }
        hideAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The view is hidden only when the animation ends; a cancelled hide leaves it
                // visible at its partial offset.
                binding.nameText.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Every progress update from the monitor goes through renderPlayback, tied to this
        // activity's lifecycle.
        musicMonitor = MusicPlaybackMonitor().also { monitor ->
            monitor.bind(this)
            monitor.progress?.observe(this) { state -> renderPlayback(state) }
        }
        statsReporter = PlayStatsReporter().also { it.bind(this) }
        // which of -1, the builder default, leaves the current page; 0 to 3 selects that page.
        val launchData = intent.getParcelableExtra<LaunchData>("extra_data")
        if (launchData != null) {
            if (launchData.which >= 0) binding.viewPager.currentItem = launchData.which
            // Route handling waits for the first decor layout and removes its listener so it runs
            // once. A uri takes precedence over routeAction. Any exception stops the remaining
            // steps, including the register guide, and is only printed.
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (launchData.uri != null) {
                            val action = RouteActionParser.parseRouteAction(launchData.uri)
                            if (action != null) {
                                val intent = ActionActivity.createIntent(this@MainActivity, action)
                                startActivity(intent)
                            }
                        } else if (launchData.routeAction != null) {
                            SodaNIMModel.handleRouteAction(this@MainActivity, launchData.trackNotificationType,
                                launchData.stid, launchData.routeAction)
                        }

                        // 处理 注册引导页
                        if (AppPrefs.isRegisterHobbyGuideOn(this@MainActivity)
                            && shouldShowRegisterHobbyGuide(this@MainActivity)
                        ) {
                            // The guide starts only when both preference checks pass, and carries
                            // whether the launch came from registration.
                            val registerIntent = RegisterTrackData(launchData.isFromRegister, null)
                                .attachTo(RegisterHobbyActivity.createIntent(this@MainActivity))
                            startActivity(registerIntent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
        // 自动检测更新
        disposable.add(
            getUpgradeService().subscribe({ response ->
                checkUpgrade(this, response!!, false, false) { callback ->
                    activityHelper.requestPermissions(AlbumPermission.permissions(),
                        object : PermissionRequester.PermissionCallback {
                            override fun handleDenied(): Boolean {
                                callback(false)
                                return false
                            }

                            override fun onGranted() {
                                callback(true)
                            }
                        })
                }
            }) { e ->
                NetworkErrorHandler.handleError(this, e)
            }
        )
        // Registered after profileTab exists, so a sticky UpgradeCheck delivered on registration
        // can bind the profile badge to it.
        EventBus.getDefault().register(this)

        // 处理 dialog
        ViewModelProvider(
            this.viewModelStore, MainViewModel.factory(this)
        )[MainViewModel::class.java].onDialogInfo { mainDialogInfo ->
            MainDialogFragment.show(
                this.supportFragmentManager, mainDialogInfo
            )
        }
        binding.flRedPoint.visibility = if (shouldShowSpecialRelationTip()) View.VISIBLE else View.GONE
        binding.flMeetTabGuide.visibility = if (AppPrefs.shouldShowMeetTabGuideMainPage()) View.VISIBLE else View.GONE
        // Waits until the activity is at least started before opening the parental dialog.
        lifecycleScope.launchWhenStarted {
            if (shouldShowOppoParentalModeDialog(this@MainActivity)) {
                startActivity(
                    Intent(
                        this@MainActivity, ParentalDialogActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Picks the play bar's look from the latest progress. A missing progress or media id hides the
     * name text at once, with no animation. State 0 shows the play icon and zero progress, then
     * schedules an immediate hide. A playing monitor shows the pause icon, slides the bar in and
     * cancels any pending hide. Otherwise the bar is paused and may stay up for at most 3 minutes.
     */
    private fun renderPlayback(progress: MusicPlaybackMonitor.Progress?) {
        if (progress == null) {
            binding.nameText.visibility = View.GONE
            return
        }
        val media = progress.media
        if (media == null || StringUtils.isEmpty(media.mediaId)) {
            binding.nameText.visibility = View.GONE
            return
        }
        binding.coverImage.setImageBitmap(media.iconBitmap)
        binding.nameText.text = getString(R.string.feed_music_info, media.title, media.subtitle)
        // Stored before the branches so the buttons always act on the latest media.
        currentMedia = media
        if (progress.state == 0) {
            binding.action.setImageResource(R.drawable.ic_music_main_play)
            binding.progressBar.progress = 0
            onPlayProgressTick(0L)
        } else if (musicMonitor?.isPlaying() == true) {
            binding.action.setImageResource(R.drawable.ic_music_main_pause)
            binding.progressBar.progress = progress.percent
            if (!binding.nameText.isShown) {
                showAnim?.start()
            }
            // Drops any pending hide so a bar that is playing stays up.
            disposeProgress()
        } else {
            binding.action.setImageResource(R.drawable.ic_music_main_play)
            // 暂停后播放条最多保留 3 分钟
            val remaining = 180000L - (SystemClock.elapsedRealtime() - progress.updatedAt)
            // A finished track resets the bar and rebuilds currentMedia with its description
            // re-encoded from the first two segments plus "bottom_play_bar"; every other field is
            // copied, so the next replay carries the new description.
            if (progress.percent >= 100) {
                binding.progressBar.progress = 0
                val segments = MediaInfo.splitDescription(currentMedia?.description.toString())
                val description = MediaInfo.encodeDescription(
                    segments[0].toLong(), segments[1].toLong(), "bottom_play_bar"
                )
                currentMedia = MediaDescriptionCompat.Builder()
                    .setMediaId(currentMedia?.mediaId)
                    .setTitle(currentMedia?.title)
                    .setSubtitle(currentMedia?.subtitle)
                    .setExtras(currentMedia?.extras)
                    .setIconBitmap(currentMedia?.iconBitmap)
                    .setIconUri(currentMedia?.iconUri)
                    .setMediaUri(currentMedia?.mediaUri)
                    .setDescription(description)
                    .build()
            } else {
                // Slides the bar in only when no hide is pending, time remains, the bar is hidden
                // and some progress exists; a running showAnim is cancelled so it restarts from
                // the start.
                if (progressDisposable == null && remaining > 0L
                    && !binding.nameText.isShown && progress.percent > 0
                ) {
                    if (showAnim?.isRunning == true) {
                        showAnim?.cancel()
                    }
                    showAnim?.start()
                }
                binding.progressBar.progress = progress.percent
            }
            onPlayProgressTick(remaining)
        }
    }

    /**
     * Reads the same extra as onCreate and returns when it is absent. Unlike onCreate, the uri is
     * handled at once without waiting for layout, and handleRouteAction runs at the end whether or
     * not a uri was present.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val launchData = intent.getParcelableExtra<LaunchData>("extra_data") ?: return
        if (launchData.which >= 0) binding.viewPager.currentItem = launchData.which
        if (launchData.uri != null) {
            RouteActionParser.parseRouteAction(launchData.uri)?.let {
                startActivity(ActionActivity.createIntent(this, it))
            }
        }
        if (launchData.publishFeedData != null) {
            // Publishing moves to tab 0 and posts a sticky SwitchMainTabEvent("new_friend_page");
            // this activity's own switchTab has no case for that name.
            val publishModel = FeedPublishModel
            publishModel.observeLifecycle(this)
            publishModel.publish(launchData.publishFeedData)
            binding.viewPager.currentItem = 0
            EventBus.getDefault().postSticky(SwitchMainTabEvent("new_friend_page"))
            if (!publishResultObserved) {
                publishResultObserved = true
                // A result in state 2 triggers RefreshSelfInfo; the flag keeps this observer from
                // being added again on later intents.
                publishModel.resultLiveData.observe(this) { state ->
                    if (state != null && state.state == 2) {
                        EventBus.getDefault().post(RefreshSelfInfo())
                    }
                }
            }
        }
        // A refreshId of 0 or more posts a sticky recommend-list refresh with that id plus a
        // self-info refresh; the builder default of -1 skips both.
        if (launchData.refreshId >= 0L) {
            EventBus.getDefault().postSticky(RefreshFeedRecommendListEvent(launchData.refreshId))
            EventBus.getDefault().post(RefreshSelfInfo())
        }
        SodaNIMModel.handleRouteAction(this, launchData.trackNotificationType, launchData.stid, launchData.routeAction)
    }

    override fun onStart() {
        super.onStart()
        // Each start schedules a new notification permission check.
        observeNotificationDialog()
    }

    override fun onResume() {
        super.onResume()
        // Clears the launcher icon badge count on every resume.
        ShortcutBadger.removeCount(this)
    }

    /**
     * Fields default to -1, null or false; which and refreshId are read as set only when 0 or
     * more. refreshId has no setter here, so builds from this class carry -1; publishFeedData is
     * set only through setFeed.
     */
    class ExtrasBuilder {
        private var refreshId: Long = -1L
        @JvmField
        var which: Int = -1
        @JvmField
        var trackNotificationType: Int = -1
        @JvmField
        var routeAction: String? = null
        @JvmField
        var stid: Int = -1
        private var publishFeedData: PublishFeedData? = null
        @JvmField
        var isFromRegister: Boolean = false

        /**
         * Argument order must match the LaunchData constructor; which, stid and
         * trackNotificationType are Ints, so swapping two of them would still compile.
         */
        fun build(): LaunchData {
            return LaunchData(refreshId, which, trackNotificationType, routeAction, stid, uri, publishFeedData, isFromRegister)
        }

        fun setFeed(publishFeedData: PublishFeedData?) {
            this.publishFeedData = publishFeedData
        }

        var uri: Uri? = null
    }

    @Parcelize
    data class LaunchData(
        val refreshId: Long,
        val which: Int,
        val trackNotificationType: Int,
        val routeAction: String?,
        val stid: Int,
        val uri: Uri?,
        val publishFeedData: PublishFeedData?,
        val isFromRegister: Boolean
    ) : Parcelable {
        override fun toString(): String {
            return "Data(refreshId=$refreshId, which=$which, trackNotificationType=$trackNotificationType, " +
                "routeAction=$routeAction, stid=$stid, uri=$uri, publishFeedData=$publishFeedData, " +
                "isFromRegister=$isFromRegister)"
        }
    }

    /**
     * Gives finish() to callers that hold a MainActivity reference.
     */
    fun finishActivity() {
        finish()
    }

    /**
     * Fixed four pages; positions outside 0 to 3 fall back to the feed page.
     */
    private class MainPagerAdapter(fm: FragmentManager) : TabPagerAdapter(fm, 1) {
        override fun getCount(): Int {
            return 4
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> FeedTabsFragment.newInstance()
                1 -> if (AppPrefs.isMeetUpShown()) MeetUpFeedFragment.newInstance() else QuestionFragment.newInstance()
                2 -> MessageListFragment.newInstance()
                3 -> ProfileFragment.create()
                else -> FeedTabsFragment.newInstance()
            }
        }
    }

    /** Returns to the first tab. */
    fun backToTopTab() {
        binding.viewPager.currentItem = 0
    }

    /**
     * The safe cast skips the tip when feedTab is not yet created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showHomeTabRefreshTip(event: CurrentScrollPositionEvent) {
        (feedTab as? HomeTabView)?.updateRefreshTip(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopPlayMusicByVideo(event: StopMusicPlayEvent?) {
        musicMonitor?.pause()
    }

    /**
     * Maps page names to positions: messages to 2, profile to 3, the three feed lists to 0, and
     * the meet and group lists to 1. The guards compare the ViewPager's attached child views, not
     * the adapter's page count, so a switch is skipped when too few pages are attached; the
     * message case has no guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchTab(event: SwitchMainTabEvent?) {
        val tabName = event?.tabName ?: return
        when (tabName) {
            "im_list_page" -> binding.viewPager.currentItem = 2

            "profile" -> if (binding.viewPager.childCount > 3) {
                binding.viewPager.currentItem = 3
            }

            "feed_focus_list_page" -> if (binding.viewPager.childCount > 0) {
                binding.viewPager.currentItem = 0
            }

            "feed_new_friend_list_page" -> if (binding.viewPager.childCount > 0) {
                binding.viewPager.currentItem = 0
            }

            "feed_recommend_list_page" -> if (binding.viewPager.childCount > 0) {
                binding.viewPager.currentItem = 0
            }

            "meet_list_page" -> if (binding.viewPager.childCount > 1) {
                binding.viewPager.currentItem = 1
            }

            "group_list_page" -> if (binding.viewPager.childCount > 1) {
                binding.viewPager.currentItem = 1
            }
            else -> {}
        }
    }

    /**
     * Sticky, so an UpgradeCheck posted before registration is still delivered; it is removed at
     * once so it is handled one time. It shows the profile badge the same way as the layout
     * listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun upgrade(check: UpgradeCheck?) {
        EventBus.getDefault().removeStickyEvent(check)
        if (shouldShowMainTabTip(this)) {
            if (profileBadge == null) {
                profileBadge = QBadgeView(this).setShowShadow(false).setBadgePadding(4f, true).setGravityOffset(0f, 0f, true)
                    .bindTarget(profileTab)
            }
            profileBadge?.setBadgeNumber(-1)
        }
    }

    /**
     * Refuses to start while the publish result is in state 0, showing a toast. It then asks for
     * album permission and shows PublishDialogFragment. Tracking runs before the null check on the
     * publish intent.
     */
    private fun launchPublish() {
        val state = FeedPublishModel.resultLiveData.value
        if (state != null && state.state == 0) {
            ToastUtils.showShort("帖子发布中，请稍后再试")
            return
        }
        activityHelper.requestPermissionsWithSuccess(AlbumPermission.permissions()) {
            PublishDialogFragment.show(this) { feedType ->
                val publishIntent = createPublishIntent(this, feedType)
                val routeData = TrackEvents.createRouteData("root")
                TrackEvents.trackStartPostFeed(routeData)
                if (publishIntent != null) {
                    routeData.putIntoIntent(publishIntent)
                    // Type 8 checks canPublishMeetUp twice: a yes dismisses the publish-page
                    // guide, a no shows the reason toast and returns without starting the intent.
                    if (feedType == 8) {
                        if (AppPrefs.canPublishMeetUp()) {
                            AppPrefs.dismissMeetPointGuidePublishPage()
                        }
                        if (!AppPrefs.canPublishMeetUp()) {
                            ToastUtils.showShort(AppPrefs.getCantPublishMeetToast())
                            return@show
                        }
                    }
                    startActivity(publishIntent)
                }
            }
        }
    }

    // 在剩余时长后收起底部播放条
    private fun onPlayProgressTick(remaining: Long) {
        // Does nothing while a hide is pending, while the bar is hidden, or when remaining is
        // negative. The timer fires on the main thread, hides the bar if it is still shown, and
        // clears progressDisposable so a later tick can schedule again; a remaining of 0 fires
        // right away.
        if (progressDisposable != null) return
        if (binding.nameText.isShown && remaining >= 0) {
            progressDisposable = Observable.timer(remaining, TimeUnit.MILLISECONDS)
                .flatMap { Observable.just(Any()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (binding.nameText.isShown) {
                        hideAnim?.start()
                    }
                    progressDisposable = null
                }) { }
        }
    }

    /**
     * Cancels any pending hide, then hides the bar at once if it is shown.
     */
    private fun stopProgressAndHide() {
        progressDisposable?.let {
            it.dispose()
            progressDisposable = null
        }
        if (binding.nameText.isShown) {
            hideAnim?.start()
        }
    }

    /**
     * Both buttons record the tip through setMainNotificationOpenTip; the positive button opens
     * the system notification settings first.
     */
    private fun showMusicNotificationDialog() {
        dialog = CustomAlertDialog.Builder(this)
                .setTitle("开启通知")
                .setMessage("当收到来自他人的消息、评论、喜欢等通知时，让 Soda 第一时间通知你")
                .setPositiveButton("开启") { _, _ ->
                    AppUtils.openNotificationSettings(this)
                    setMainNotificationOpenTip(this)
                }
                .setNegativeButton("暂不") { _, _ ->
                    setMainNotificationOpenTip(this)
                }.create()
        dialog?.show()
    }

    /**
     * One second after each start, shows the dialog when the tip is due and system notifications
     * are off, reusing an existing dialog; otherwise a showing dialog is dismissed, e.g. after the
     * user turns notifications on in settings and comes back.
     */
    private fun observeNotificationDialog() {
        disposable.add(
            Observable.just(true)
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (shouldShowMainNotificationTip(this)
                        && !NotificationManagerCompat.from(this).areNotificationsEnabled()
                    ) {
                        if (dialog == null) {
                            showMusicNotificationDialog()
                        } else if (dialog?.isShowing != true) {
                            dialog?.show()
                        }
                    } else if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }) { }
        )
    }
}
