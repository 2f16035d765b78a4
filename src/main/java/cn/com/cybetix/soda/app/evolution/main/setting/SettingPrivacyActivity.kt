/*
 * Builds a settings page in code with two switch rows and one link row, and keeps the rows' value
 * labels in step with the account setting. onStart fills the labels from the cached setting, or
 * fetches one when nothing is cached. A tap on a switch row opens a two-choice dialog through
 * choose. choose uploads a changed copy of the cached setting and repaints the labels from the
 * server's reply. populate and choose only touch the two label fields kept from row.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.account.fetchNotificationSetting
import app.account.getNotificationSetting
import app.account.uploadNotificationSetting
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.ui.status.onBackClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.VisitorSettingEvent
import cn.com.cybetix.soda.app.evolution.main.setting.entity.NotificationSetting
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * Privacy settings (settings item 2, and the visitor page's "访客设置"): whether others may find me by
 * my phone number, whether my visitors are recorded, and the blacklist. The two switches are fields
 * of the account's NotificationSetting (1 on, 0 off) and are uploaded whole, like the notification
 * screen does; a visitor change is posted as a sticky VisitorSettingEvent for ProfileVisitorActivity.
 */
class SettingPrivacyActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SettingPrivacyActivity::class.java)
    }

    private val disposables = AndroidDisposable(this)
    private lateinit var rootLayout: PageLayout
    private var findMeValue: TextView? = null
    private var visitorValue: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The header is a title bar whose back button calls onBackClickListener on this activity.
        rootLayout = PageLayout().apply {
            setHeaderBuilder {
                TitleBar().apply {
                    setTitleBuilder { createTitleText(getString(R.string.setting_privacy)) }
                    setLeftBuilder {
                        backImageButton {
                            this@SettingPrivacyActivity.onBackClickListener(this)
                        }
                    }
                }.createView(AnkoContext.create(context))
            }
        }
        val swipeBackLayout = SodaSwipeBackLayout(this)
        swipeBackLayout.addView(rootLayout.createView(AnkoContext.create(this)))
        rootLayout.dataView = AnkoContext.create(this).verticalLayout {
            // row returns the value TextView, which is kept so populate can set its label later.
            // The click runs choose with a getter and a copier for one field of the setting.
            findMeValue = row("通过手机号找到我") {
                choose("通过手机号找到我", { it.privateMobileFindMe }) { setting, on -> setting.copy(privateMobileFindMe = on) }
            }
            visitorValue = row("访客记录") {
                choose("访客记录", { it.visitor }) { setting, on -> setting.copy(visitor = on) }
            }
            // The blacklist row shows no value, so the TextView it returns is discarded.
            row("黑名单") { SettingBlackListActivity.start(this@SettingPrivacyActivity) }
        }
        setContentView(swipeBackLayout)
        rootLayout.showData()
        StatusBarUtils.updateStatusBarTheme(this)
    }

    override fun onStart() {
        super.onStart()
        // populate returns Unit, so when a cached setting exists the ?: branch is never reached
        // and no request is made. The fetch runs only when nothing is cached, and its disposable
        // is tracked.
        getNotificationSetting(this)?.let(this::populate) ?: fetchNotificationSetting(this)
                .subscribe(this::populate) { NetworkErrorHandler.handleError(this, it) }
                .let(disposables::add)
    }

    /**
     * value is assigned inside the builder blocks, which run before the return, so value!! holds
     * once linearLayout has finished.
     */
    private fun LinearLayout.row(title: String, onClick: () -> Unit): TextView {
        var value: TextView? = null
        linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dip(16), dip(16), dip(16), dip(16))
            textView(title) {
                textColorResource = R.color.setting_item_text_color
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            }.lparams(0, LinearLayout.LayoutParams.WRAP_CONTENT) { weight = 1f }
            value = textView {
                textColorResource = R.color.day_44_night_88
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            setOnClickListener { onClick() }
        }
        return value!!
    }

    /**
     * Only 1 reads as on; 0 and any other value read as off.
     */
    private fun label(on: Int) = if (on == 1) "开启" else "关闭"

    private fun populate(setting: NotificationSetting) {
        findMeValue?.text = label(setting.privateMobileFindMe)
        visitorValue?.text = label(setting.visitor)
    }

    private fun choose(
            title: String,
            field: (NotificationSetting) -> Int,
            change: (NotificationSetting, Int) -> NotificationSetting
    ) {
        // Without a cached setting the tap does nothing.
        val setting = getNotificationSetting(this) ?: return
        val labels = arrayOf("开启", "关闭")
        // Dialog index 0 means on and index 1 means off. Example: visitor 1 preselects index 0.
        val current = if (field(setting) == 1) 0 else 1
        AlertDialog.Builder(this, R.style.systemAlertDialog)
                .setTitle(title)
                .setSingleChoiceItems(labels, current) { dialog, which ->
                    dialog.dismiss()
                    // Choosing the item that is already selected only dismisses the dialog.
                    // Example: with visitor 1, picking index 1 gives on 0, and the upload sends a
                    // copy with visitor 0.
                    if (which != current) {
                        val on = if (which == 0) 1 else 0
                        uploadNotificationSetting(this, change(setting, on))
                                .subscribe({
                                    populate(it)
                                    // The reply is compared with the setting read before the
                                    // dialog opened, so the sticky event is posted only when the
                                    // visitor switch really changed, not on a find-me change.
                                    if (it.visitor != setting.visitor) {
                                        EventBus.getDefault().postSticky(VisitorSettingEvent(it.visitor))
                                    }
                                }, { NetworkErrorHandler.handleError(this, it) })
                                .let(disposables::add)
                    }
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }
}
