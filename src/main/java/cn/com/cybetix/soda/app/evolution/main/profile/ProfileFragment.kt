/*
 * Shows the current user's own profile: a header with name, age, city, follow counts, avatar and
 * background, a description line, and a two-tab pager of themes and feeds. It also offers bottom
 * menus and links to editing, settings, relations, sorting and the profile card. ProfileRepository
 * fills userInfo, and bindProfileInfo, bindDescription and bindTabTitles copy it into the binding.
 * Screens started for a result report back through onActivityResult, which mostly refetches the
 * user. EventBus events arrive only between onResume and onPause. Rx subscriptions live in
 * disposables, which is cleared on pause and on loading-dialog dismiss, and disposed in
 * onDestroyView.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import app.account.AccountPrefs
import app.account.consumeSortGuide
import app.account.isDarkModeFollowSystem
import app.analytics.TrackEvents
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.RefreshProfileThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.RefreshSelfInfo
import cn.com.cybetix.soda.app.entity.eventbus.UpdateProfile
import cn.com.cybetix.soda.app.entity.eventbus.meet.MeetupStateProfileEvent
import cn.com.cybetix.soda.app.entity.eventbus.story.RefreshProfileStoryEvent
import cn.com.cybetix.soda.app.evolution.main.FeedShareDialog
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileCardActivity.ProfileCardData
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.main.setting.SettingActivity
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.app.widget.ProfileTopBarBehavior
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.ProfileSelfBinding
import density.DensityUtils
import org.greenrobot.eventbus.ThreadMode
import app.permission.AlbumPermission
import app.permission.createRequesterForFragment
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import com.bumptech.glide.request.RequestOptions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.profile.share.ProfileShareHelper
import app.text2.resolveViewAttr
import app.upgrade.markSettingTipShown
import app.upgrade.shouldShowSettingTip
import android.content.Context
import app.text2.ContextResourceUtils
import cn.com.cybetix.soda.app.entity.response.UploadProfilePhotoResponse
import com.google.android.material.tabs.TabLayout
import io.reactivex.ObservableSource

class ProfileFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView. Every later use goes through ?., so a late
     * network callback or listener after the view is gone does nothing.
     */
    private var binding: ProfileSelfBinding? = null
    /**
     * Holds the first status-bar insets received while titleBar fits system windows. Once it is
     * set, later insets no longer move the top bar or the pager.
     */
    private var lastInsets: WindowInsetsCompat? = null
    /**
     * One dialog shared by the profile-card flow and the upload flows. Its dismiss listener clears
     * every subscription in disposables, not only the one that opened it.
     */
    internal var loadingDialog: LoadingDialog? = null
    /**
     * Built on the first showSelfMenu call and reused afterwards.
     */
    private var selfMenu: BottomButtonsDialog? = null
    /**
     * Built once from the userInfo of that moment. It is set back to null when the profile or its
     * story read state changes, so the next tap rebuilds it with current data.
     */
    private var avatarMenu: BottomButtonsDialog? = null
    /**
     * Dot badges on btnSetting2 and btnSettingBadge. Each is created when first needed and hidden
     * when settings is opened.
     */
    private var topBadge: Badge? = null
    private var bottomBadge: Badge? = null

    /**
     * Latest profile of the current user, null until the first fetch succeeds. The avatar menu,
     * the summary screen and the tab setup do nothing while it is null.
     */
    private var userInfo: UserInfo? = null
    /**
     * Created once by bindTabTitles. It is later reached by the meetup sticky event.
     */
    private var pagerAdapter: ProfilePagerAdapter? = null
    /**
     * Collects this fragment's Rx subscriptions. clear() runs in onPause and on loading-dialog
     * dismiss, and dispose() runs in onDestroyView.
     */
    private val disposables = AndroidDisposable(this)

    /**
     * Starts as white. The top bar offset listener replaces it with one of two resource colors,
     * and updateLayoutForInfo only shows the sort guide while it is still white.
     */
    private var statusBarColor = Color.WHITE
    /**
     * Becomes true in onCreateView and is never reset. refreshProfileData does nothing before it
     * is set.
     */
    private var profileLoaded = false

    /**
     * Permission requester for this fragment, used to ask for album access before a new background
     * is picked.
     */
    private val dataHolder = createRequesterForFragment()

    /**
     * INVISIBLE rather than GONE keeps the button's bounds, so the sort guide can still be placed
     * against btnSort while the button is hidden.
     */
    private fun setThemeCountVisible(visible: Boolean) {
        // Example: a visible request with themeCount 3 shows the button, and with themeCount 1
        // hides it. With no userInfo yet, a visible request leaves the button unchanged.
        if (visible) {
            val info = userInfo ?: return
            binding?.btnSort?.visibility = if (info.themeCount > 1) { View.VISIBLE } else { View.INVISIBLE }
        } else {
            binding?.btnSort?.visibility = View.INVISIBLE
        }
    }

    private fun showTopBadge() {
        // Returns while detached, so requireContext below cannot throw.
        if (context == null) return
        // When the tip is not due, nothing changes, so a badge shown earlier stays until
        // onSettingsClick hides it.
        if (shouldShowSettingTip(requireContext())) {
            if (topBadge == null) {
                topBadge = QBadgeView(requireContext())
                    .setShowShadow(false)
                    .stroke(Color.parseColor("#f8f8f8"), 1.5f, true)
                    .setBadgePadding(3.0f, true)
                    .setGravityOffset(-1f, -1f, true)
                    .bindTarget(binding?.btnSetting2)
            }
            // QBadgeView draws a negative number as a plain dot.
            topBadge?.setBadgeNumber(-1)
        }
    }

    private fun showBottomBadge() {
        if (context == null) return
        // Same flow as showTopBadge, but bound to btnSettingBadge with its own stroke, padding and
        // offset.
        if (shouldShowSettingTip(requireContext())) {
            if (bottomBadge == null) {
                bottomBadge = QBadgeView(requireContext())
                    .setShowShadow(false)
                    .stroke(Color.parseColor("#f8f8f8"), 2f, true)
                    .setBadgePadding(4.0f, true)
                    .setGravityOffset(1f, 1f, true)
                    .bindTarget(binding?.btnSettingBadge)
            }
            bottomBadge?.setBadgeNumber(-1)
        }
    }

    private fun onSettingsClick(v: View) {
        if (!requireActivity().isDestroyed) {
            bottomBadge?.hide(false)
            // Both badges are hidden and the tip is marked as shown, so later showTopBadge and
            // showBottomBadge calls add nothing.
            topBadge?.hide(false)

            markSettingTipShown(requireContext())
            // With RESULT_OK, this request code leads onActivityResult to recreate the activity
            // unless dark mode follows the system.
            startActivityForResult(SettingActivity.createIntent(requireContext()), REQUEST_CODE_SETTING)
        }
        // Click tracking runs even when the activity is already destroyed and nothing else
        // happens.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The pager is built only on the first call with a non-null userInfo, detected by the
     * viewPager having no adapter yet. Every call then refreshes the two tab captions from
     * userInfo.
     */
    private fun bindTabTitles() {
        val info = userInfo
        if (info != null) {
            var adapter = binding?.viewPager?.adapter
            if (adapter == null) {
                // With two tabs, a limit of 2 keeps both pages alive while switching.
                binding?.viewPager?.setOffscreenPageLimit(2)
                binding?.viewPager?.let {
                    // The pager adapter is given the userInfo of this first call.
                    pagerAdapter = ProfilePagerAdapter(childFragmentManager, info)
                    adapter = pagerAdapter
                    it.adapter = adapter
                }

                // setupWithViewPager fills the tabs from the adapter, so the custom tab views
                // below must be set after it.
                binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
                binding?.tabLayout?.let { tabLayout ->
                    val themeTabView = LayoutInflater.from(requireContext()).inflate(R.layout.profile_tab_item_view, null) as TextView
                    themeTabView.text = getString(R.string.profile_theme_count, info.themeCount)
                    themeTabView.typeface = Typeface.DEFAULT_BOLD
                    tabLayout.getTabAt(0)?.customView = themeTabView

                    val feedTabView = LayoutInflater.from(requireContext()).inflate(R.layout.profile_tab_item_view, null) as TextView
                    feedTabView.text = getString(R.string.profile_feed_count, info.feedCount)
                    tabLayout.getTabAt(1)?.customView = feedTabView

                    // Shows btnSort for the initially selected theme tab when there is more than
                    // one theme.
                    setThemeCountVisible(true)
                    // From here on, TabSwitchListener swaps the bold caption and toggles btnSort
                    // on every tab change.
                    tabLayout.addOnTabSelectedListener(TabSwitchListener(themeTabView, feedTabView, this@ProfileFragment))
                }
            }
        }

        // Runs on every call, including the first, so the captions follow the latest theme and
        // feed counts.
        binding?.tabLayout?.let { tabLayout ->
            (tabLayout.getTabAt(0)?.customView as? TextView)?.let {
                it.text = getString(R.string.profile_theme_count, userInfo?.themeCount)
            }
            (tabLayout.getTabAt(1)?.customView as? TextView)?.let {
                it.text = getString(R.string.profile_feed_count, userInfo?.feedCount)
            }
        }
    }

    /**
     * Needs userInfo; without it, only the click is tracked. The menu is built on the first tap
     * and reused until avatarMenu is reset to null.
     */
    private fun showAvatarMenu(v: View) {
        val info = userInfo
        if (info != null) {
            if (avatarMenu == null) {
                val buttons = ArrayList<BottomButtonsDialog.ButtonItem>()
                val button = object : BottomButtonsDialog.ButtonItem() {
                    override fun bindText(text: TextView) {
                        text.setCompoundDrawablesWithIntrinsicBounds(text.resolveViewAttr(R.attr.profile_more_ic_avatar), 0, 0, 0)
                        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        text.text = getString(R.string.bottom_button_look_avatar)
                        text.setTextColor(ContextCompat.getColor(text.context, R.color.day_44_night_cf))
                    }
                }
                button.listener = object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                    override fun onItemClick(text: TextView) {
                        // Runs only while the activity is alive. The preview gets the first
                        // non-empty of avatar, avatarMiddleUrl and avatarSmallUrl, else an empty
                        // string; for example, avatar "" with avatarMiddleUrl "m.jpg" gives
                        // "m.jpg". A missing avatar background color becomes white, and the result
                        // returns under REQUEST_CODE_AVATAR_PREVIEW.
                        requireActivity().let {
                            if (!it.isDestroyed) it else null
                        }?.let { activity ->
                            userInfo?.let { userInfo ->
                                val intent = ProfileAvatarPreviewActivity.newIntent(
                                    activity,
                                    userInfo.avatar.takeIf { it?.isNotEmpty() == true }
                                        ?: userInfo.avatarMiddleUrl.takeIf { it?.isNotEmpty() == true }
                                        ?: userInfo.avatarSmallUrl.takeIf { it?.isNotEmpty() == true }
                                        ?: "",
                                    userInfo.id,
                                    userInfo.avatarBackgroundColor?.color ?: Color.WHITE
                                )
                                // The shared element is avatar under the
                                // transition_profile_avatar name. The preview screen must use the
                                // same name for the transition to match.
                                startActivityForResult(
                                    intent,
                                    REQUEST_CODE_AVATAR_PREVIEW,
                                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        requireActivity(),
                                        binding?.avatar!!,
                                        activity.getString(R.string.transition_profile_avatar)
                                    ).toBundle())
                            }
                        }
                    }
                }
                buttons.add(button)

                // SodaIdStyler copies info's ids into its label now, so the label changes only
                // when avatarMenu is rebuilt.
                val copyButton = SodaIdStyler(info)
                copyButton.listener = object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                    override fun onItemClick(text: TextView) {
                        userInfo?.let { userInfo ->
                            try {
                                // Any exception while copying is caught and shows only the failure
                                // toast. Tracking and the success toast run only after the copy
                                // returns.
                                ProfileShareHelper.copySingleIdToClipboard(requireContext(), userInfo)

                                TrackEvents.trackInvitationCopiedFromFragment(userInfo.id, this@ProfileFragment, "ID")
                                ToastUtils.showShort("Soda号已复制")
                            } catch (e: Exception) {
                                ToastUtils.showShort("复制失败")
                            }
                        }
                    }
                }
                buttons.add(copyButton)
                avatarMenu = BottomButtonsDialog(requireContext()).also {
                    it.setButtons(buttons)
                    it.removeItemDecoration()
                }
            }
            avatarMenu?.show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
            // Any dismiss, by code or by the user, clears disposables, so a request still running
            // when the dialog closes is dropped.
            loadingDialog?.setOnDismissListener { disposables.clear() }
        }
        loadingDialog?.setMessage("定制卡片中…")
        loadingDialog?.show()
    }

    /**
     * Uses the same shared dialog as showLoadingDialog, shown with an empty message during
     * background and avatar updates.
     */
    private fun showUploadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
            loadingDialog?.setOnDismissListener { disposables.clear() }
        }
        loadingDialog?.setMessage("")
        loadingDialog?.show()
    }

    /**
     * Built on the first tap and reused. It holds a copy-ID item, a ShareButtonStyler item that
     * opens FeedShareDialog, and an EditButtonStyler item that opens ProfileEditActivity, in that
     * order.
     */
    private fun showSelfMenu(v: View) {
        if (selfMenu == null) {
            val buttons = ArrayList<BottomButtonsDialog.ButtonItem>(3)

            val copyButton = object : BottomButtonsDialog.ButtonItem() {
                override fun bindText(text: TextView) {
                    text.setCompoundDrawablesWithIntrinsicBounds(text.resolveViewAttr(R.attr.profile_more_ic_soda), 0, 0, 0)
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    // The label is computed in bindText from the current userInfo, using singleId
                    // when non-empty and the numeric id otherwise.
                    text.text = getString(R.string.profile_bottom_button_self_title, userInfo?.let { info ->
                        info.singleId?.takeIf {
                            it.isNotEmpty()
                        } ?: info.id.toString()
                    })
                    text.setTextColor(ContextCompat.getColor(text.context, R.color.day_44_night_cf))
                }
            }
            copyButton.listener = object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(text: TextView) {
                    // Tracking uses the stored account id and runs before the fetch, whether or
                    // not the copy later succeeds.
                    TrackEvents.trackInvitationCopiedFromFragment(AccountPrefs.getUserId(requireContext()), this@ProfileFragment, "ID")

                    // The ID is copied from a fresh fetch rather than from userInfo. Fetch errors
                    // go to IgnoreErrorAction and show nothing.
                    disposables.add(ProfileRepository.getCurrentUserInfo(requireContext())
                        .subscribe(CopySodaIdAction(this@ProfileFragment), IgnoreErrorAction))
                }
            }
            buttons.add(copyButton)

            val editBuilderButton = ShareButtonStyler()
            editBuilderButton.listener = object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(text: TextView) {
                    val arguments = FeedShareDialog.createArguments(
                        FeedShareDialog.Builder()
                            .setUserId(AccountPrefs.getUserId(requireContext()))
                            .typeProfile()
                            .build())
                    // When the dialog calls back, RefreshAction opens the profile card through
                    // openProfileCard.
                    FeedShareDialog.showWithCallback(requireActivity(), arguments, RefreshAction(this@ProfileFragment))
                }
            }
            buttons.add(editBuilderButton)

            val shareButton = EditButtonStyler()
            shareButton.listener = object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(text: TextView) {
                    // Uses the same screen and request code as onEditProfileClick, so the result
                    // is handled the same way.
                    startActivityForResult(ProfileEditActivity.createIntent(requireContext()), REQUEST_CODE_EDIT_USER_INFO)
                }
            }
            buttons.add(shareButton)
            selfMenu = BottomButtonsDialog(requireContext()).also {
                it.setButtons(buttons)
                it.removeItemDecoration()
            }
        }
        selfMenu?.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // Places the sort guide next to the theme sort button while the top bar keeps its initial color.
    private fun updateLayoutForInfo(info: UserInfo) {
        val shouldShowBanner = consumeSortGuide(requireContext(), info)
        // tip serves only as a non-null marker. It is set when consumeSortGuide returns true and
        // the status bar color is still the initial white.
        val tip = if (shouldShowBanner && statusBarColor == Color.WHITE) {
            requireContext()
        } else {
            null
        }

        // The guide is placed only if it is not already showing and btnSort has a non-empty
        // on-screen rect, which requires btnSort to be laid out.
        if (tip != null && binding?.sortGuide?.isShown == false) {
            val rect = StatusBarUtils.getViewRect(view, binding!!.btnSort)
            if (rect?.isEmpty == false) {
                binding?.sortGuide?.visibility = View.VISIBLE
                binding?.sortGuide?.setOnClickListener { v ->
                    onCloseBannerClick(v)
                }

                (binding?.sortGuideBubble?.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                    // Aligns the bubble to btnSort. For example, a rect top of 320 px and a button
                    // height of 96 px put the bubble 320 px from the top with a height of 96 px,
                    // inset by the button's right padding.
                    it.topMargin = rect.top
                    it.rightMargin = binding?.btnSort?.paddingRight ?: 0
                    it.height = binding?.btnSort?.height ?: 0
                }
                // The margin changes take effect only after a new layout pass.
                binding?.sortGuideBubble?.requestLayout()
            }
        }
    }

    private fun onSummaryClick(v: View) {
        // A null desc or singleId is sent as an empty string. REQUEST_CODE_EDIT_SUMMARY is handled
        // before the result code check, so the description is refetched even when the screen is
        // cancelled.
        if (!requireActivity().isDestroyed) {
            userInfo?.let { userInfo ->
                startActivityForResult(
                    ProfileSummaryActivity.createIntent(
                        context,
                        userInfo.id,
                        userInfo.desc.orEmpty(),
                        userInfo.gender,
                        userInfo.singleId.orEmpty()),
                    REQUEST_CODE_EDIT_SUMMARY)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun bindDescription(info: UserInfo) {
        // Newlines become spaces, and leading and trailing spaces and control characters are cut;
        // for example, "Hi\nthere \n" becomes "Hi there".
        val desc = info.desc?.replace("\n", " ")?.trim { it <= ' ' }
        if (desc?.isNotEmpty() == true) {
            binding?.tvSummary?.visibility = View.VISIBLE
            binding?.tvSummary?.text = desc

            // When there is a description, the hint shows the number of answered questions if
            // qaCount is above 0.
            if (info.qaCount > 0) {
                binding?.tvQuestion?.text = getString(R.string.profile_self_question_hint, info.qaCount)
            } else {
                binding?.tvQuestion?.let { it.setText(R.string.profile_self_summary_hint_2) }
            }
        } else {
            binding?.tvSummary?.visibility = View.GONE

            binding?.tvQuestion?.let {
                it.setText(
                    if (System.currentTimeMillis() % 2 == 0L) {
                        R.string.profile_self_summary_hint
                    } else {
                        R.string.profile_self_summary_hint_2
                    })
            }
        }
    }

    private fun bindProfileInfo() {
        userInfo?.let { userInfo ->
            binding?.appBarLayout?.visibility = View.VISIBLE
            binding?.tvName?.text = userInfo.name
            binding?.tvAge?.text = userInfo.age
            binding?.tvCity?.text = userInfo.city
            binding?.tvFollowedCount?.text = userInfo.followingCount.toString()
            binding?.tvFollowCount?.text = userInfo.followCount.toString()

            binding?.icGender?.let {
                // Gender 1 shows the male icon; any other value, including 0, shows the female
                // icon.
                it.setImageResource(if (userInfo.gender == 1) {
                    R.drawable.feed_gender_male
                } else {
                    R.drawable.feed_gender_female
                })
            }
            // Only genderTrend 3 shows the two LGBT views.
            if (userInfo.genderTrend == 3) {
                binding?.icLgbt?.visibility = View.VISIBLE
                binding?.icLgbtPoint?.visibility = View.VISIBLE
            } else {
                binding?.icLgbt?.visibility = View.GONE
                binding?.icLgbtPoint?.visibility = View.GONE
            }

            // Without profileColor, a default placeholder color is used. The same drawable covers
            // both loading and a failed load of the background.
            val backgroundColor = userInfo.profileColor?.color
                ?: ContextCompat.getColor(requireContext(), R.color.photo_placeholder_default_background_color)
            val placeholder = ColorDrawable(backgroundColor)
            binding?.ivProfileBackground?.let {
                Glide.with(this).load(userInfo.backgroundUrl).apply(RequestOptions().placeholder(placeholder).error(placeholder)).into(it)
            }

            binding?.avatar?.let {
                // The avatar is requested at 150 dp, with options built from
                // avatarBackgroundColor, and loaded into the inner avatar view.
                Glide.with(this).load(StatusBarUtils.getAvatarUrl(userInfo)).apply(MediaImageUtils.sdColorOptions(userInfo.avatarBackgroundColor).override(DensityUtils.dpToPx(requireContext(), 150))).into(it.getAvatarView())
            }

            // Tab captions are updated only once the custom tab views exist, that is, after
            // bindTabTitles has built them.
            binding?.tabLayout?.let { tabLayout ->
                (tabLayout.getTabAt(0)?.customView as? TextView)?.let {
                    it.text = getString(R.string.profile_theme_count, userInfo.themeCount)
                }
                (tabLayout.getTabAt(1)?.customView as? TextView)?.let {
                    it.text = getString(R.string.profile_feed_count, userInfo.feedCount)
                }
            }
        }
    }

    private fun onEditProfileClick(v: View) {
        if (!requireActivity().isDestroyed) {
            // REQUEST_CODE_EDIT_USER_INFO refetches and rebinds the header and description, but
            // only with RESULT_OK.
            startActivityForResult(ProfileEditActivity.createIntent(requireContext()), REQUEST_CODE_EDIT_USER_INFO)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onRelationFollowersClick(v: View) {
        if (!requireActivity().isDestroyed) {
            // Opens the relation screen with tab argument 2. Both relation clicks share
            // REQUEST_CODE_RELATION, which refetches the header even on cancel.
            startActivityForResult(ProfileRelationTabActivity.createIntent(requireContext(), 2), REQUEST_CODE_RELATION)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onRelationFollowingClick(v: View) {
        if (!requireActivity().isDestroyed) {
            // Same as onRelationFollowersClick, but with tab argument 1.
            startActivityForResult(ProfileRelationTabActivity.createIntent(requireContext(), 1), REQUEST_CODE_RELATION)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    internal fun openProfileCard() {
        // Shows the shared dialog. If the subscription is disposed first, as on pause or when the
        // dialog is dismissed, doOnDispose closes the dialog.
        showLoadingDialog()

        disposables.add(ProfileShareHelper.loadShareInfos(requireContext())
            .doOnDispose {
                dismissLoadingDialog()
            }.subscribe({
                loadingDialog?.dismiss()
                // On a successful load, the dialog closes, the view is tracked, and
                // ProfileCardActivity starts with the user, invite code and style list plus any
                // route data from this page.
                TrackEvents.trackProfileImgViewFragment(it.userInfo.id, this)

                val cardData = ProfileCardData(it.userInfo, it.inviteCode, it.styleList)
                val intent = ProfileCardActivity.createIntent(requireContext(), cardData)
                TrackEvents.createRouteDataFromFragmentPage(this)?.putIntoIntent(intent)
                startActivity(intent)
            }, {
                // On failure, the dialog closes and the error goes to the app-context handler.
                loadingDialog?.dismiss()
                NetworkErrorHandler.handleErrorWithAppContext(it)
            }))
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun refreshProfileData() {
        // Runs only while resumed and after onCreateView. The call from onCreateView normally
        // returns here because the fragment resumes later, so the fetch comes from onResume.
        if (!isResumed || !profileLoaded) {
            return
        }

        // A success replaces userInfo entirely and binds the header, description and tabs. The
        // first success also builds the pager.
        disposables.add(ProfileRepository.getCurrentUserInfo(requireContext())
            .subscribe({
                userInfo = it

                bindProfileInfo()
                bindDescription(it)

                bindTabTitles()
            }, {
                NetworkErrorHandler.handleError(context, it)
            }))
    }

    private fun onCloseBannerClick(view: View) {
        // Hides the guide; onPause hides it as well.
        binding?.sortGuide?.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun editBackgroundConfirm(dialog: DialogInterface, which: Int) {
        // The album opens only after album permissions are granted. OpenAlbumAction then starts
        // AlbumActivity with the code handled as REQUEST_CODE_PICK_BACKGROUND.
        dataHolder.requestPermissionsWithSuccess(AlbumPermission.permissions(), OpenAlbumAction(this))
    }

    private fun onEditBackgroundClick(v: View) {
        // Shows a confirm dialog only while the activity is alive; cancel just closes it.
        requireActivity().let { if (!it.isDestroyed) it else null }?.let { activity ->
            CustomAlertDialog.Builder(activity)
                .setMessage(R.string.profile_edit_background)
                .setPositiveButton(R.string.profile_edit_background_ok) { dialog, which ->
                    editBackgroundConfirm(dialog, which)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onThemeSortClick(v: View) {
        // With RESULT_OK, a sticky RefreshProfileThemeEvent with an empty list is posted.
        requireActivity().let { if (!it.isDestroyed) it else null }?.let { activity ->
            startActivityForResult(ProfileThemeSortActivity.createIntent(activity), REQUEST_CODE_THEME_SORT)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Order matters here. Relation and summary results refresh whatever the result code; every
        // other code needs RESULT_OK, and the settings result returns before the when block.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_RELATION) {
            val context = context ?: return

            // Each refetch keeps the storySummary already held, including an unreadCount zeroed by
            // refreshStoryReadStatus. If userInfo was still null, storySummary becomes null.
            disposables.add(ProfileRepository.getCurrentUserInfo(context)
                .subscribe({ info ->
                    userInfo = info.copy(
                        storySummary = userInfo?.storySummary
                    )
                    bindProfileInfo()
                }, {
                    NetworkErrorHandler.handleError(this.context, it)
                }))
            return
        }

        if (requestCode == REQUEST_CODE_EDIT_SUMMARY) {
            val context = context ?: return
            disposables.add(ProfileRepository.getCurrentUserInfo(context)
                .subscribe({ info ->
                    userInfo = info.copy(
                        storySummary = userInfo?.storySummary
                    )
                    // Only the description is rebound here; the header and tabs keep their earlier
                    // values.
                    bindDescription(info)
                }, {
                    NetworkErrorHandler.handleError(this.context, it)
                }))
            return
        }

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE_THEME_SORT) {
            // Because it is sticky, a subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(RefreshProfileThemeEvent(ArrayList()))
            return
        }

        if (requestCode == REQUEST_CODE_SETTING) {
            // When dark mode follows the system, nothing is done; otherwise the activity is
            // recreated.
            if (isDarkModeFollowSystem(requireContext())) {
                return
            }
            activity?.recreate()
            return
        }

        when (requestCode) {
            REQUEST_CODE_EDIT_USER_INFO -> {
                val context = context ?: return

                disposables.add(ProfileRepository.getCurrentUserInfo(context)
                    .subscribe({ info ->
                        userInfo = info.copy(
                            storySummary = userInfo?.storySummary
                        )
                        bindProfileInfo()
                        bindDescription(info)
                    }, {
                        NetworkErrorHandler.handleError(this.context, it)
                    }))
            }

            REQUEST_CODE_PICK_BACKGROUND -> {
                val context = context ?: return
                data ?: return

                // Only the first selected item is used, and an empty selection ends here.
                val selectedList = AlbumActivity.getResultItems(data)
                if (selectedList.isEmpty()) {
                    return
                }

                // The chosen image goes to ProfileEditBackgroundActivity, whose result returns as
                // REQUEST_CODE_EDIT_BACKGROUND.
                startActivityForResult(ProfileEditBackgroundActivity.newIntent(context, selectedList[0].path), REQUEST_CODE_EDIT_BACKGROUND)
            }
            REQUEST_CODE_EDIT_BACKGROUND -> {
                val context = context ?: return
                data ?: return

                val uri = ProfileEditBackgroundActivity.getResultUri(data) ?: return
                // A null uri or an empty path ends the flow before the dialog opens.
                val path = uri.getPath()?.takeIf { it.isNotEmpty() } ?: return

                // The local file is shown at once while it uploads.
                showUploadingDialog()
                binding?.ivProfileBackground?.let {
                    Glide.with(context).load(uri.getPath()).into(it)
                }

                // After the upload, UploadAvatarAction discards the response and fetches the user
                // again. The success stores the new profile without rebinding, so the locally
                // loaded image stays on screen.
                disposables.add(ProfileRepository.uploadBackground(context, path)
                    .concatMap(UploadAvatarAction(context))
                    .subscribe({
                        loadingDialog?.dismiss()

                        userInfo = it.copy(
                            storySummary = userInfo?.storySummary
                        )
                    }, {
                        loadingDialog?.dismiss()
                        NetworkErrorHandler.handleError(context, it)
                    }))
            }

            REQUEST_CODE_AVATAR_PREVIEW -> {
                val context = context ?: return
                data ?: return
                val resultUri = ProfileAvatarPreviewActivity.getResultUri(data) ?: return
                // Only checks that the returned path is non-empty. This branch shows the local
                // image and refetches the profile, but it starts no upload itself.
                resultUri.getPath()?.takeIf { it.isNotEmpty() } ?: return

                showUploadingDialog()
                binding?.avatar?.let {
                    Glide.with(context).load(resultUri.getPath()).into(it.getAvatarView())
                }

                disposables.add(ProfileRepository.getCurrentUserInfo(context)
                    .subscribe({
                        loadingDialog?.dismiss()
                        userInfo = it.copy(
                            storySummary = userInfo?.storySummary
                        )
                    }, {
                        loadingDialog?.dismiss()
                        NetworkErrorHandler.handleError(context, it)
                    }))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProfileSelfBinding.inflate(inflater)
        this.binding = binding
        // A back button appears only when the host is ProfileActivity; elsewhere it stays
        // INVISIBLE and keeps its space.
        if (activity is ProfileActivity) {
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBack.setImageResource(R.drawable.back_icon_w)
            binding.btnBack.setOnClickListener {
                if (!requireActivity().isDestroyed) {
                    requireActivity().onBackPressed()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            binding.btnBack.visibility = View.INVISIBLE
        }

        val behavior = (binding.titleBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as? ProfileTopBarBehavior
        // An offset of 180 or more picks profile_status_bar_text_color_1, and a smaller one picks
        // profile_status_bar_text_color_2. The color is applied at once only while resumed, and
        // onResume reapplies the stored value.
        behavior?.setOnOffsetChangedListener {
            statusBarColor = if (it >= 180) {
                ContextCompat.getColor(requireContext(), R.color.profile_status_bar_text_color_1)
            } else {
                ContextCompat.getColor(requireContext(), R.color.profile_status_bar_text_color_2)
            }
            if (isResumed) {
                StatusBarUtils.applyStatusBarStyle(activity, statusBarColor)
            }
        }
        binding.btnOk.setImageResource(R.drawable.icon_white)
        binding.btnOk.setOnClickListener {
            showSelfMenu(it)
        }
        binding.btnEdit.setOnClickListener {
            onEditProfileClick(it)
        }
        binding.btnEdit2.setOnClickListener {
            onEditProfileClick(it)
        }
        binding.btnSetting.setOnClickListener {
            onSettingsClick(it)
        }
        binding.btnSetting2.setOnClickListener {
            onSettingsClick(it)
        }
        // followingLayout and tvFollowedCount open relation tab 2; followerLayout and
        // tvFollowCount open tab 1.
        binding.followingLayout.setOnClickListener {
            onRelationFollowersClick(it)
        }
        binding.tvFollowedCount.setOnClickListener {
            onRelationFollowersClick(it)
        }
        binding.followerLayout.setOnClickListener {
            onRelationFollowingClick(it)
        }
        binding.tvFollowCount.setOnClickListener {
            onRelationFollowingClick(it)
        }
        binding.tvSummary.setOnClickListener {
            onSummaryClick(it)
        }
        binding.tvQuestion.setOnClickListener {
            onSummaryClick(it)
        }

        binding.ivProfileBackground.setOnClickListener {
            onEditBackgroundClick(it)
        }
        binding.avatar.setOnClickListener {
            showAvatarMenu(it)
        }
        binding.btnSort.setOnClickListener {
            onThemeSortClick(it)
        }

        // The first insets received are applied once to the top bar and the pager.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val isDisplayUnderCutoutStatusBar = ViewCompat.getFitsSystemWindows(binding.titleBar)
            // Insets are used only when titleBar fits system windows; otherwise nothing is applied
            // and lastInsets stays null.
            val cutoutInsets = if (isDisplayUnderCutoutStatusBar) {
                insets
            } else {
                null
            }

            if (lastInsets == null && cutoutInsets != null) {
                // Example with a top inset of 72 px: topBarContent gains a 72 px top margin and
                // toolbarLayout's minimum height grows by 72. The pager is extended 72 px past its
                // bottom edge by a negative margin and padded by the same 72 px.
                lastInsets = cutoutInsets
                (binding.topBarContent.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = lastInsets!!.systemWindowInsetTop
                binding.toolbarLayout.minimumHeight = ViewCompat.getMinimumHeight(binding.toolbarLayout) + lastInsets!!.systemWindowInsetTop

                (binding.viewPager.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = -lastInsets!!.systemWindowInsetTop
                binding.viewPager.setPadding(0, 0, 0, lastInsets!!.systemWindowInsetTop)

                binding.toolbarLayout.requestLayout()
            }

            // Consuming the insets stops them from being applied again further down the view tree.
            insets.consumeSystemWindowInsets()
        }

        // Each listener removes itself on the first layout and then shows its badge, so each badge
        // binds to a button that is already laid out.
        binding.btnSetting.viewTreeObserver.addOnGlobalLayoutListener(FirstLayoutListener(binding, this))
        binding.btnSetting2.viewTreeObserver.addOnGlobalLayoutListener(SecondLayoutListener(binding, this))

        // Must come before refreshProfileData, which returns early while this flag is false.
        profileLoaded = true
        refreshProfileData()

        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // All subscriptions end here, and binding is nulled below, so any remaining callback finds
        // no views.
        disposables.dispose()
        // The cancel listener is cleared before dismissing, but the dismiss listener still clears
        // disposables.
        loadingDialog?.setOnCancelListener(null)
        loadingDialog?.dismiss()
        avatarMenu?.dismiss()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        disposables.clear()

        // Pager swiping is turned off while paused; updateProfile turns it back on.
        binding?.viewPager?.setScroll(false)
        binding?.sortGuide?.visibility = View.GONE

        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Sticky events posted while paused are delivered on registration, and each handler
        // removes its event so it runs only once.
        EventBus.getDefault().register(this)
        refreshProfileData()
        StatusBarUtils.applyStatusBarStyle(activity, statusBarColor)
        showBottomBadge()
        // The badges are offered again on resume, where shouldShowSettingTip decides whether they
        // appear.
        showTopBadge()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshMeetupStatus(event: MeetupStateProfileEvent) {
        // Removing the sticky event prevents redelivery on the next registration. The pager
        // adapter gets the new meetup state if it exists yet.
        EventBus.getDefault().removeStickyEvent(event)
        pagerAdapter?.onMeetupStateChanged(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshStoryReadStatus(event: RefreshProfileStoryEvent) {
        EventBus.getDefault().removeStickyEvent(event)

        val changeUsers = event.getChangeUserList()
        // An empty list is ignored, and a repeated current id stops at the first match.
        if (changeUsers.size == 0) {
            return
        }
        for (i in changeUsers.indices) {
            if (userInfo?.id == changeUsers[i]) {
                // Zeroes the unread count and drops avatarMenu, so the next tap rebuilds it.
                userInfo?.storySummary?.unreadCount = 0
                avatarMenu = null
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshTheme(refreshSelfInfo: RefreshSelfInfo) {
        EventBus.getDefault().removeStickyEvent(refreshSelfInfo)

        val context = context ?: return
        // Unlike the other refreshes, this uses fetchCurrentUser and replaces userInfo whole,
        // including storySummary. Tab captions update through bindProfileInfo.
        disposables.add(ProfileRepository.fetchCurrentUser(context)
            .subscribe({
                userInfo = it

                bindProfileInfo()
                bindDescription(it)
            }, {
                NetworkErrorHandler.handleError(this.context, it)
            }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateProfile(update: UpdateProfile) {
        // Ignored until a profile is loaded, and when the update is for another user.
        // UpdateProfile is not sticky, so it arrives only while resumed.
        val profileInfo = update.self ?: return
        val info = userInfo ?: return
        if (profileInfo.id != info.id) {
            return
        }
        userInfo = profileInfo
        // Re-enables the pager swiping turned off in onPause and shows the content layout.
        binding?.viewPager?.setScroll(true)
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.tabLayout?.let { tabLayout ->
            (tabLayout.getTabAt(0)?.customView as? TextView)?.let {
                it.text = getString(R.string.profile_theme_count, profileInfo.themeCount)
            }
            (tabLayout.getTabAt(1)?.customView as? TextView)?.let {
                it.text = getString(R.string.profile_feed_count, profileInfo.feedCount)
            }
        }

        // Waits for the next layout so btnSort has a rect, then places the sort guide only if the
        // theme tab is selected. The listener removes itself on its first call.
        binding?.btnSort?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.btnSort?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                binding?.tabLayout?.let { tabLayout ->
                    if (tabLayout.selectedTabPosition == 0) {
                        updateLayoutForInfo(profileInfo)
                    }
                }
            }
        })
        // Dropped so the avatar menu is rebuilt with the new profile.
        avatarMenu = null
    }

    /**
     * These overrides only add tracking calls around the base behavior.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Soda 号按钮样式：
     * - 使用 profile_more_ic_soda 作为左侧图标
     * - 文案：Soda号：{singleId，为空时使用 id}
     */
    private class SodaIdStyler(
        private val userInfo: UserInfo,
    ) : BottomButtonsDialog.ButtonItem() {
        override fun bindText(view: TextView) {
            view.setCompoundDrawablesWithIntrinsicBounds(
                ContextResourceUtils.resolveViewAttr(view, R.attr.profile_more_ic_soda),
                0, 0, 0
            )
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // Example: singleId "" with id 42 gives "Soda号：42". The label is fixed to the userInfo
            // passed in.
            val acc = userInfo.singleId?.takeIf { it.isNotEmpty() } ?: userInfo.id.toString()
            view.text = "Soda号：$acc"
            view.setTextColor(
                ContextCompat.getColor(view.context, R.color.day_44_night_cf)
            )
        }
    }

    /**
     * 复制 SodaId 到剪贴板。
     */
    private class CopySodaIdAction(
        private val fragment: ProfileFragment,
    ) : (UserInfo?) -> Unit {
        override fun invoke(userInfo: UserInfo?) {
            copySodaId(userInfo)
        }

        private fun copySodaId(userInfo: UserInfo?) {
            try {
                val context = fragment.requireContext()
                // A null userInfo throws at !!, and a detached fragment throws in requireContext.
                // Both land in the catch, which shows the failure toast.
                ProfileShareHelper.copySingleIdToClipboard(context, userInfo!!)
                ToastUtils.showShort("Soda号已复制")
            } catch (e: Exception) {
                ToastUtils.showShort("复制失败")
            }
        }
    }

    /** 分享自己的名片样式 */
    private class ShareButtonStyler : BottomButtonsDialog.ButtonItem() {
        override fun bindText(view: TextView) {
            view.setCompoundDrawablesWithIntrinsicBounds(
                ContextResourceUtils.resolveViewAttr(view, R.attr.profile_more_ic_share),
                0, 0, 0
            )
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view.setText(R.string.profile_bottom_button_share_self_card)
            view.setTextColor(
                ContextCompat.getColor(view.context, R.color.day_44_night_cf)
            )
        }
    }

    /**
     * 编辑按钮样式：
     * - 使用 profile_more_ic_edit 作为左侧图标
     * - 文案：profile_bottom_button_edit_button
     */
    private class EditButtonStyler : BottomButtonsDialog.ButtonItem() {
        override fun bindText(view: TextView) {
            view.setCompoundDrawablesWithIntrinsicBounds(
                ContextResourceUtils.resolveViewAttr(view, R.attr.profile_more_ic_edit),
                0, 0, 0
            )
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view.setText(R.string.profile_bottom_button_edit_button)
            view.setTextColor(
                ContextCompat.getColor(view.context, R.color.day_44_night_cf)
            )
        }
    }

    /**
     * btnSetting 布局完成后移除自身，并刷新底部角标。
     */
    private class FirstLayoutListener(
        private val binding: ProfileSelfBinding,
        private val fragment: ProfileFragment,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes this run only once, on the first layout after
            // onCreateView.
            binding.btnSetting.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            refreshBottomBadge(fragment)
        }
    }

    /**
     * btnSetting2 布局完成后移除自身，并刷新顶部角标。
     */
    private class SecondLayoutListener(
        private val binding: ProfileSelfBinding,
        private val fragment: ProfileFragment,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Same one-shot pattern as FirstLayoutListener, for btnSetting2 and the top badge.
            binding.btnSetting2.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            refreshTopBadge(fragment)
        }
    }

    /**
     * 打开相册页面。
     */
    private class OpenAlbumAction(
        private val fragment: ProfileFragment,
    ) : () -> Unit {
        override fun invoke() {
            openAlbum()
        }

        private fun openAlbum() {
            val context = fragment.context ?: return
            // 231 equals REQUEST_CODE_PICK_BACKGROUND, so the result goes to that branch of
            // onActivityResult. A detached fragment does nothing.
            fragment.startActivityForResult(
                AlbumActivity.createIntent(context, 1),
                231
            )
        }
    }

    /**
     * Tab 切换相关：字体样式 + 主题 Badge 显示逻辑。
     */
    private class TabSwitchListener(
        private val firstText: TextView,
        private val secondText: TextView,
        private val fragment: ProfileFragment,
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        /**
         * Tab 0 bolds the theme caption and shows btnSort when there are several themes. Any other
         * tab bolds the feed caption and hides btnSort. Tracking runs even for a null tab.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                if (tab.position == 0) {
                    firstText.typeface = Typeface.DEFAULT_BOLD
                    secondText.typeface = Typeface.DEFAULT
                    applyThemeCountVisible(fragment, true)
                } else {
                    firstText.typeface = Typeface.DEFAULT
                    secondText.typeface = Typeface.DEFAULT_BOLD
                    applyThemeCountVisible(fragment, false)
                }
            }
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        }
    }

    /**
     * 资料照片上传完成后，继续请求 ProfileRepository.getCurrentUserInfo。
     */
    private class UploadAvatarAction(
        private val context: Context,
    ) : (UploadProfilePhotoResponse) -> ObservableSource<UserInfo> {
        override fun invoke(response: UploadProfilePhotoResponse): ObservableSource<UserInfo> {
            return onPhotoUploaded(response)
        }

        /**
         * The upload response is not read. Only a fresh profile fetch is returned, which
         * onActivityResult chains after the upload with concatMap.
         */
        private fun onPhotoUploaded(p: UploadProfilePhotoResponse): ObservableSource<UserInfo> {
            return ProfileRepository.getCurrentUserInfo(context)
        }
    }

    /**
     * 忽略错误。
     */
    private object IgnoreErrorAction : (Throwable?) -> Unit {
        override fun invoke(e: Throwable?) {
            ignoreError(e)
        }

        /**
         * Swallows the error, so a failed fetch in the self-menu copy flow shows nothing.
         */
        private fun ignoreError(e: Throwable?) {
        }
    }

    /**
     * 调用 triggerCardOpen。
     */
    private class RefreshAction(
        private val fragment: ProfileFragment,
    ) : () -> Unit {
        /**
         * Invoked by the FeedShareDialog callback set in showSelfMenu.
         */
        override fun invoke() {
            refresh()
        }

        private fun refresh() {
            triggerCardOpen(fragment)
        }
    }

    companion object {
        /**
         * The nested listener and action classes reach the fragment's private methods through
         * these helpers.
         */
        @JvmStatic
        protected fun triggerCardOpen(fragment: ProfileFragment) {
            fragment.openProfileCard()
        }

        @JvmStatic
        protected fun refreshBottomBadge(fragment: ProfileFragment) {
            fragment.showBottomBadge()
        }

        @JvmStatic
        protected fun refreshTopBadge(fragment: ProfileFragment) {
            fragment.showTopBadge()
        }

        @JvmStatic
        protected fun applyThemeCountVisible(fragment: ProfileFragment, visible: Boolean) {
            fragment.setThemeCountVisible(visible)
        }

        /**
         * All request codes are distinct, and 231 is also written as a literal in OpenAlbumAction.
         */
        private const val REQUEST_CODE_EDIT_USER_INFO = 230
        private const val REQUEST_CODE_PICK_BACKGROUND = 231
        private const val REQUEST_CODE_EDIT_BACKGROUND = 232
        private const val REQUEST_CODE_AVATAR_PREVIEW = 233
        private const val REQUEST_CODE_RELATION = 235
        private const val REQUEST_CODE_EDIT_SUMMARY = 237
        private const val REQUEST_CODE_THEME_SORT = 236
        private const val REQUEST_CODE_SETTING = 238

        /**
         * Returns a new fragment with no arguments.
         */
        fun create(): Fragment {
            return ProfileFragment()
        }
    }
}
