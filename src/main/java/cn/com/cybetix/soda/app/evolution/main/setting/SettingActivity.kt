/*
 * Shows the app's settings screen as a RecyclerView list and runs the action for the tapped row.
 * Each SettingItem's integer type picks its view holder (0 is a spacer, any other value a text
 * row) and is also the value the activity's click listener switches on. The rows can open
 * sub-screens, clear the cache directory behind a progress dialog, load share data before opening
 * the profile card, or confirm a logout. The dark mode screen is started for a result; a theme
 * change recreates this activity and carries a flag through saved state so the activity finishes
 * with RESULT_OK. Subscriptions are collected in one AndroidDisposable, and dismissing the loading
 * dialog clears all of them.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.account.AppPrefs
import app.account.isDarkModeFollowSystem
import app.analytics.TrackEvents
import app.binding.RecyclerViewBinding
import app.login.AccountManager
import app.profile.share.ProfileShareHelper.loadShareInfos
import app.text2.AppUtils
import app.text2.resolveThemeAttr
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.ui.status.onBackClickListener
import app.ui.viewholder.OnItemClickListener
import app.upgrade.markSettingTipShown
import app.upgrade.shouldShowSettingTip
import org.jetbrains.anko.internals.AnkoInternals
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.LoginActivity
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileCardActivity
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.QuestionMainActivity
import cn.com.cybetix.soda.app.evolution.media.MusicPlaybackMonitor
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File
import java.lang.ref.WeakReference
import org.jetbrains.anko.AnkoContext

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "UnusedPrivateMember")
class SettingActivity : AppCompatActivity() {

    companion object {
        /**
         * Returns a plain explicit intent with no extras; the caller decides how to start it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingActivity::class.java)
        }
    }

    /**
     * Created on the first showLoading call and reused after that; its dismiss listener clears
     * every subscription in disposable, not only the profile card load.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * The listener gets the row's SettingItem type as value, not its position, so each branch
     * number is a type code from SettingItem. Position is used only by the About branch to redraw
     * that row. The adapter is built once from the list in the SettingItem companion.
     */
    private val adapter: SettingAdapter = SettingAdapter(SettingItem.getItems(), object : OnItemClickListener<Int?> {
        override fun onItemClick(position: Int, value: Int?) {
            when (value) {
                1 -> SettingNotificationActivity.start(this@SettingActivity)
                2 -> startActivity(SettingPrivacyActivity.createIntent(this@SettingActivity))
                3 -> SettingAccountActivity.start(this@SettingActivity)
                // Request code 1 is the only code that onActivityResult handles.
                12 -> startActivityForResult(SettingDarkModeActivity.newIntent(this@SettingActivity), 1)
                4 -> SettingHelpActivity.start(this@SettingActivity)
                13 -> {
                    TrackEvents.trackEnterQuestionAnswer("default")
                    QuestionMainActivity.start(this@SettingActivity)
                }
                5 -> showClearCacheDialog()
                6 -> openAboutAndRefresh(position)
                7 -> openProfileCard()
                8 -> {
                    // Confirms logout. The positive button is coloured coral, shows a progress
                    // dialog and starts the logout call. The negative button just closes the
                    // dialog.
                    val builder = CustomAlertDialog.Builder(this@SettingActivity)
                        .setMessage(R.string.setting_logout_message)
                        .setPositiveButton(R.string.setting_logout_ok, ContextCompat.getColor(this@SettingActivity, R.color.coral), DialogInterface.OnClickListener { dialog, which ->
                            DialogUtils.showDialog(this@SettingActivity)
                            // Tying the subscription to disposable means dismissing the loading
                            // dialog or clearing disposable also drops it. On emission it pauses
                            // playback, closes the progress dialog, opens login and finishes this
                            // screen.
                            disposable += AccountManager.logout3(this@SettingActivity)
                                    .subscribe {
                                        player?.pause()
                                        DialogUtils.dismissCustomDialog(this@SettingActivity)
                                        LoginActivity.start(this@SettingActivity)
                                        finish()
                                    }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        })
                        .setNegativeButton(R.string.cancel, null)
                    builder.show3()
                }
                9 -> SwitchHostActivity.start(this@SettingActivity)
                10 -> AnswerListActivity.showDefault(RouteNavigator.NavContext(this@SettingActivity), 0)
            }
        }
    })
    /**
     * Stays null until the data layout callback in onCreate binds the inflated view.
     */
    private var binding: RecyclerViewBinding? = null
    /**
     * Created on first use, which can be a logout, a profile card load or the loading dialog's
     * dismiss listener.
     */
    private val disposable: AndroidDisposable by lazy { AndroidDisposable(this) }
    /**
     * Created and bound in onCreate; the logout path pauses it.
     */
    private var player: MusicPlaybackMonitor? = null

    /**
     * Marks the About tip as shown before notifying the adapter. Rebinding then sees that
     * shouldShowSettingTip no longer holds, and the row's red dot becomes the plain arrow.
     */
    private fun openAboutAndRefresh(position: Int) {
        SettingAboutActivity.start(this@SettingActivity)
        markSettingTipShown(this@SettingActivity)
        adapter.notifyItemChanged(position)
    }

    /**
     * Measures the cache directory before the dialog opens, so the logged size is the size before
     * deletion. On confirm it deletes everything inside cacheDir in the click callback, then posts
     * ClearCacheTask to close the progress dialog half a second later.
     */
    private fun showClearCacheDialog() {
        val cacheDir: File = this.cacheDir
        val totalCacheSize = FileUtils.getLength(cacheDir)
        // Splits the total into 1024-based parts. For example, 1,074,791,424 gives totalKB
        // 1,049,601, K 1, totalMB 1025, M 1 and G 1, which logs as "1G1M1K". These parts feed only
        // the debug log.
        val totalKB = totalCacheSize / 1024

        val K = totalKB % 1024
        val totalMB = totalKB / 1024

        // Both stay 0 when the total is under 1 MB. For example, 512,000 bytes gives totalKB 500,
        // K 500 and totalMB 0, which logs as 0G0M500K.
        var G = 0L
        var M = 0L
        if (totalMB > 0) {
            M = totalMB % 1024
            G = totalMB / 1024
        }
        val finalG = G
        val finalM = M

        val activity = this

        with(CustomAlertDialog.Builder(this)) {
            setMessage("清理所有缓存记录?")
            setNegativeButton("取消", null)
            setPositiveButton("清理缓存") { dialog, which ->
                LogUtils.logInfo("缓存空间:", finalG.toString() + "G" + finalM + "M" + K + "K")
                DialogUtils.showDialog(activity)
                FileUtils.deleteAllInDir(cacheDir)
                // A Handler built with no Looper uses the calling thread's looper, which here is
                // the main thread running the click callback.
                Handler().postDelayed(ClearCacheTask(activity), 500)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            create().show()
        }
    }

    /**
     * Holds the activity only weakly, so the delayed post does not keep a finished screen
     * reachable.
     */
    class ClearCacheTask(activity: AppCompatActivity) : Runnable {
        private val activityRef = WeakReference(activity)

        override fun run() {
            // A collected reference makes the elvis give true, the same as a destroyed activity,
            // so takeUnless returns null and run does nothing.
            val activity = activityRef.get().takeUnless { it?.isDestroyed ?: true }
            activity?.let {
                ToastUtils.showShort("清理完成")
                DialogUtils.dismissCustomDialog(it)
            }
        }
    }

    /**
     * Shows the loading dialog, then loads the share info. On success it builds ProfileCardData
     * from the user info, invite code and style list, adds route data when createRouteDataFromPage
     * returns any, and opens ProfileCardActivity. Both success and error close the dialog first,
     * and errors go to NetworkErrorHandler. If the subscription is disposed, for example because
     * the dialog was dismissed, doOnDispose closes the dialog too.
     */
    private fun openProfileCard() {
        showLoading()
        disposable += loadShareInfos(this).doOnDispose { this.loadingDialog?.dismiss() }
            .subscribe({
                loadingDialog?.dismiss()
                TrackEvents.trackProfileImgViewActivity(
                    AccountPrefs.getUserId(this), this
                )
                val profileCardData = ProfileCardActivity.ProfileCardData(
                    it.userInfo, it.inviteCode, it.styleList
                )
                val intent = ProfileCardActivity.createIntent(this, profileCardData)
                TrackEvents.createRouteDataFromPage(this)?.putIntoIntent(intent)
                startActivity(intent)
            }, { error ->
                loadingDialog?.dismiss()
                NetworkErrorHandler.handleErrorWithAppContext(error)
            })
    }

    /**
     * Builds the dialog only when none exists yet, so later calls reuse one instance and its
     * listener.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this).apply {
                setOnDismissListener { disposable.clear() }
                setMessage("定制卡片中…")
            }
        }
        loadingDialog?.show()
    }

    /* region dark mode */
    private var darkModeChanged: Boolean = false
    /**
     * Acts only on request code 1 with RESULT_OK. When dark mode follows the system, nothing is
     * recreated. Otherwise it sets the flag and recreates the activity so the new theme applies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == RESULT_OK) {
                    if (isDarkModeFollowSystem(this)) {
                        return
                    }
                    darkModeChanged = true
                    recreate()
                }
            }
        }
    }

    /**
     * recreate() routes through saved state, which is how the flag reaches the new instance.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("state_pre_dark_mode", darkModeChanged)
        super.onSaveInstanceState(outState)
    }

    /**
     * The new instance does not restore the field itself. It only calls setResult(RESULT_OK), so
     * this activity finishes with that result after a theme change.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.getBoolean("state_pre_dark_mode")) {
            setResult(RESULT_OK)
        }
    }
    /* endregion */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false argument builds the Anko context without attaching views to the activity; the
        // view is set later with setContentView.
        val ankoContext = AnkoContext.create(this, false)
        val pageLayout = PageLayout()
        pageLayout.setHeaderBuilder {
            val titleBar = TitleBar()
            titleBar.setTitleBuilder { titleBar.createTitleText("设置") }
            // The left slot holds a back button wired to this activity's back handler.
            titleBar.setLeftBuilder { titleBar.backImageButton { this@SettingActivity.onBackClickListener(this) } }
            titleBar.createView(AnkoContext.create(pageLayout.context))
        }
        // The callback binds the inflated data view and attaches the adapter. Fixed size is
        // declared because the item list never changes after it is built.
        pageLayout.setDataLayout(R.layout.recycler_view) { view ->
            pageLayout.dataView?.let { binding = RecyclerViewBinding.bind(it) }
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.setHasFixedSize(true)
        }
        // Swipe-back container wrapping the page, attached to the Anko context
        val context = AnkoInternals.getContext(ankoContext)
        AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ankoContext), 0)
        // The page view is added inside the swipe-back layout, and that layout becomes the content
        // view.
        val group: ViewGroup = SodaSwipeBackLayout(context)
        group.addView(pageLayout.createView(ankoContext))
        AnkoInternals.addView(ankoContext, group)
        setContentView(group)
        pageLayout.showData()
        AppUtils.setNavBarBlack(this)

        // The monitor must be bound to this activity before the logout path can pause it.
        player = MusicPlaybackMonitor()
        player?.bind(this)
    }

    /**
     * Dismissing the loading dialog fires its dismiss listener, which clears disposable and drops
     * any pending subscriptions. The cancel listener is cleared first.
     */
    override fun onDestroy() {
        DialogUtils.dismissDialog(this)
        loadingDialog?.setOnCancelListener(null)
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Uses each item's type as the view type: 0 builds a decoration row, and every other value
     * builds a setting row. Only setting rows receive data when bound.
     */
    class SettingAdapter(private val items: List<SettingItem>, private val listener: OnItemClickListener<Int?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is SettingItemViewHolder) {
                // getOrNull yields null for an index past the list, and bindItem then leaves the
                // view as it is.
                holder.bindItem(items.getOrNull(position))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                DecorationViewHolder.createView(parent)
            } else {
                SettingItemViewHolder.createView(parent, listener)
            }
        }
    }

    class DecorationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun createView(parent: ViewGroup): DecorationViewHolder {
                val view = StatusBarUtils.inflateView(R.layout.setting_decoration_item, parent)
                return DecorationViewHolder(view)
            }
        }
    }

    /**
     * Keeps the last bound item so a click can report its type with the current layoutPosition.
     * Before any item is bound, a click only goes to the analytics tracker.
     */
    class SettingItemViewHolder(itemView: View, private val listener: OnItemClickListener<Int?>) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun createView(parent: ViewGroup, listener: OnItemClickListener<Int?>): SettingItemViewHolder {
                val view = StatusBarUtils.inflateView(R.layout.setting_item, parent)
                return SettingItemViewHolder(view, listener)
            }
        }

        private var item: SettingItem? = null

        init {
            itemView.setOnClickListener { view ->
                val type = item?.type
                type?.let { listener.onItemClick(this.layoutPosition, it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * Works only when the item view is a TextView. It sets the title, the colour and a start
         * icon resolved from the item's theme attribute. Logout (8) gets no end drawable. About
         * (6) shows the red dot while its tip is pending, and every other row shows the arrow.
         */
        fun bindItem(item: SettingItem?) {
            this.item = item
            (itemView as? TextView)?.apply {
                item?.let {
                    setText(it.title)
                    setTextColor(ContextCompat.getColor(context, it.color))
                    val settingMorePaddingIcon = context.resolveThemeAttr(it.iconAttr)
                    if (item.type == 8) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(settingMorePaddingIcon, 0, 0, 0)
                    } else {
                        if (item.type == 6 && shouldShowSettingTip(context)) {
                            val settingMoreWithPoint = context.resolveThemeAttr(R.attr.setting_more_with_point)
                            setCompoundDrawablesRelativeWithIntrinsicBounds(settingMorePaddingIcon, 0, settingMoreWithPoint, 0)
                        } else {
                            val settingMoreArrow = context.resolveThemeAttr(R.attr.setting_more_arrow)
                            setCompoundDrawablesRelativeWithIntrinsicBounds(settingMorePaddingIcon, 0, settingMoreArrow, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Instances come only from the companion. type is both the view type and the action code;
     * iconAttr is a theme attribute resolved at bind time; title and color are resource ids.
     */
    class SettingItem private constructor(val type: Int, val iconAttr: Int, val title: Int, val color: Int) {
        companion object {
            /**
             * Type 0 sends this item to DecorationViewHolder, which reads none of the other
             * fields. The same instance appears several times in the list.
             */
            private val spacerItem = SettingItem(0, 0, 0, 0)

            private val pushItem = SettingItem(1, R.attr.setting_icon_push_notification, R.string.setting_message, R.color.setting_item_text_color)

            private val privacyItem = SettingItem(2, R.attr.setting_icon_privacy, R.string.setting_privacy, R.color.setting_item_text_color)

            private val accountItem = SettingItem(3, R.attr.setting_icon_account, R.string.setting_account, R.color.setting_item_text_color)

            private val darkItem = SettingItem(12, R.attr.setting_icon_dark, R.string.setting_dark, R.color.setting_item_text_color)

            private val helpItem = SettingItem(4, R.attr.setting_icon_help, R.string.setting_help, R.color.setting_item_text_color)

            private val questionItem = SettingItem(13, R.attr.setting_icon_question_answer, R.string.setting_question_answer, R.color.setting_item_text_color)

            private val clearCacheItem = SettingItem(5, R.attr.setting_icon_clear_cache, R.string.setting_clear_memory, R.color.setting_item_text_color)

            private val aboutItem = SettingItem(6, R.attr.setting_icon_about, R.string.setting_about, R.color.setting_item_text_color)

            private val shareItem = SettingItem(7, R.attr.setting_icon_share, R.string.setting_share, R.color.setting_item_text_color)

            private val logoutItem = SettingItem(8, R.attr.setting_icon_quit, R.string.setting_logout, R.color.coral)

            private val switchHostItem = SettingItem(9, R.attr.setting_icon_quit, R.string.setting_switch_host, R.color.vibrant_blue)

            private val testItem = SettingItem(10, R.attr.setting_icon_quit, R.string.setting_test_class, R.color.vibrant_blue)

            /**
             * Filled once, when the companion is first initialised. The SDK check and
             * isMeetUpShown are read only then, and the list stays the same for the rest of the
             * process.
             */
            private val items = mutableListOf<SettingItem>()

            @JvmStatic
            fun getItems(): List<SettingItem> = items

            init {
                items.add(pushItem)
                items.add(privacyItem)
                items.add(accountItem)
                // The dark mode row appears only on Android 9 (API 28) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    items.add(darkItem)
                }
                items.add(spacerItem)
                items.add(helpItem)
                // The question and answer row appears only when AppPrefs.isMeetUpShown() is true
                // at build time.
                if (AppPrefs.isMeetUpShown()) {
                    items.add(questionItem)
                }
                items.add(spacerItem)
                items.add(clearCacheItem)
                items.add(aboutItem)
                items.add(shareItem)
                items.add(spacerItem)
                items.add(logoutItem)
            }
        }
    }
}
