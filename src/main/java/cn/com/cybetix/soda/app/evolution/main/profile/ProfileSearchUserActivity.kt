/*
 * Runs a screen for finding another user by ID and for reaching one's own profile card. onCreate
 * builds a title bar with a search button and a data area, then wraps the page in a swipe-back
 * container. setupViews binds that data area to the search box, the current account's info and the
 * card links. A search runs through ProfileRepository and opens ProfileActivity, while the card
 * links load share info behind a loading dialog and open ProfileCardActivity. Both requests are
 * kept in one shared disposables holder, which is cleared whenever the loading dialog is
 * dismissed.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.account.AccountPrefs
import app.binding.SearchProfileBinding
import density.DensityUtils as DimensionUtils
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.login.AccountManager
import app.profile.share.ProfileShareHelper
import app.ui.status.onBackClickListener
import theme.ThemeUtils
import app.util.KeyboardUtils
import app.util.SpanBuilder
import app.analytics.TrackEvents
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.ViewFactories
import org.jetbrains.anko.backgroundResource

class ProfileSearchUserActivity : AppCompatActivity() {
    private var binding: SearchProfileBinding? = null
    private var loadingDialog: LoadingDialog? = null
    private lateinit var rootLayout: PageLayout
    /**
     * Holds the subscriptions from performSearch and onViewClick, and onLoadingDismiss clears them
     * all.
     */
    private val disposables = AndroidDisposable(this)
    private var searchButton: View? = null

    /**
     * Used by both the layoutContainer and referenceLayout rows, and onViewClick tells them apart
     * by view id.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        onViewClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootContext = AnkoContext.createReusable(this, false)

        val page = PageLayout().apply {
            setHeaderBuilder {
                TitleBar().run {
                    setTitleBuilder {
                        createTitleText("添加好友")
                    }
                    setLeftBuilder {
                        backImageButton {
                            this@ProfileSearchUserActivity.onBackClickListener(this)
                        }
                    }
                    // Builds the right-hand "search" text button by hand, bold, with one line and
                    // a ripple background, and sends its clicks to performSearch.
                    setRightBuilder {
                        val ui = AnkoContext.create(context)
                        val searchView = ViewFactories.TEXT_VIEW.invoke(
                            AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0)
                        )
                        searchView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).apply {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        }
                        searchView.setPadding(
                            DimensionUtils.dip(searchView.context, 16),
                            0,
                            DimensionUtils.dip(searchView.context, 16),
                            0
                        )
                        searchView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        searchView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                        searchView.typeface = Typeface.DEFAULT_BOLD
                        searchView.setTextColor(
                            ContextCompat.getColorStateList(
                                searchView.context,
                                ThemeUtils.getAttrResourceId(
                                    searchView.context,
                                    R.attr.title_bar_button_default_text_color
                                )
                            )
                        )
                        searchView.maxLines = 1
                        searchView.backgroundResource = R.drawable.ripple
                        searchView.text = "搜索"
                        AnkoInternals.addView(ui, searchView)
                        searchView.setOnClickListener { v ->
                            performSearch()
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                        // Starts disabled because the box is empty; only the text watcher in
                        // setupViews turns it back on.
                        searchView.isEnabled = false
                        searchButton = searchView
                        searchView
                    }
                    createView(AnkoContext.create(this@apply.context))
                }
            }
            setDataLayout(R.layout.profile_search_user_layout) {
                dataView?.let { binding = SearchProfileBinding.bind(it) }
                setupViews()
            }
        }

        // Wrap the page in a swipe-back container
        val swipeContext = AnkoInternals.getContext(rootContext)
        AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(rootContext), 0)
        // The page becomes the only child of a SodaSwipeBackLayout, and that container is what
        // setContentView receives.
        val container: ViewGroup = SodaSwipeBackLayout(swipeContext)
        container.addView(page.createView(rootContext))
        AnkoInternals.addView(rootContext, container)

        setContentView(container)

        rootLayout = page
        page.showData()

        StatusBarUtils.applyStatusBarStyle(this, Color.BLACK)
        StatusBarUtils.resetNavigationBarColor(this)
    }

    private fun setupViews() {
        // Only the keyboard's search action starts a search and reports the event as consumed;
        // other actions fall through to default handling.
        binding?.searchEditText?.setOnEditorActionListener { _, actionId, event ->
            var consumed = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                consumed = true
            }
            consumed
        }
        binding?.searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                searchButton?.isEnabled = !s.isNullOrEmpty()
            }
        })
        // Starts with the bold, blue hint used while the box is unfocused, which matches
        // onSearchFocusChange(false).
        binding?.searchEditText?.hint = SpanBuilder()
            .append(getString(R.string.profile_add_friend_search_hint))
            .foregroundColor(
                ContextCompat.getColor(
                    Utils.appContext(),
                    R.color.soda_blue_day_night
                )
            )
            .bold()
            .build()
        binding?.searchEditText?.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                onSearchFocusChange(v, hasFocus)
            }
        // When the launching intent carries data such as scheme:value, everything after the
        // scheme's colon goes into the box and the caret moves to its end, ready to search.
        val initialData = intent?.dataString
        if (!initialData.isNullOrEmpty()) {
            val soda = Uri.parse(initialData).encodedSchemeSpecificPart
            if (soda != null) {
                binding?.searchEditText?.setText(soda)
                binding?.searchEditText?.setSelection(soda.length)
            }
        }

        binding?.tagText?.setOnClickListener { view: View ->
            onCopyIdClick(view)
        }
        // Both card rows share one listener, so onViewClick must map each id to its own tracking
        // tag.
        binding?.layoutContainer?.setOnClickListener(clickListener)
        binding?.referenceLayout?.setOnClickListener(clickListener)
        // Follows the signed-in user's info for the life of this activity, so the avatar, name and
        // ID refresh whenever it changes.
        AccountManager.userInfoLiveData.observe(this) { userInfo: UserInfo? ->
            bindUserInfo(userInfo)
        }

        // On the first layout pass, focus moves to the container so the search box starts
        // unfocused and keeps its unfocused hint; the listener then removes itself so this runs
        // only once.
        rootLayout.dataView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.container?.let {
                    if (!it.isFocused) {
                        it.requestFocus()
                    }
                }

                rootLayout.dataView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // Tints a mutated copy of the arrow drawable, which leaves the shared drawable state of
        // other users of this resource untouched.
        ContextCompat.getDrawable(this, R.drawable.arrow_more)
            ?.mutate()
            ?.let {
                it.setColorFilter(
                    ContextCompat.getColor(this, R.color.greyish_brown),
                    PorterDuff.Mode.SRC_IN
                )
                binding?.checkCardText?.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
            }
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the screen stops, for example when ProfileActivity
        // opens on top.
        binding?.searchEditText?.let { KeyboardUtils.hideSoftInput(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing also fires the dismiss listener, which clears all pending subscriptions while
        // the activity is being destroyed.
        loadingDialog?.setOnCancelListener(null)
        loadingDialog?.dismiss()
    }

    private fun onCopyIdClick(view: View) {
        TrackEvents.trackInvitationCopiedFromActivity(
            AccountPrefs.getUserId(this), this, "ID"
        )
        // Without loaded user info, nothing is copied and no toast appears, though both tracking
        // calls still run.
        AccountManager.userInfoLiveData.value?.let { userInfo ->
            try {
                ProfileShareHelper.copySingleIdToClipboard(this, userInfo)
                ToastUtils.showShort("Soda号已复制，发给朋友吧")
            } catch (e: Exception) {
                ToastUtils.showShort("复制失败")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun bindUserInfo(userInfo: UserInfo?) {
        // A null user leaves the previously shown values in place.
        val user = userInfo ?: return
        // Avatar fallback order is middle, then plain, then small, and empty strings are skipped.
        // With middle "" and avatar "a.jpg", "a.jpg" loads; with all three empty, "" is loaded and
        // the error drawable shows.
        val smallUrl = user.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
            ?: user.avatar?.takeIf { it.isNotEmpty() }
            ?: user.avatarSmallUrl?.takeIf { it.isNotEmpty() } ?: ""
        // The same solid color serves as both the loading placeholder and the error image, and
        // white is used when the user has none.
        val placeholderColor = user.avatarBackgroundColor?.color ?: Color.WHITE
        Glide.with(this)
            .load(smallUrl)
            .apply(
                RequestOptions()
                    .placeholder(
                        ColorDrawable(
                            placeholderColor
                        )
                    )
                    .error(ColorDrawable(placeholderColor))
                    .dontAnimate()
            )
            .into(binding!!.avatarImage)
        binding?.nameText?.text = user.name
        binding?.tagText?.let {
            // Shows singleId when it is non-empty; otherwise it falls back to the numeric id as
            // text.
            val soda = user.singleId?.takeIf { id -> id.isNotEmpty() } ?: user.id.toString()
            it.text = getString(R.string.profile_search_user_tag, soda)
        }
    }

    private fun onSearchFocusChange(view: View?, hasFocus: Boolean) {
        // Focus switches the hint to plain light grey, and blur restores the bold blue hint set in
        // setupViews.
        binding?.searchEditText?.let {
            if (hasFocus) {
                val hintText = SpanBuilder()
                    .append(getString(R.string.profile_add_friend_search_hint))
                    .foregroundColor(Color.parseColor("#c0c0c0"))
                    .build()
                it.hint = hintText
            } else {
                val hintText = SpanBuilder()
                    .append(getString(R.string.profile_add_friend_search_hint))
                    .foregroundColor(
                        ContextCompat.getColor(
                            Utils.appContext(),
                            R.color.soda_blue_day_night
                        )
                    )
                    .bold()
                    .build()
                it.hint = hintText
            }
        }
    }

    private fun performSearch() {
        // Trims spaces and control characters, meaning every char up to ' ', at both ends.
        val soda = binding?.searchEditText?.text.toString().trim { it <= ' ' }
        if (soda.isEmpty()) {
            ToastUtils.showShort("请输入Soda号")
            return
        }

        // Over-long input is rejected on the device with the same message as a failed lookup. A
        // 21-character entry never reaches the network, while 20 characters still does.
        if (soda.length > 20) {
            ToastUtils.showShort("该用户不存在")
            return
        }

        // On success it records a profile view and opens that user's profile; any error, of
        // whatever kind, shows the not-found toast.
        val subscribe = ProfileRepository.getSearchUser(soda).subscribe({ userInfo ->
            TrackEvents.trackProfileView(
                "find_friend", userInfo.id, userInfo.relationShip
            )
            val newIntent = ProfileActivity.newIntentByUser(this, userInfo)
            startActivity(newIntent)
        }, {
            ToastUtils.showShort("该用户不存在")
        })
        disposables.add(subscribe)
    }

    private fun onViewClick(view: View) {
        // The id picks the tracking and route tag, and any other id gives an empty tag.
        val str = when (view.id) {
            R.id.layout2 -> "find_friend_invite"
            R.id.reference_4 -> "find_friend_card"
            else -> ""
        }

        // The dialog stays up until the share info request finishes; it is dismissed on success,
        // on error and again in doFinally, and dismissing an already dismissed dialog changes
        // nothing.
        showLoading()
        val subscribe =
            ProfileShareHelper.loadShareInfos(this).doFinally { loadingDialog?.dismiss() }.subscribe({ ret ->
                loadingDialog?.dismiss()

                TrackEvents.trackViewProfileImg(ret.userInfo.id, str)

                // Packs the loaded user, invite code and style list into the card screen's data
                // object.
                val data = ProfileCardActivity.ProfileCardData(
                    ret.userInfo,
                    ret.inviteCode,
                    ret.styleList
                )
                val intent = ProfileCardActivity.createIntent(this, data)
                // Route data is put into the intent only when the tag maps to something non-null.
                TrackEvents.createRouteDataOrNull(str)?.putIntoIntent(
                    intent
                )
                startActivity(intent)
            }, {
                loadingDialog?.dismiss()
                NetworkErrorHandler.handleErrorWithAppContext(it)
            })
        disposables.add(subscribe)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showLoading() {
        // The dialog is created once and then reused, so its dismiss listener and message are set
        // only once.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setOnDismissListener { dialog: DialogInterface ->
                onLoadingDismiss(
                    dialog
                )
            }
            loadingDialog?.setMessage("定制卡片中…")
        }
        loadingDialog?.show()
    }

    private fun onLoadingDismiss(dialog: DialogInterface) {
        // Clears every subscription, not just the share info load, so a search still in flight
        // when the dialog closes is cancelled too.
        disposables.clear()
    }

    companion object {
        /**
         * Builds a bare intent with no data, so the prefill step in setupViews is skipped.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, ProfileSearchUserActivity::class.java)
            return intent
        }
    }
}
