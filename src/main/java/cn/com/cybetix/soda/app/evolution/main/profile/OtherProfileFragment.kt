/*
 * Shows another user's profile page and runs its follow, special-follow, message, blacklist,
 * report and share actions. The user comes either as a parceled UserInfo or as an id fetched
 * through ProfileRepository. PageLayout then inflates the data layout, and bindViews, bindUserInfo
 * and setupViewPagerAndTabs fill it from userInfo. Each relation request posts RelationRecord
 * values to relationEvents, and handleRelationEvent turns them into spinners, fade animations or a
 * redraw through applyFollowState. Successful requests replace userInfo with updated copies, so
 * later redraws read the newest relation fields, and onDestroyView releases dialogs, animators,
 * observers and the EventBus registration before nulling binding.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import app.login.AccountManager
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api2.AccountApi
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.eventbus.UpdateProfile
import cn.com.cybetix.soda.app.entity.eventbus.story.RefreshProfileStoryEvent
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog.ButtonItem
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.app.widget.ProfileTopBarBehavior
import cn.com.cybetix.soda.framework.network.ApiClient
import cn.com.cybetix.soda.framework.network.ApiException
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.UserProfileBinding
import cn.com.cybetix.soda.app.utils.DialogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import app.ui.layout.PageLayout
import app.account.markSpecialRelationTipShown
import app.account.shouldShowSpecialRelationTip
import app.relation.RelationRecord
import app.braderex.ReportRepository
import app.profile.share.ProfileShareHelper
import app.text2.ContextResourceUtils as AttrUtils
import app.analytics.TrackEvents
import org.jetbrains.anko.support.v4.dip
import java.io.IOException

class OtherProfileFragment : Fragment() {
    // 状态
    private var pageLayout: PageLayout? = null
    /**
     * Current profile. It is null until loadUserFromArguments or the id request fills it, and
     * every handler below bails out or skips its work while it is null. updateProfile, followUser
     * and onCancelFollowConfirmed replace the whole object, while refreshStoryReadStatus changes
     * storySummary in place.
     */
    internal var userInfo: UserInfo? = null
    /**
     * Insets recorded by the first applyWindowInsets call. Once set, later calls skip the layout
     * changes, so the margins and padding are added only once per view.
     */
    private var windowInsets: WindowInsetsCompat? = null
    /**
     * Last status-bar color chosen from the app-bar offset. It starts as white and is first
     * applied in onViewCreated.
     */
    private var statusBarColor = Color.WHITE
    /**
     * Null until the data layout is inflated and null again after onDestroyView, which is why
     * every view access goes through binding?.
     */
    internal var binding: UserProfileBinding? = null

    /**
     * handleRelationEvent reads the first RelationRecord argument as relationType. Values 1 and 2
     * mean a follow or special-follow request is running, 3 and 4 start button fades, and any
     * other value redraws the buttons from userInfo. Requests post 0 when they end.
     */
    internal val relationEvents = MutableLiveData<RelationRecord>()

    // 工具
    internal val disposables = AndroidDisposable(this)
    /**
     * Bottom sheets: moreMenu is rebuilt on every showMoreMenu call, reasonMenu is kept after the
     * first successful reason fetch, and avatarMenu is kept until refreshStoryReadStatus drops it.
     * onDestroyView dismisses all three.
     */
    private var moreMenu: BottomButtonsDialog? = null
    private var reasonMenu: BottomButtonsDialog? = null
    /**
     * Created lazily by showLoadingDialog and reused by every request that shows a spinner dialog.
     */
    internal var loadingDialog: LoadingDialog? = null
    private var avatarMenu: BottomButtonsDialog? = null
    private var subscription: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Fade animators, each created on first use and reused afterwards. onDestroyView cancels them.
     */
    private var followAnimator: ValueAnimator? = null
    private var specialAnimator: ValueAnimator? = null
    private var restoreAnimator: ValueAnimator? = null
    private var unfollowAnimator: ValueAnimator? = null
    /**
     * Held in a field so bindClickListeners attaches the same listener instance to btnSendMessage
     * each time it rebinds.
     */
    private val actionClickListener = View.OnClickListener {
        onMessageClick(it)
    }
    /**
     * Sends every posted RelationRecord to handleRelationEvent. onViewCreated registers it against
     * viewLifecycleOwner.
     */
    private val stateObserver = Observer<RelationRecord> { event ->
        handleRelationEvent(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // PageLayout holds the empty, error and data states. This fragment only supplies builders,
        // and loadUserFromArguments switches between states with showData and showError.
        val layout = PageLayout()
        pageLayout = layout
        // The empty-state builder starts another load and returns null rather than a view.
        layout.setEmptyBuilder {
            loadUserFromArguments()
            null
        }
        layout.setErrorBuilder { ErrorViewFactory(layout, this).invoke(requireContext()) }
        // The data layout is inflated only on showData, so bindViews and the tabs see a non-null
        // userInfo. The tabs are set up after bindViews.
        layout.setDataLayout(R.layout.profile_user_layout) { view ->
            binding = UserProfileBinding.bind(view)
            bindViews()
            setupViewPagerAndTabs()
        }
        // The page view is built through Anko, with the activity as context and without attaching
        // it to a parent.
        return layout.createView(AnkoContext.create(requireActivity(), false))
    }

    /**
     * Dialogs and animators are stopped first, then the Rx subscription, the LiveData observers
     * and the EventBus registration. binding is cleared last, so callbacks that arrive afterwards
     * find binding null and skip their view updates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        moreMenu?.dismiss()
        reasonMenu?.dismiss()
        loadingDialog?.setOnCancelListener(null)
        loadingDialog?.dismiss()
        avatarMenu?.dismiss()
        followAnimator?.cancel()
        specialAnimator?.cancel()
        restoreAnimator?.cancel()
        unfollowAnimator?.cancel()
        subscription?.dispose()
        relationEvents.removeObservers(this)
        // Pairs with the register call in onViewCreated, so each created view registers once and
        // unregisters once.
        EventBus.getDefault().unregister(this)
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Applies the stored status-bar color before any data is shown. The offset listener set in
        // bindViews recomputes it later.
        StatusBarUtils.applyStatusBarStyle(requireActivity(), statusBarColor)
        // The observer is attached before loadUserFromArguments, which can inflate the data layout
        // at once when a parceled user is present.
        relationEvents.observe(viewLifecycleOwner, stateObserver)
        loadUserFromArguments()
        // If a sticky RefreshProfileStoryEvent is pending, EventBus delivers it during this
        // register call.
        EventBus.getDefault().register(this)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * @param event 刷新故事阅读状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshStoryReadStatus(event: RefreshProfileStoryEvent) {
        // Removing the sticky event stops it from being delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(event)
        val changeUserList = event.changeUserList
        // An empty list ends the handler before the loop.
        if (changeUserList.size == 0) return
        // On the first matching id, the unread story count becomes 0 and the cached avatar menu is
        // dropped, so showAvatarMenu builds a new one on the next tap. The loop stops at that
        // match.
        for (i in changeUserList.indices) {
            if (userInfo?.id == changeUserList[i]) {
                userInfo?.storySummary?.unreadCount = 0
                avatarMenu = null
                break
            }
        }
    }

    /**
     * @param update 更新用户信息(刷新资料页)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateProfile(update: UpdateProfile) {
        // Ignores an update with no self user or with a different id, so only data for the profile
        // on screen replaces userInfo.
        val selfUser = update.self?.takeIf { it.id == userInfo?.id } ?: return
        userInfo = selfUser

        // The follow buttons, their click listeners and the description are bound from the new
        // data here.
        bindClickListeners()
        bindDescription()

        // Turns paging back on after bindViews turned it off, and shows the tab underline.
        binding?.viewPager?.setScroll(true)
        binding?.tabLayoutLine?.visibility = View.VISIBLE
        // Must be computed before the next lines make the tabs VISIBLE; otherwise the check below
        // could never be true.
        val tabHidden = binding?.tabLayout?.visibility != View.VISIBLE
        binding?.tabLayout?.also {
            it.visibility = View.VISIBLE
            (it.getTabAt(0)?.customView as? TextView)?.text =
                getString(R.string.profile_theme_count, selfUser.themeCount)
            (it.getTabAt(1)?.customView as? TextView)?.text =
                getString(R.string.profile_feed_count, selfUser.feedCount)
        }

        // 标签栏首次出现时选中默认页
        if (tabHidden) {
            // Example: relationShip 1 or 3 selects page 1, while 0 or 2 selects profileSelected.
            // The false argument jumps to the page without a scroll animation.
            if (selfUser.relationShip != 1 && selfUser.relationShip != 3) {
                binding?.viewPager?.setCurrentItem(selfUser.profileSelected, false)
            } else {
                binding?.viewPager?.setCurrentItem(1, false)
            }
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Prefers the parceled UserInfo and shows the data straight away. Otherwise it fetches by id.
     * A missing id key reads as 0 from Bundle.getLong, and 0 skips the request, leaving the page
     * in its current state.
     */
    internal fun loadUserFromArguments() {
        userInfo = arguments?.getParcelable<UserInfo>("extra_data")
        if (userInfo != null) {
            pageLayout?.showData()
        } else {
            // Clears disposables before adding this fetch, so a repeated load from the empty
            // builder goes into an emptied container.
            arguments?.getLong("extra_data_id")?.takeIf { it != 0L }?.let {
                disposables.clear()
                val disposable = ProfileRepository
                    .updateUserStatus(it)
                    .subscribe({ response ->
                        userInfo = response.userInfo
                        // userInfo is assigned before showData so the data-layout callback binds
                        // the fetched user.
                        pageLayout?.showData()
                    }, { throwable ->
                        if (throwable is IOException) {
                            // I/O failures and unknown errors show the error page. An ApiException
                            // goes to NetworkErrorHandler and leaves the page state unchanged.
                            pageLayout?.showError()
                        } else if (throwable is ApiException) {
                            NetworkErrorHandler.handleError(context, throwable)
                        } else {
                            pageLayout?.showError()
                        }
                    })
                disposables.add(disposable)
            }
        }
    }

    private fun onBackClick(v: View) {
        // Presses back only while the activity is not destroyed. The click is tracked in both
        // cases.
        requireActivity().takeIf { !it.isDestroyed }?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onMoreClick(v: View) {
        // Starts a blacklist check for the user. RelationStateHandler receives the result and
        // acceptBlockFailure reports errors. No request is made while userInfo is null or the
        // activity is destroyed.
        if (!requireActivity().isDestroyed) {
            userInfo?.let { user ->
                disposables.clear()
                val disposable = ProfileRepository.checkInBlackList(user.id)
                    .subscribe(RelationStateHandler(this), ::acceptBlockFailure)
                disposables.add(disposable)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onAvatarClick(v: View) {
        // The avatar menu needs userInfo for its items, so taps before the data arrives are only
        // tracked.
        if (userInfo != null) {
            showAvatarMenu()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 设置 window insets
     */
    private fun UserProfileBinding.applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat = run {
        // Insets are kept only when appBarLayout fits system windows.
        val hasSystemBar = ViewCompat.getFitsSystemWindows(appBarLayout)
        val fitInsets = if (hasSystemBar) insets else null
        // Runs once per view. The top inset moves titleBar down, adds to the coordinator's minimum
        // height, and goes to viewPager as a negative bottom margin plus an equal bottom padding.
        // Example: a 72 px inset gives margin -72 and padding 72, so the pager extends 72 px
        // further down while its content keeps 72 px of bottom padding.
        if (windowInsets == null) {
            windowInsets = fitInsets
            (titleBar?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                windowInsets!!.systemWindowInsetTop
            coordinator?.apply {
                minimumHeight = ViewCompat.getMinimumHeight(this) + windowInsets!!.systemWindowInsetTop
            }
            val layoutParams = viewPager.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.bottomMargin = -windowInsets!!.systemWindowInsetTop
            viewPager.setPadding(0, 0, 0, windowInsets!!.systemWindowInsetTop)
            // Both requestLayout calls make the new margins, padding and minimum height take
            // effect.
            appBarLayout.requestLayout()
            coordinator.requestLayout()
        }
        // The insets are returned consumed, so descendants of the root do not apply them again.
        insets.consumeSystemWindowInsets()
    }

    /**
     * 关注按钮
     */
    fun followUser() {
        val user = userInfo ?: return
        val userId = user.id
        // relationShip 1 or 3 counts as already followed and opens the unfollow confirmation. Any
        // other value starts a follow.
        if (user.relationShip != 1 && user.relationShip != 3) {
            // 关注用户
            relationEvents.value = RelationRecord(1, userId, user.relationShip)
            // The type 1 event posted just above puts the follow button into its loading state.
            // The request checks the blacklist first. A true result throws an ApiException with
            // the blacklist message, which skips fetchRelation and lands in the error callback.
            val disposable = ProfileRepository
                .checkInBlackList(userId)
                .flatMap {
                    if (it) {
                        throw ApiException(
                            0,
                            getString(R.string.profile_user_in_black_list),
                            getString(R.string.profile_user_in_black_list)
                        )
                    }
                    ProfileRepository.fetchRelation(requireContext(), userId)
                }
                .doFinally {
                    // RxJava runs doFinally after the success or error callback, or on disposal,
                    // so in each case the buttons get a final redraw from userInfo as it stands
                    // then.
                    relationEvents.value = RelationRecord(0, userId, user.relationShip)
                }
                .subscribe({ pair ->
                    ToastUtils.showShort("关注成功")
                    // The copy adds one to followCount and takes both relation values from
                    // pair.second, so the redraws that follow read the server's answer. Example:
                    // followCount 4 becomes 5.
                    userInfo = userInfo?.let {
                        it.copy(
                            followCount = it.followCount + 1,
                            relationShip = pair.second.relation,
                            specialRelationShip = pair.second.specialRelation
                        )
                    }
                    // Type 3 starts the follow fade when the new relationShip is 1 or 3, and the
                    // restore fade otherwise. Afterwards a ProfileActivity host gets RESULT_OK
                    // with userId and both new relation values.
                    userInfo?.let {
                        relationEvents.value = RelationRecord(3, userId, it.relationShip)
                    }
                    (activity as? ProfileActivity)?.setResult(
                        Activity.RESULT_OK,
                        ProfileActivity.createResultIntent(
                            ProfileActivity.ProfileResult(
                                userId,
                                pair.second.relation,
                                pair.second.specialRelation
                            )
                        )
                    )
                }, {
                    // Posts 0 at once so the spinner clears before the error is shown; doFinally
                    // posts 0 again afterwards.
                    relationEvents.value = RelationRecord(0, userId, user.relationShip)
                    NetworkErrorHandler.handleError(context, it)
                })

            disposables.add(disposable)
        } else {
            // Unfollowing asks for confirmation first, and only the positive button sends the
            // request.
            CustomAlertDialog.Builder(requireContext())
                .setTitle(R.string.profile_cancel_follow_title)
                .setPositiveButton(R.string.ok) { dialog, which ->
                    onCancelFollowConfirmed(userId, user)
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                .setNegativeButton(R.string.cancel) { dialog, which ->
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                .show()
        }
    }

    /**
     * On success the follow relation is removed from userInfo and the loading dialog is closed,
     * and the button state comes from the 0 event posted in doFinally.
     */
    private fun onCancelFollowConfirmed(userId: Long, user: UserInfo) {
        // Both the loading dialog and the follow-button spinner, from the type 1 event, show while
        // the request runs.
        showLoadingDialog()
        relationEvents.value = RelationRecord(1, userId, user.relationShip)
        val disposable = ProfileRepository.cancelFollow(requireContext(), userId)
            .doFinally {
                relationEvents.value = RelationRecord(0, userId, user.relationShip)
            }
            .subscribe({
                loadingDialog?.dismiss()
                // Example: relationShip 3 becomes 2 and relationShip 1 becomes 0.
                // specialRelationShip is reset to 0 and followCount drops by one.
                userInfo = userInfo?.let {
                    it.copy(
                        followCount = it.followCount - 1,
                        relationShip = if (it.relationShip == 3) 2 else 0,
                        specialRelationShip = 0
                    )
                }
            }, {
                loadingDialog?.dismiss()
                relationEvents.value = RelationRecord(0, userId, user.relationShip)
                NetworkErrorHandler.handleError(context, it)
            })
        disposables.add(disposable)
    }

    fun showSpecialFollowSheet() {
        val user = userInfo ?: return
        // A non-zero specialRelationShip offers to cancel the special follow, and zero offers to
        // add one. Each request runs only when its dialog invokes the given callback.
        if (user.specialRelationShip != 0) {
            SpecialFollowDialog.show(childFragmentManager, user) {
                // Type 2 shows the spinner on the special-follow icon.
                relationEvents.value = RelationRecord(2, user.id, user.relationShip)
                // The success callback leaves userInfo unchanged, so the 0 event from doFinally
                // redraws from the fields already held.
                val disposable = ProfileRepository.cancelSpecialFollow2(user.id)
                    .doFinally {
                        relationEvents.value = RelationRecord(0, user.id, user.relationShip)
                    }
                    .subscribe({
                    }, {
                        NetworkErrorHandler.handleError(context, it)
                    })
                disposables.add(disposable)
            }
        } else {
            FollowDialog.show(childFragmentManager, user) {
                showLoadingDialog()
                relationEvents.value = RelationRecord(2, user.id, user.relationShip)
                // Unlike the cancel path, this path also shows the loading dialog and dismisses it
                // in both callbacks.
                val disposable = ProfileRepository.specialFollow2(user.id)
                    .doFinally {
                        relationEvents.value = RelationRecord(0, user.id, user.relationShip)
                    }
                    .subscribe({
                        loadingDialog?.dismiss()
                    }, {
                        loadingDialog?.dismiss()
                        NetworkErrorHandler.handleError(context, it)
                    })
                disposables.add(disposable)
            }
        }
    }

    /**
     * Returns the same LiveData this fragment observes, so posts made through it also reach
     * handleRelationEvent.
     */
    fun getRelationEvents(): MutableLiveData<RelationRecord> {
        return relationEvents
    }

    /**
     * 1/2: 关注、特别关注请求开始；3/4: 请求成功后的按钮动画；其余: 刷新按钮状态
     */
    private fun handleRelationEvent(event: RelationRecord) {
        // Example: RecordRelation type 3 with userInfo.relationShip 1 starts the follow fade,
        // while relationShip 0 starts the restore fade. Type 4 chooses between the special fade
        // and the unfollow fade by specialRelationShip.
        when (event.relationType) {
            // For a user who is already followed this calls applyActionButtons(1), which matches
            // no branch and leaves the buttons as they are.
            1 -> userInfo?.run {
                if (relationShip != 1 && relationShip != 3) {
                    applyActionButtons(0)
                } else {
                    applyActionButtons(1)
                }
            }
            // applyActionButtons handles 2 and 3 in one branch, so both choices show the
            // special-follow spinner.
            2 -> userInfo?.run {
                if (specialRelationShip != 0) {
                    applyActionButtons(3)
                } else {
                    applyActionButtons(2)
                }
            }
            3 -> userInfo?.run {
                if (relationShip != 1 && relationShip != 3) {
                    startRestoreAnimator()
                } else {
                    startFollowAnimator()
                }
            }
            4 -> userInfo?.run {
                if (specialRelationShip != 0) {
                    startSpecialAnimator()
                } else {
                    startUnfollowAnimator()
                }
            }
            else -> {
                // Same mapping as bindClickListeners: a special follow gives 2, relationShip 1 or
                // 3 gives 1, and anything else, or no user, gives 0.
                val state = userInfo?.let {
                    when {
                        it.specialRelationShip != 0 -> 2
                        it.relationShip == 1 || it.relationShip == 3 -> 1
                        else -> 0
                    }
                } ?: 0
                applyFollowState(state)
            }
        }
    }

    /**
     * 关注动画
     */
    private fun startFollowAnimator() {
        // Created on the first call and reused later. Over 200 ms the value runs from 0 to 1.
        // Alpha falls from 1 toward 0.5 in the first half and climbs back from 0.5 to 1 in the
        // second. From the midpoint on, every frame applies follow state 1, so the button swap
        // starts at the dimmest frame.
        if (followAnimator == null) {
            followAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
                addUpdateListener {
                    val value = it.animatedValue as Float
                    if (value < 0.5F) {
                        binding?.btnFollow?.alpha = 1 - value
                        binding?.btnSendMessage?.alpha = 1 - value
                    } else {
                        binding?.btnFollow?.alpha = value
                        binding?.btnSendMessage?.alpha = value
                        applyFollowState(1)
                    }
                }
            }
        }
        followAnimator?.start()
    }

    /**
     * 特别关注动画
     */
    private fun startSpecialAnimator() {
        // Same fade as startFollowAnimator, but the second half applies state 2, the
        // special-follow layout.
        if (specialAnimator == null) {
            specialAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
                addUpdateListener {
                    val value = it.animatedValue as Float
                    if (value < 0.5F) {
                        binding?.btnFollow?.alpha = 1 - value
                        binding?.btnSendMessage?.alpha = 1 - value
                    } else {
                        binding?.btnFollow?.alpha = value
                        binding?.btnSendMessage?.alpha = value
                        applyFollowState(2)
                    }
                }
            }
        }
        specialAnimator?.start()
    }

    /**
     * 关注按钮复原动画
     */
    internal fun startRestoreAnimator() {
        // Same fade, but from the midpoint each frame recomputes the state from userInfo: special
        // follow first, then not followed (0), otherwise followed (1).
        if (restoreAnimator == null) {
            restoreAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
                addUpdateListener {
                    val value = it.animatedValue as Float
                    if (value < 0.5F) {
                        binding?.btnSendMessage?.alpha = 1 - value
                        binding?.btnFollow?.alpha = 1 - value
                    } else {
                        binding?.btnSendMessage?.alpha = value
                        binding?.btnFollow?.alpha = value
                        val state = userInfo?.let { user ->
                            when {
                                user.specialRelationShip != 0 -> 2
                                user.relationShip != 1 && user.relationShip != 3 -> 0
                                else -> 1
                            }
                        } ?: 0
                        applyFollowState(state)
                    }
                }
            }
        }
        restoreAnimator?.start()
    }

    /**
     * 取消特别关注动画
     */
    private fun startUnfollowAnimator() {
        // Same fade, with the second half applying state 1 after a special follow ends.
        if (unfollowAnimator == null) {
            unfollowAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
                addUpdateListener {
                    val value = it.animatedValue as Float
                    if (value < 0.5F) {
                        binding?.btnFollow?.alpha = 1 - value
                        binding?.btnSendMessage?.alpha = 1 - value
                    } else {
                        binding?.btnFollow?.alpha = value
                        binding?.btnSendMessage?.alpha = value
                        applyFollowState(1)
                    }
                }
            }
        }
        unfollowAnimator?.start()
    }

    private fun onFollowButtonClick(view: View) {
        userInfo?.run {
            // Acts only while specialRelationShip is 0. In state 2, applyFollowState hides
            // btnFollow and the reference tip, which also routes here.
            if (specialRelationShip == 0) {
                if (relationShip != 1 && relationShip != 3) {
                    // 待关注
                    val activity = requireActivity() as? ProfileActivity
                    // A follow click is tracked only when the host is a ProfileActivity whose
                    // intent carries route data.
                    activity?.intent?.let { intent ->
                        TrackEvents.RouteData.fromIntent(intent)?.run {
                            TrackEvents.trackClientFollow(getViewName(), false)
                        }
                    }
                    followUser()
                } else {
                    // 已关注
                    if (binding?.reference?.isShown == true) {
                        // A tap while the tip is on screen hides it and marks it as shown before
                        // the sheet opens.
                        binding?.reference?.visibility = View.GONE
                        markSpecialRelationTipShown()
                    }
                    showSpecialFollowSheet()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 私信
     */
    private fun onMessageClick(view: View) {
        // A user flagged isBlocked only gets a toast. Otherwise the blacklist is checked:
        // acceptBlockCheck shows a toast when the result is true, and errors go to
        // acceptBlockFailure.
        userInfo?.let { user ->
            if (user.isBlocked) {
                ToastUtils.showShort(R.string.profile_self_in_black_list)
            } else {
                disposables.clear()
                val disposable = ProfileRepository.checkInBlackList(user.id)
                    .doOnNext(::acceptBlockCheck)
                    .subscribe(::acceptBlockSuccess, ::acceptBlockFailure)
                disposables.add(disposable)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun acceptBlockCheck(blocked: Boolean) {
        if (blocked) {
            ToastUtils.showShort(R.string.profile_user_in_black_list)
        }
    }

    private fun acceptBlockSuccess(blocked: Boolean) {
    }

    private fun acceptBlockFailure(throwable: Throwable) {
        NetworkErrorHandler.handleError(context, throwable)
    }

    /**
     * 已注销或被封禁的帐号：解除关注关系后关闭页面
     */
    private fun releaseRelation(user: UserInfo) {
        // Chooses the calls from relationShip. 1 unfollows, 2 removes the follower, 3 unfollows
        // and then removes the follower, and any other value makes no call. Example: relationShip
        // 3 chains unfollow and removeFollower, then fetches the current user.
        val observable = if (user.relationShip != 1 && user.relationShip != 3) {
            if (user.relationShip != 2 && user.relationShip != 3) {
                null
            } else {
                ApiClient.createApi(AccountApi::class.java).removeFollower(user.id)
            }
        } else {
            var unfollow = ApiClient.createApi(AccountApi::class.java).unfollow(user.id)
            if (user.relationShip == 2 || user.relationShip == 3) {
                unfollow = unfollow.flatMap { ApiClient.createApi(AccountApi::class.java).removeFollower(user.id) }
            }
            unfollow
        }
        // With no call to make, the method returns without showing a dialog or closing the page.
        if (observable != null) {
            showLoadingDialog()
            val disposable = observable
                .flatMap { ProfileRepository.fetchCurrentUser(requireContext()) }
                .subscribe({
                    loadingDialog?.dismiss()
                    // Stores 0 for this user after success. bindUserInfo offers the release button
                    // only while this count is not 0, so a reopened page shows just the OK dialog.
                    AccountManager.setCount(user.id, 0)
                    activity?.finish()
                }, { throwable ->
                    loadingDialog?.dismiss()
                    // After an error the page still closes, but only while a context is attached.
                    context?.let {
                        NetworkErrorHandler.handleError(it, throwable)
                        activity?.finish()
                    }
                })
            disposables.add(disposable)
        }
    }

    private fun showAvatarMenu() {
        val user = userInfo ?: return
        // Built once and cached. The look item captures user as it was read at build time, while
        // the copy item reads userInfo again on each tap.
        if (avatarMenu == null) {
            val buttonItems = ArrayList<ButtonItem>()
            // 查看头像
            val lookItem = object : ButtonItem() {
                override fun bindText(textView: TextView) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        AttrUtils.getViewAttrResId(textView, R.attr.profile_more_ic_avatar), 0, 0, 0
                    )
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    textView.text = getString(R.string.bottom_button_look_avatar)
                    textView.textColor = ContextCompat.getColor(textView.context, R.color.day_44_night_cf)
                }
            }
            lookItem.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    // Prefers the full avatar, then the middle one, then the small one, skipping
                    // empty values. An empty string is the final fallback. A missing background
                    // color is passed as -1.
                    val avatarUrl = user.avatar?.takeIf { it.isNotEmpty() }
                        ?: user.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
                        ?: user.avatarSmallUrl?.takeIf { it.isNotEmpty() }
                        ?: ""
                    val intent = ProfileAvatarPreviewActivity.newIntent(
                        context,
                        avatarUrl,
                        user.id,
                        user.avatarBackgroundColor?.color ?: -1
                    )
                    // The scene transition links binding.avatar to the shared transition name for
                    // the preview activity.
                    startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(
                            activity,
                            binding?.avatar,
                            getString(R.string.transition_profile_avatar)
                        ).toBundle()
                    )
                }
            }
            buttonItems.add(lookItem)

            // 复制Soda号
            val copyItem = SodaIdMenuItem(user)
            copyItem.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    // An exception thrown while tracking or copying shows the failure toast
                    // instead of propagating.
                    try {
                        userInfo?.let { info ->
                            TrackEvents.trackInvitationCopiedFromFragment(user.id, this@OtherProfileFragment, "ID")
                            ProfileShareHelper.copyUserNameToClipboard(requireContext(), info)
                            ToastUtils.showShort("Soda号已复制")
                        }
                    } catch (e: Exception) {
                        ToastUtils.showShort("复制失败")
                    }
                }
            }
            buttonItems.add(copyItem)

            val dialog = BottomButtonsDialog(requireContext())
            dialog.setButtons(buttonItems)
            avatarMenu = dialog
            dialog.refresh()
        }
        avatarMenu?.show()
    }

    internal fun showMoreMenu(forBlock: Boolean) {
        // forBlock chooses the blacklist label and update direction, and hides the relation items.
        // The list is rebuilt on every call in this order: copy ID, share card, cancel special
        // follow, cancel follow and remove follower where they apply, then blacklist, report and a
        // no-action button.
        val user = userInfo ?: return

        val buttonItems = ArrayList<ButtonItem>()
        // 复制Soda号
        val copyItem = SodaIdMenuItem(user)
        copyItem.listener = object : ButtonItem.ItemClickListener {
            override fun onItemClick(textView: TextView) {
                try {
                    ProfileShareHelper.copyUserNameToClipboard(requireContext(), user)
                    TrackEvents.trackInvitationCopiedFromFragment(user.id, this@OtherProfileFragment, "ID")
                    ToastUtils.showShort("Soda号已复制")
                } catch (e: Exception) {
                    ToastUtils.showShort("复制失败")
                }
            }
        }
        buttonItems.add(copyItem)

        // 个人资料卡片
        val cardItem = object : ButtonItem() {
            override fun bindText(textView: TextView) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_dialog_share, 0, 0, 0)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                // gender 1 selects 他 and any other value 她. The items below use the same rule.
                textView.text = getString(
                    R.string.profile_bottom_button_share_user_card,
                    if (user.gender == 1) "他" else "她"
                )
                textView.textColor = ContextCompat.getColor(textView.context, R.color.day_44_night_cf)
            }
        }
        cardItem.listener = object : ButtonItem.ItemClickListener {
            override fun onItemClick(textView: TextView) {
                showShareCard()
            }
        }
        buttonItems.add(cardItem)

        // 取消特别关注
        if (!forBlock && user.specialRelationShip != 0) {
            val specialFollow = object : ButtonItem() {
                override fun bindText(textView: TextView) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_profile_dialog_cancel_special_follow,
                        0, 0, 0
                    )
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    textView.text = getString(
                        R.string.profile_bottom_button_cancel_special_follow,
                        if (user.gender == 1) "他" else "她"
                    )
                    textView.textColor = ContextCompat.getColor(textView.context, R.color.day_44_night_cf)
                }
            }
            specialFollow.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    showSpecialFollowSheet()
                }
            }
            buttonItems.add(specialFollow)
        }
        // 取消关注
        if (!forBlock && (user.relationShip == 1 || user.relationShip == 3)) {
            // Shown for relationShip 1 or 3. Its click calls followUser, which for such a user
            // opens the unfollow confirmation.
            val cancelFollow = object : ButtonItem() {
                override fun bindText(textView: TextView) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_profile_dialog_cancel_follow,
                        0, 0, 0
                    )
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    textView.text = getString(
                        R.string.profile_bottom_button_cancel_follow,
                        if (user.gender == 1) "他" else "她"
                    )
                    textView.textColor = ContextCompat.getColor(textView.context, R.color.day_44_night_cf)
                }
            }
            cancelFollow.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    followUser()
                }
            }
            buttonItems.add(cancelFollow)
        }
        // 移除粉丝
        if (!forBlock && (user.relationShip == 2 || user.relationShip == 3)) {
            // Shown for relationShip 2 or 3, the same values for which releaseRelation calls
            // removeFollower.
            val removeFriend = object : ButtonItem() {
                override fun bindText(textView: TextView) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_profile_dialog_remove_follow,
                        0, 0, 0
                    )
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    textView.text = getString(
                        R.string.profile_bottom_button_remove_follow,
                        if (user.gender == 1) "他" else "她"
                    )
                    textView.textColor = ContextCompat.getColor(textView.context, R.color.greyish_brown)
                }
            }
            removeFriend.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    CustomAlertDialog.Builder(requireContext())
                        .setTitle(
                            getString(
                                R.string.profile_remove_friend_title,
                                if (user.gender == 1) getString(R.string.he) else getString(R.string.she)
                            )
                        )
                        .setMessage(R.string.profile_remove_friend_message)
                        .setPositiveButton(R.string.profile_remove_ok) { dialog, which ->
                            showLoadingDialog()
                            disposables.clear()
                            // Success does nothing more here. The loading dialog closes in
                            // doFinally for both outcomes.
                            val disposable = ProfileRepository.removeRelation(requireContext(), user.id)
                                .doFinally { loadingDialog?.dismiss() }
                                .subscribe({
                                }, {
                                    NetworkErrorHandler.handleError(requireContext(), it)
                                })
                            disposables.add(disposable)
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
            }
            buttonItems.add(removeFriend)
        }
        // 黑名单
        val blacklistItem = object : ButtonItem() {
            override fun bindText(textView: TextView) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                textView.text = if (forBlock) "移出黑名单" else "加入黑名单"
                textView.textColor = ContextCompat.getColor(textView.context, R.color.day_44_night_cf)
            }
        }
        blacklistItem.listener = object : ButtonItem.ItemClickListener {
            override fun onItemClick(textView: TextView) {
                showLoadingDialog()
                // forBlock false adds the user to the blacklist and true removes them. On success
                // the menu is rebuilt with the opposite flag, so its label and relation items
                // match the new state.
                val disposable = ProfileRepository.updateBlackList(user.id, !forBlock)
                    .doFinally { loadingDialog?.dismiss() }
                    .subscribe({
                        showMoreMenu(!forBlock)
                    }, {
                        NetworkErrorHandler.handleError(context, it)
                    })
                disposables.add(disposable)
            }
        }
        buttonItems.add(blacklistItem)

        // 举报
        val illegal = object : ButtonItem() {
            override fun bindText(textView: TextView) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                textView.text = "举报"
                textView.textColor = ContextCompat.getColor(textView.context, R.color.day_44_night_cf)
            }
        }
        illegal.listener = object : ButtonItem.ItemClickListener {
            override fun onItemClick(textView: TextView) {
                showReasonMenu()
            }
        }
        buttonItems.add(illegal)

        val cancel = BottomButtons.noActionButton()
        cancel.listener = BottomButtons.userReportAction(disposables, userInfo, Reason.NO_ACTION)
        buttonItems.add(cancel)

        // The previous sheet is dismissed before the new one replaces it in moreMenu.
        moreMenu?.dismiss()
        val dialog = BottomButtonsDialog(requireContext())
        dialog.setButtons(buttonItems)
        dialog.show()
        moreMenu = dialog
        dialog.refresh()
    }

    /**
     * 举报原因菜单
     */
    private fun showReasonMenu() {
        // Fetches the reasons on the first open and caches the dialog in reasonMenu. A failed
        // fetch leaves it null, so the next tap fetches again.
        val menu = reasonMenu
        if (menu == null) {
            disposables.clear()
            val disposable = ReportRepository.fetchReportReasons(0)
                .subscribe({ reasons ->
                    val list = ArrayList<ButtonItem>(reasons.size + 1)
                    list.add(BottomButtons.reportButton())

                    for (reason in reasons) {
                        val button = BottomButtons.reasonItem(reason)
                        button.listener = BottomButtons.userReportAction(disposables, userInfo, reason)
                        list.add(button)
                    }
                    val dialog = BottomButtonsDialog(requireContext())
                    dialog.setButtons(list)
                    dialog.show()
                    reasonMenu = dialog
                }, { throwable ->
                    context?.let {
                        NetworkErrorHandler.handleError(it, throwable)
                    }
                })
            disposables.add(disposable)
        } else {
            menu.show()
        }
    }

    /**
     * 个人名片
     */
    private fun showShareCard() {
        val user = userInfo ?: return
        // The message shows while the share infos load. doFinally closes the dialog for both
        // outcomes, and the callbacks also dismiss it.
        showLoadingDialog("生成卡片中…")
        val disposable = ProfileShareHelper.loadUserShareInfos(requireContext(), user)
            .doFinally { loadingDialog?.dismiss() }
            .subscribe({ shareInfos ->
                loadingDialog?.dismiss()
                TrackEvents.trackProfileImgViewFragment(user.id, this)
                val cardData = ProfileCardActivity.ProfileCardData(user, null, shareInfos!!)
                val intent = ProfileCardActivity.createIntent(requireContext(), cardData)
                // Route data for this fragment, when present, is copied into the card intent
                // before it starts.
                TrackEvents.routeDataForFragment(this)?.putIntoIntent(intent)
                startActivity(intent)
            }, {
                loadingDialog?.dismiss()
                NetworkErrorHandler.handleErrorWithAppContext(it)
            })
        disposables.add(disposable)
    }

    /**
     * Created once and bound to disposables through DialogUtils. Every call then sets the message,
     * null by default, and shows the dialog.
     */
    private fun showLoadingDialog(message: String? = null) {
        if (loadingDialog == null) {
            val dialog = LoadingDialog(requireContext())
            DialogUtils.bindDisposable(dialog, disposables)
            loadingDialog = dialog
        }
        loadingDialog?.setMessage(message)
        loadingDialog?.show()
    }

    internal fun bindViews() {
        binding?.run {
            btnBack.imageResource = R.drawable.back_icon_w
            btnBack.setOnClickListener { onBackClick(it) }

            btnOk.imageResource = R.drawable.icon_white
            btnOk.setOnClickListener { onMoreClick(it) }

            tvTitle.text = userInfo?.name
            // Paging stays off until updateProfile turns it on.
            viewPager.setScroll(false)

            // The offset listener is set only when the app bar's behavior is a
            // ProfileTopBarBehavior. A rate of 180 or more picks text color 1, and lower values
            // pick color 2. Example: 200 gives color 1. The color is always stored but applied
            // only while the fragment is resumed.
            val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            (layoutParams.behavior as? ProfileTopBarBehavior)?.setOnOffsetChangedListener { rate ->
                statusBarColor = if (rate >= 180) {
                    ContextCompat.getColor(requireContext(), R.color.profile_status_bar_text_color_1)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.profile_status_bar_text_color_2)
                }
                if (isResumed) {
                    StatusBarUtils.applyStatusBarStyle(activity, statusBarColor)
                }
            }

            // 安全区域处理
            ViewCompat.setOnApplyWindowInsetsListener(requireView()) { v, insets ->
                applyWindowInsets(v, insets)
            }
            bindUserInfo()
        }
    }

    private fun bindUserInfo() {
        val user = userInfo ?: return

        binding?.progress?.visibility = View.VISIBLE
        binding?.tvName?.text = user.name
        // officialInfo comes first: a user with official text shows it in place of gender, age and
        // city, even when status is 40 or 100.
        when {
            // 官方信息
            !user.officialInfo.isNullOrEmpty() -> {
                binding?.tvOfficial?.text = user.officialInfo
                binding?.tvOfficial?.visibility = View.VISIBLE
                binding?.icGender?.visibility = View.INVISIBLE
                binding?.ivAgeSeparator?.visibility = View.INVISIBLE
                binding?.tvAge?.visibility = View.INVISIBLE
                binding?.ivCitySeparator?.visibility = View.INVISIBLE
                binding?.tvCity?.visibility = View.INVISIBLE
                binding?.infoDivider?.visibility = View.INVISIBLE
            }
            // Status 40 shows a non-cancelable dialog that closes the page. When relationShip is
            // not 0 and the stored count is not 0, where a missing count reads as -1, the dialog
            // also offers releaseRelation.
            user.status == 40 -> {
                if (user.relationShip != 0 && (AccountManager.getCount(user.id) ?: -1) != 0) {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage("该帐号因违规已被封禁")
                        .setPositiveButton("解除关系") { dialog, which ->
                            releaseRelation(user)
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setNegativeButton("返回") { dialog, which ->
                            activity?.finish()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage("该帐号因违规已被封禁")
                        .setPositiveButton("好的") { dialog, which ->
                            activity?.finish()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setCancelable(false)
                        .show()
                }
            }
            // Status 100 hides the personal fields as the official branch does. It then shows the
            // same pair of dialogs with a different message.
            user.status == 100 -> {
                binding?.tvOfficial?.text = "用户信息已清空"
                binding?.tvOfficial?.visibility = View.VISIBLE
                binding?.icGender?.visibility = View.INVISIBLE
                binding?.ivAgeSeparator?.visibility = View.INVISIBLE
                binding?.tvAge?.visibility = View.INVISIBLE
                binding?.ivCitySeparator?.visibility = View.INVISIBLE
                binding?.tvCity?.visibility = View.INVISIBLE
                binding?.infoDivider?.visibility = View.INVISIBLE

                if (user.relationShip != 0 && (AccountManager.getCount(user.id) ?: -1) != 0) {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage("该帐号已注销")
                        .setPositiveButton("解除关系") { dialog, which ->
                            releaseRelation(user)
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setNegativeButton("返回") { dialog, which ->
                            activity?.finish()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage("该帐号已注销")
                        .setPositiveButton("好的") { dialog, which ->
                            activity?.finish()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setCancelable(false)
                        .show()
                }
            }
            else -> {
                binding?.tvAge?.text = user.age
                binding?.tvCity?.text = user.city
                binding?.icGender?.imageResource =
                    if (user.gender == 1) R.drawable.feed_gender_male else R.drawable.feed_gender_female
                // Fetches the current user's own info so acceptGenderTrend can compare
                // genderTrend. Errors are ignored.
                val disposable = ProfileRepository.getCurrentUserInfo(requireContext())
                    .subscribe(::acceptGenderTrend, ::acceptGenderError)
                disposables.add(disposable)
            }
        }

        // profileColor, or the default placeholder color, fills the background while it loads and
        // on error.
        val color = user.profileColor?.color
            ?: ContextCompat.getColor(requireContext(), R.color.photo_placeholder_default_background_color)
        val placeholder = ColorDrawable(color)
        Glide.with(this)
            .load(user.backgroundUrl)
            .apply(
                RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder)
            )
            .into(binding?.ivProfileBackground!!)

        // The header prefers the middle-size avatar, while the preview prefers the full one. The
        // image is circle-cropped, loaded at 150 dp, and shows avatarBackgroundColor, or white,
        // while loading and on error.
        val avatarUrl = user.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
            ?: user.avatar?.takeIf { it.isNotEmpty() }
            ?: user.avatarSmallUrl?.takeIf { it.isNotEmpty() }
            ?: ""
        val avatarColor = user.avatarBackgroundColor?.color ?: Color.WHITE
        val avatarOptions = RequestOptions()
            .placeholder(ColorDrawable(avatarColor))
            .error(ColorDrawable(avatarColor))
            .circleCrop()
        Glide.with(this)
            .load(avatarUrl)
            .apply(avatarOptions.override(dip(150)))
            .into(binding?.avatar?.avatarView!!)

        binding?.avatar?.setOnClickListener { onAvatarClick(it) }
    }

    private fun acceptGenderTrend(it: UserInfo) {
        // The icons show only when both the current user's genderTrend and this profile's equal 3.
        // Otherwise they are removed from layout.
        if (it.genderTrend == 3 && userInfo?.genderTrend == 3) {
            binding?.icLgbt?.visibility = View.VISIBLE
            binding?.icLgbtPoint?.visibility = View.VISIBLE
        } else {
            binding?.icLgbt?.visibility = View.GONE
            binding?.icLgbtPoint?.visibility = View.GONE
        }
    }

    private fun acceptGenderError(throwable: Throwable) {
    }

    /**
     * The states follow the same mapping as handleRelationEvent. 0 shows the follow and message
     * buttons. 1 turns the follow button into the special-follow button and may show the reference
     * tip. 2 hides the follow button and divider and shows specialSpace. Any other value only
     * refreshes the relation tag.
     */
    private fun applyFollowState(state: Int) {
        when (state) {
            0 -> {
                // 未关注
                binding?.btnSendMessage?.visibility = View.VISIBLE
                binding?.followDivider?.visibility = View.VISIBLE
                binding?.ivSendMessageIcon?.imageResource =
                    AttrUtils.getAttrResId(requireContext(), R.attr.profile_user_send_message_icon)
                binding?.btnSendMessage?.backgroundResource =
                    AttrUtils.getAttrResId(requireContext(), R.attr.profile_user_send_message_bg)
                binding?.tvSendMessage?.textColorResource = R.color.profile_send_message_text_color
                binding?.btnFollow?.visibility = View.VISIBLE
                binding?.followSpace?.visibility = View.VISIBLE
                binding?.specialSpace?.visibility = View.GONE
                binding?.btnFollow?.backgroundResource =
                    AttrUtils.getAttrResId(requireContext(), R.attr.profile_user_follow_bg)
                binding?.followIconView?.visibility = View.VISIBLE
                binding?.followIconView?.visibility = View.VISIBLE
                binding?.followLoading?.visibility = View.INVISIBLE
                binding?.followContent?.text = "关注"
                binding?.followContent?.textColorResource = R.color.white
                binding?.specialIconView?.visibility = View.GONE
                binding?.reference?.visibility = View.GONE
            }
            1 -> {
                // 已关注/互相关注
                binding?.btnSendMessage?.visibility = View.VISIBLE
                binding?.followDivider?.visibility = View.VISIBLE
                binding?.ivSendMessageIcon?.imageResource = R.drawable.ic_profile_message_btn_w_s
                binding?.btnSendMessage?.backgroundResource =
                    AttrUtils.getAttrResId(requireContext(), R.attr.profile_user_send_message_bg_2)
                binding?.tvSendMessage?.textColorResource = R.color.white
                binding?.btnFollow?.visibility = View.VISIBLE
                binding?.followSpace?.visibility = View.VISIBLE
                binding?.specialSpace?.visibility = View.GONE
                binding?.btnFollow?.backgroundResource =
                    AttrUtils.getAttrResId(requireContext(), R.attr.profile_user_special_attention_bg)
                binding?.followIconView?.visibility = View.GONE
                binding?.specialIconView?.visibility = View.VISIBLE
                binding?.specialIconView?.visibility = View.VISIBLE
                binding?.specialAttentionLoading?.visibility = View.INVISIBLE
                binding?.followContent?.text = "特别关注"
                binding?.followContent?.textColorResource = R.color.full_purple_color
                // The tip appears only when shouldShowSpecialRelationTip returns true. States 0
                // and 2 hide it.
                if (shouldShowSpecialRelationTip()) {
                    binding?.reference?.visibility = View.VISIBLE
                }
            }
            2 -> {
                // 特别关注
                binding?.btnSendMessage?.visibility = View.VISIBLE
                binding?.followSpace?.visibility = View.GONE
                binding?.specialSpace?.visibility = View.VISIBLE
                binding?.ivSendMessageIcon?.imageResource = R.drawable.ic_profile_message_btn_w
                binding?.btnSendMessage?.backgroundResource = R.drawable.button_blue_ripple
                binding?.tvSendMessage?.textColorResource = R.color.white
                binding?.btnFollow?.visibility = View.GONE
                binding?.followDivider?.visibility = View.GONE
                binding?.reference?.visibility = View.GONE
            }
        }

        // Runs for every state, so the tag text always reflects the current userInfo.
        updateRelationTag()
    }

    /**
     * 设置关注按钮加载状态
     */
    private fun applyActionButtons(state: Int) {
        // 0 shows the follow spinner, 2 and 3 show the special-follow spinner, and other values
        // are ignored. States 0 and 1 of applyFollowState set these spinners back to INVISIBLE.
        when (state) {
            0 -> {
                binding?.followIconView?.visibility = View.INVISIBLE
                binding?.followLoading?.visibility = View.VISIBLE
            }
            2, 3 -> {
                binding?.specialIconView?.visibility = View.INVISIBLE
                binding?.specialAttentionLoading?.visibility = View.VISIBLE
            }
        }
    }

    private fun updateRelationTag() {
        val user = userInfo ?: return
        binding?.tvFollowCount?.visibility = View.VISIBLE
        // Example: relationShip 3 with followCount 5 gives the mutual tag, two spaces and then the
        // count text. relationShip 0 with followCount 0 gives only the no-one text.
        when {
            user.relationShip == 2 -> {
                binding?.tvFollowCount?.text =
                    getString(R.string.profile_relation_tag, if (user.gender == 1) "他" else "她")
                binding?.tvFollowCount?.append("  ")
            }
            user.relationShip == 3 -> {
                binding?.tvFollowCount?.text = getString(R.string.profile_relation_each_tag)
                binding?.tvFollowCount?.append("  ")
            }
            else -> {
                binding?.tvFollowCount?.text = ""
            }
        }
        if (user.followCount > 0) {
            binding?.tvFollowCount?.append(
                getString(
                    R.string.profile_follow_count, user.followCount,
                    if (user.gender == 1) "他" else "她"
                )
            )
        } else {
            binding?.tvFollowCount?.append(
                getString(R.string.profile_follow_count_no_one, if (user.gender == 1) "他" else "她")
            )
        }
    }

    /**
     * Called after bindViews from the data-layout callback. Tabs 0 and 1 get custom TextViews with
     * the theme and feed counts, and updateProfile later rewrites them through the same customView
     * lookup.
     */
    internal fun setupViewPagerAndTabs() {
        val user = userInfo ?: return
        binding?.viewPager?.adapter = ProfilePagerAdapter(childFragmentManager, user)
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.tabLayout?.also {
            val themeView = LayoutInflater.from(it.context).inflate(R.layout.profile_tab_item_view, null) as TextView
            themeView.text = getString(R.string.profile_theme_count, user.themeCount)
            themeView.typeface = Typeface.DEFAULT_BOLD
            it.getTabAt(0)?.customView = themeView

            val feedView = LayoutInflater.from(it.context).inflate(R.layout.profile_tab_item_view, null) as TextView
            feedView.text = getString(R.string.profile_feed_count, user.feedCount)
            it.getTabAt(1)?.customView = feedView

            // Bold follows the selected tab. The theme tab starts bold from the setting above.
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    themeView.typeface = if (tab.position == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    feedView.typeface = if (tab.position == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
    }

    /**
     * This is the only place where the follow buttons get their listeners, and updateProfile is
     * the only caller.
     */
    private fun bindClickListeners() {
        // 关注/特别关注/取消关注
        val state = userInfo?.let {
            when {
                it.specialRelationShip != 0 -> 2
                it.relationShip == 1 || it.relationShip == 3 -> 1
                else -> 0
            }
        } ?: 0
        applyFollowState(state)
        // The reference tip uses the same handler as the follow button.
        binding?.btnFollow?.setOnClickListener { onFollowButtonClick(it) }
        binding?.reference?.setOnClickListener { onFollowButtonClick(it) }
        binding?.btnSendMessage?.setOnClickListener(actionClickListener)
    }

    private fun bindDescription() {
        userInfo?.run {
            // Newlines become spaces, and leading and trailing characters up to and including
            // space are trimmed. A blank result counts as empty.
            val decs = desc?.replace("\n", " ")?.trim { it <= ' ' }
            if (!decs.isNullOrEmpty()) {
                binding?.tvSummary?.visibility = View.VISIBLE
                binding?.tvSummary?.text = decs
                if (this.qaCount > 0) {
                    // Here gender 0 picks the female strings and any other value picks the male
                    // ones. This test differs from the gender == 1 checks elsewhere.
                    val sendMsgTip = if (this.gender == 0) {
                        R.string.profile_question_female
                    } else {
                        R.string.profile_question_male
                    }
                    binding?.tvQuestion?.visibility = View.VISIBLE
                    binding?.tvQuestion?.text = getString(sendMsgTip, this.qaCount)
                    binding?.tvQuestion?.setOnClickListener { openProfileSummary(it) }
                    binding?.tvQuestion?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0)
                } else {
                    binding?.tvQuestion?.visibility = View.GONE
                }
            } else {
                binding?.tvSummary?.visibility = View.GONE
                binding?.tvQuestion?.visibility = View.VISIBLE
                // With no description and no questions, the prompt shows in grey and no listener
                // is set on it here. With questions, the count text opens the summary page.
                if (this.qaCount == 0) {
                    val summaryTip = if (this.gender == 0) {
                        R.string.profile_user_summary_female
                    } else {
                        R.string.profile_user_summary_male
                    }
                    binding?.tvQuestion?.textResource = summaryTip
                    binding?.tvQuestion?.textColorResource = R.color.pinkish_grey
                } else {
                    val sendMsgTip = if (this.gender == 0) {
                        R.string.profile_question_female
                    } else {
                        R.string.profile_question_male
                    }
                    binding?.tvQuestion?.text = getString(sendMsgTip, this.qaCount)
                    binding?.tvQuestion?.setOnClickListener { openProfileSummary(it) }
                    binding?.tvQuestion?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0)
                }
            }
            // The summary tap is attached in every case, even when tvSummary is hidden.
            binding?.tvSummary?.setOnClickListener { openProfileSummary(it) }
        }
    }

    private fun openProfileSummary(view: View) {
        userInfo?.run {
            // A null desc or singleId is passed as an empty string.
            startActivity(ProfileSummaryActivity.createIntent(requireContext(), id, desc ?: "", gender, singleId ?: ""))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        /**
         * Pairs with the extra_data_id branch of loadUserFromArguments, which skips an id of 0.
         */
        fun newInstanceById(id: Long): Fragment {
            val fragment = OtherProfileFragment()
            val bundle = Bundle()
            bundle.putLong("extra_data_id", id)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Pairs with the extra_data branch, which shows the data without a request.
         */
        fun newInstance(user: UserInfo): Fragment {
            val fragment = OtherProfileFragment()
            val bundle = Bundle()
            bundle.putParcelable("extra_data", user)
            fragment.arguments = bundle
            return fragment
        }
    }
}
