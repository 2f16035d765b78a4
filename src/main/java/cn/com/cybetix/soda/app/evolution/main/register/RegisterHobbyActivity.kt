/*
 * Runs the first of three registration steps, where the user picks one friend-making hobby from a
 * grid before moving on to the music step. Hobbies come from JSON cached in AppPrefs, or from
 * getFriendHobby2 when nothing is cached, and the page switches between empty, data and offline
 * views as that load goes. Taps go through the adapter's listener into updateSelection. The next
 * button needs a selection, runs a recommended-friends query with the new hobby filter, and only
 * on success saves the filter and opens RegisterMusicActivity. Back, close and skip all open one
 * dialog whose abandon button records a quit event and finishes. Every subscription goes into the
 * activity-bound disposable.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import app.analytics.TrackEvents
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.feed.getFriendHobby2
import app.feed.queryRecommendFriendsForIds
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.FriendHobbyAdapter
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FriendHobby
import cn.com.cybetix.soda.app.evolution.main.feed.entity.HobbyItem
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.GridSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.LoadingDialog
import com.blankj.utilcode.util.ToastUtils
import app.binding.RecyclerContentBinding
import density.DensityUtils.dpToPx
import a5.DisposableBinder
import org.jetbrains.anko.dip
import app.ui.viewholder.OnItemClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.closeImageButton
import app.account.AppPrefs
import app.account.markRegisterHobbyGuideShown
import chat.model2.RegisterTrackData
import chat.model2.ShareCard
import app.util.SpanBuilder
import app.text2.ContextResourceUtils

class RegisterHobbyActivity : AppCompatActivity() {
    companion object {
        /**
         * Returns a bare explicit intent with no extras; onCreate reads trackData from whatever
         * intent launched the activity through RegisterTrackData.fromIntent.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, RegisterHobbyActivity::class.java)
    }

    /**
     * Assigned in onCreate before loadHobbies runs, because the cached branch calls showData on it
     * at once.
     */
    private lateinit var rootLayout: PageLayout
    /**
     * Created on the first fetch and reused by later fetches; onDestroy dismisses it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set in onCreate after loadHobbies. It is read only from user actions (abandon, next) that
     * happen after onCreate returns.
     */
    private lateinit var trackData: RegisterTrackData
    /**
     * Stays null until the PageLayout data-layout callback binds the inflated view, so the button
     * styling in updateSelection uses null-safe calls.
     */
    private var binding: RecyclerContentBinding? = null
    private val disposable = AndroidDisposable(this)
    /**
     * Built when the activity is constructed, so the listener can reach the activity's methods.
     * Its click data is treated as a HobbyItem.
     */
    private val adapter =
        FriendHobbyAdapter(object : OnItemClickListener<Any?> {
            override fun onItemClick(
                position: Int,
                data: Any?,
            ) {
                // A null data value gives a null item, which skips the toast, but the selection is
                // still updated below.
                val item = data as HobbyItem?
                if (item?.hobby?.silence == true) {
                    ToastUtils.showShort(
                        "选择“${item.hobby.name}”后，将不会在“新朋友”被展示出来",
                    )
                }
                updateSelection(
                    position = position,
                )
            }
        })

    /**
     * Shared by back press, the close button and the "跳过" text, so each of these exits goes
     * through the same confirm-or-abandon choice.
     */
    private fun showHobbyDialog() {
        val hobby = adapter.selectedHobby

        // The positive button only dismisses the dialog and the user stays on this page. Only the
        // negative button leaves.
        CustomAlertDialog
            .Builder(this)
            .setTitle("选择兴趣可获得精准匹配")
            .setMessage("选择交友兴趣，将为你定制化推荐兴趣品味相同、更聊得来的朋友")
            .setPositiveButton("选择兴趣", this::onChooseHobbyClick)
            .setNegativeButton("放弃", this::onAbandonClick)
            .show3()
    }

    /**
     * Left empty on purpose: the dialog closes and the user keeps choosing.
     */
    private fun onChooseHobbyClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        // do nothing
    }

    private fun onAbandonClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        // Records the quit with the registration flag from trackData before the page closes.
        TrackEvents.trackQuitGuide(this, trackData.isRegistered, false, null)
        // Finishes without starting the next step, so the user leaves the guide here.
        finish()
    }

    /**
     * super is not called, so the system back action never closes the page directly; only the
     * dialog's abandon button does.
     */
    override fun onBackPressed() {
        showHobbyDialog()
    }

    /**
     * Loads from cache if the prefs hold non-empty JSON, otherwise from the network. It runs once
     * from onCreate and again from the offline view's retry tap.
     */
    private fun loadHobbies() {
        val json = AppPrefs.getHobbyData(this@RegisterHobbyActivity)
        if (!json.isNullOrEmpty()) {
            val hobbies = FriendHobby.parseHobbies(json)

            val items =
                hobbies.map {
                    HobbyItem(hobby = it, isSelected = false)
                }
            adapter.addHobbies(items)
            rootLayout.showData()
        } else {
            // The empty view stays up while the request is pending, until showData or showOffline
            // replaces it.
            rootLayout.showEmpty()

            val subscription =
                getFriendHobby2()
                    .subscribe({ hobbies ->
                        AppPrefs.saveHobbyData(this, FriendHobby.serializeHobbies(hobbies))

                        val items =
                            hobbies.map {
                                HobbyItem(hobby = it, isSelected = false)
                            }
                        adapter.addHobbies(items)
                        rootLayout.showData()
                    }, { error ->
                        NetworkErrorHandler.handleErrorWithAppContext(error)
                        // The offline view's click listener calls loadHobbies again, so a failure
                        // can be retried.
                        rootLayout.showOffline()
                    })
            disposable.add(subscription)
        }
    }

    /**
     * Returns silently when nothing is selected. On error the loading dialog closes, the error is
     * reported, and the saved filter and page stay as they were.
     */
    private fun fetchFriendsByHobby(onSuccess: (FriendHobby) -> Unit) {
        val hobby = adapter.selectedHobby ?: return

        // Lazy creation means repeated taps on the next button reuse one dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()

        // Only the hobby is replaced; the other filter values stay as saved
        val newFilter =
            AppPrefs
                .getFriendFilter(this)
                .copy(
                    hobbyId = hobby.id,
                    hobby = hobby.name,
                )
        // The response body is ignored. Only a successful completion matters, and it unlocks
        // saving the filter and moving on.
        val subscription =
            queryRecommendFriendsForIds(
                newFilter,
                0,
                emptyList(),
            ).subscribe({ response ->
                loadingDialog?.dismiss()
                // The new filter is saved only after the query succeeds, so a failed query never
                // leaves a hobby filter the server did not accept.
                AppPrefs.saveFriendFilter(this, newFilter)
                // Passes the hobby captured when the fetch began, not whatever is selected when
                // the response arrives.
                onSuccess(hobby)
            }, { error ->
                loadingDialog?.dismiss()
                NetworkErrorHandler.handleErrorWithAppContext(error)
            })
        loadingDialog?.let { DisposableBinder.bind(it, subscription) }
        // Also added to the activity's disposable, so it is released with the activity.
        disposable.add(subscription)
    }

    /**
     * The button turns blue with white text on the first selection. Nothing here turns it back,
     * which is fine because a selection only ever replaces another.
     */
    private fun updateSelection(position: Int) {
        adapter.selectHobby(position)
        binding?.btnOk?.setBackgroundResource(R.drawable.button_blue_ripple_8)
        binding?.btnOk?.setTextColor(Color.WHITE)
    }

    private fun onNextClick(view: View) {
        val hobby = adapter.selectedHobby
        // Guarding here gives a toast; fetchFriendsByHobby's own null check would otherwise return
        // with no feedback.
        if (hobby == null) {
            ToastUtils.showShort("先选择你的交友兴趣")
        } else {
            fetchFriendsByHobby { startMusicPage(hobby) }
        }
    }

    /**
     * Builds the card for the music step from the chosen hobby, then passes the track data on.
     */
    private fun startMusicPage(hobby: FriendHobby) {
        val shareCard =
            ShareCard().apply {
                title = hobby.name
            }
        // Set before attachTo so the next activity receives the hobby's tag as the source.
        trackData.source = hobby.tag
        val intent = trackData.attachTo(RegisterMusicActivity.createIntent(this, shareCard))
        startActivity(intent)
        // Finishing means back from the music page does not return to this step.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The header, offline view and data layout are all set up as builders before the layout is
        // attached to the activity.
        rootLayout =
            PageLayout().apply {
                setBackgroundColor(ContextCompat.getColor(this@RegisterHobbyActivity, R.color.day_ff_night_10))
                setHeaderBuilder {
                    TitleBar()
                        .apply {
                            setTitleBuilder {
                                // Builds the "1/3" step indicator as spanned text.
                                val title =
                                    SpanBuilder()
                                        .append("1")
                                        .bold()
                                        .append("/3")
                                        .create()
                                AnkoContext
                                    .create(context)
                                    .textView {
                                        gravity = Gravity.CENTER
                                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                                        textColor =
                                            ContextResourceUtils.getColorCompat(
                                                context,
                                                ContextResourceUtils.resolveThemeAttr(
                                                    context,
                                                    R.attr.title_bar_default_text_color,
                                                ),
                                            )
                                        typeface = Typeface.DEFAULT_BOLD
                                        maxLines = 1
                                        text = title
                                    }.apply {
                                        typeface = Typeface.DEFAULT
                                        setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
                                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                                    }
                            }
                            setLeftBuilder {
                                closeImageButton {
                                    setOnClickListener {
                                        // Routed through onBackPressed, so the close button shows
                                        // the same dialog as the back key.
                                        onBackPressed()
                                    }
                                }
                            }
                            setRightBuilder {
                                AnkoContext
                                    .create(context)
                                    .textView {
                                        layoutParams =
                                            FrameLayout.LayoutParams(wrapContent, matchParent).apply {
                                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                            }
                                        setPadding(context.dip(16), 0, context.dip(16), 0)
                                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                                        typeface = Typeface.DEFAULT_BOLD
                                        setTextColor(
                                            ContextCompat.getColorStateList(
                                                context,
                                                ContextResourceUtils.resolveThemeAttr(
                                                    context,
                                                    R.attr.title_bar_button_default_text_color,
                                                ),
                                            ),
                                        )
                                        maxLines = 1
                                        backgroundResource = R.drawable.ripple
                                        text = "跳过"
                                    }.apply {
                                        setTextColor(ContextCompat.getColor(context, R.color.full_black_color))
                                        alpha = 0.7f
                                        setOnClickListener {
                                            showHobbyDialog()
                                        }
                                    }
                            }
                        }.createView(AnkoContext.create(context))
                }
                // The click listener is on the whole container, so a tap anywhere on the icon,
                // message or "重试" text retries the load.
                setOfflineBuilder {
                    AnkoContext
                        .create(context)
                        .linearLayout {
                            setLayoutParams(
                                FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                                    gravity = Gravity.CENTER
                                },
                            )
                            setPadding(context.dip(64), context.dip(64), context.dip(64), context.dip(64))
                            textView {
                                setLayoutParams(
                                    LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                                        gravity = Gravity.CENTER
                                    },
                                )
                                gravity = Gravity.CENTER
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                                compoundDrawablePadding = context.dip(8)
                                text = "网络异常，加载失败"
                                textColorResource = R.color.warm_grey
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            }
                            textView {
                                setLayoutParams(
                                    LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                                        topMargin = context.dip(6)
                                        gravity = Gravity.CENTER
                                    },
                                )
                                text = "重试"
                                typeface = Typeface.DEFAULT_BOLD
                                textColorResource = R.color.soda_blue_day_night
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            }
                        }.apply {
                            setOnClickListener {
                                loadHobbies()
                            }
                        }
                }
                // The callback binds the inflated view first; if dataView is null, binding stays
                // null and the list and button are left unwired.
                setDataLayout(R.layout.register_hobby_layout) {
                    dataView?.let { view ->
                        binding = RecyclerContentBinding.bind(view)
                    }
                    binding?.run {
                        recyclerView.adapter = adapter
                        recyclerView.setHasFixedSize(true)
                        // Adds 16dp spacing between grid cells, converted to pixels for this
                        // activity's density.
                        recyclerView.addItemDecoration(
                            GridSpacingItemDecoration(dpToPx(this@RegisterHobbyActivity, 16), true, true),
                        )
                        // The button's only job is to pass the tap to onNextClick, which checks
                        // for a selection.
                        btnOk.setOnClickListener {
                            onNextClick(it)
                        }
                    }
                }
            }
        rootLayout.setContentView(this)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)

        // Runs before trackData is read, which is safe because loading hobbies never touches
        // trackData.
        loadHobbies()

        trackData = RegisterTrackData.fromIntent(intent)
        TrackEvents.trackTriggerGuide(trackData.isRegistered)
        // Called on every onCreate, so it runs again if the activity is recreated.
        markRegisterHobbyGuideShown(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a showing loading dialog from outliving its activity window.
        loadingDialog?.dismiss()
    }
}
