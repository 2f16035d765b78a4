/*
 * Shows an account settings page with the user's id, mobile number and WeChat binding state, and
 * lets the user bind or unbind WeChat. onCreate registers header, offline and data builders on a
 * PageLayout, wraps it in a swipe-back layout, then calls loadUserBindings. That call shows the
 * empty state while it fetches the bind list; on success it stores boundApps and shows data, and
 * on failure it shows the offline view, which retries when tapped. Binding sends a WeChat auth
 * request, and the bind data later arrives through onNewIntent. Unbinding goes through a
 * confirmation dialog. All subscriptions are added to disposable, which is created with this
 * activity.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import app.login.AccountManager
import app.analytics.TrackEvents
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.UserBindApp
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.ui.status.onBackClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.util.SpanBuilder
import app.binding.ContactInfoBinding

class SettingAccountActivity : AppCompatActivity() {

    /**
     * Stays null until the data builder binds the inflated view, so every view update uses safe
     * calls and does nothing while the empty or offline state is showing.
     */
    private var binding: ContactInfoBinding? = null

    private lateinit var rootLayout: PageLayout

    private lateinit var disposable: AndroidDisposable

    private lateinit var wxAPI: IWXAPI

    /**
     * Only the first element is read; it decides the WeChat status and nickname. Null until a
     * fetch or bind call succeeds.
     */
    private var boundApps: List<UserBindApp>? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Copied from the first bound app's status. It decides whether a tap on the WeChat row unbinds
     * or starts auth, and which texts updateWechatStatus writes.
     */
    private var bound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

         // These builders are lambdas handed to PageLayout; they do not build views at this point.
         rootLayout= PageLayout().apply{
            setHeaderBuilder {
                TitleBar().apply {
                    setTitleBuilder { createTitleText("帐号设置") }
                    setLeftBuilder { backImageButton { this@SettingAccountActivity.onBackClickListener(this) } }
                }.createView(AnkoContext.create(context))
            }

            setOfflineBuilder {
                val offlineLayout = AnkoContext.create(context).linearLayout {
                    val logoLayout = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT)
                    logoLayout.gravity = Gravity.CENTER
                    layoutParams = logoLayout

                    setPadding(context.dip(64), context.dip(64), context.dip(64), context.dip(64))

                    textView {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        gravity            = Gravity.CENTER
                        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                        compoundDrawablePadding = context.dip(8)
                        text      = "网络异常，加载失败"
                        textColorResource = R.color.warm_grey
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                    }
                    textView {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = context.dip(6)
                            gravity = Gravity.CENTER
                        }
                        text = "重试"
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.soda_blue_day_night
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                    }
                }
                // Tapping anywhere on the offline view retries loading
                offlineLayout.setOnClickListener {
                    loadUserBindings()
                }
                offlineLayout
            }

            // This builder reads boundApps, which is why loadUserBindings stores the list before
            // calling showData.
            setDataLayout(R.layout.setting_account_layout) {
                dataView?.let { view -> binding = ContactInfoBinding.bind(view) }
                val liveData = AccountManager.userInfoLiveData
                // The observer is bound to this activity's lifecycle. The id text is singleId when
                // it is non-empty, otherwise id as a string; for example, singleId "" with id 42
                // shows "42". A null response sets both texts to null.
                liveData.observe(this@SettingAccountActivity, Observer { loginInfoResponse ->
                    binding?.tvContent?.text = loginInfoResponse?.run { singleId.takeUnless { it.isNullOrEmpty() } ?: id.toString() }
                    binding?.tvMobile?.text = loginInfoResponse?.mobile
                })
                // A null or empty list counts as unbound. Otherwise the first entry supplies both
                // the bound flag and the nickname.
                if (boundApps.isNullOrEmpty()) {
                    bound = false
                    updateWechatStatus(null)
                } else {
                    val app = boundApps!![0]
                    bound = app.status
                    updateWechatStatus(app.uName)
                }
                binding?.reference?.setOnClickListener {
                    SettingChangeMobileActivity.start(this@SettingAccountActivity)
                }
                binding?.layoutWechat?.setOnClickListener {
                    // When bound, a tap first asks for confirmation. When unbound, a tap starts
                    // authorization right away.
                    if (bound) {
                        CustomAlertDialog.Builder(this@SettingAccountActivity)
                            .setMessage(R.string.setting_unbind_wechat_tip)
                            .setPositiveButton("解除绑定") { _, _ ->
                                showLoading()
                                TrackEvents.trackAccountSet(false)
                                // On success the state is reset locally, with no new fetch. On
                                // error only the loader is hidden, so bound keeps its old value.
                                disposable.add(
                                    ProfileRepository.unbindApp2()
                                        .subscribe({
                                            loadingDialog?.hide()
                                            wxAPI.unregisterApp()
                                            bound = false
                                            updateWechatStatus(null)
                                        }, {
                                            loadingDialog?.hide()
                                            NetworkErrorHandler.handleErrorWithAppContext(it)
                                        })
                                )
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .show3()
                    } else {
                        TrackEvents.trackAccountSet(true)
                        // Without the WeChat app installed, no request is sent and only a toast
                        // appears.
                        if (wxAPI.isWXAppInstalled) {
                            val req = SendAuth.Req()
                            req.scope = "snsapi_userinfo"
                            // The auth response carries state back, set here to this activity's
                            // class name.
                            req.state = SettingAccountActivity::class.java.name
                            wxAPI.sendReq(req)
                        } else {
                            ToastUtils.showShort("没有安装微信")
                        }
                    }
                }
            }
        }

        // AnkoContext is created with false, so it does not attach the view itself; the swipe-back
        // layout is set as the content view explicitly.
        val ankoContext = AnkoContext.create(this, false)
        val swipeBackLayout = SodaSwipeBackLayout(AnkoInternals.getContext(ankoContext))
        swipeBackLayout.addView(rootLayout.createView(ankoContext))
        AnkoInternals.addView(ankoContext, swipeBackLayout)
        setContentView(swipeBackLayout)
        // disposable and rootLayout must both exist before loadUserBindings runs, since it uses
        // both right away.
        disposable = AndroidDisposable(this)
        // A single SDK handle per activity, used for the install check, the auth request and the
        // unregister after an unbind.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        loadUserBindings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here because elsewhere the dialog is only hidden, and it would otherwise stay
        // tied to a destroyed window.
        loadingDialog?.dismiss()
    }

    /**
     * Bind data delivered to an already running instance comes in here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentData(intent)
    }

    private fun handleIntentData(intent: Intent?) {
        // A missing or empty extra returns without a request or a loading dialog.
        val data = intent?.getStringExtra("extra_data")
        if (!data.isNullOrEmpty()) {
            showLoading()
            disposable.add(
                ProfileRepository.bindApp2(data)
                    .subscribe({ bindApps ->
                        loadingDialog?.hide()
                        // The bind response replaces the stored list, and bound is recomputed from
                        // its first entry by the same rule as the data builder.
                        boundApps = bindApps

                        if (boundApps.isNullOrEmpty()) {
                            bound = false
                            updateWechatStatus(null)
                        } else {
                            val app = boundApps!![0]
                            bound = app.status
                            updateWechatStatus(app.uName)
                        }
                    }, {
                        loadingDialog?.hide()
                        NetworkErrorHandler.handleErrorWithAppContext(it)
                    })
            )
        }
    }

    private fun loadUserBindings(){
        // The empty state shows while the request is pending. An error is reported with the
        // activity as context, then the offline view appears, and tapping it calls this method
        // again.
        rootLayout.showEmpty()
        disposable.add(
            ProfileRepository.getUserBindStatus2()
                .subscribe({ bindApps ->
                    boundApps = bindApps
                    rootLayout.showData()
                }, {
                    NetworkErrorHandler.handleError(this,it)
                    rootLayout.showOffline()
                })
        )
    }

    /**
     * When bound, the nickname is appended in full-width parentheses and colored with
     * day_99_night_88. When unbound, the plain label and a prompt text are shown.
     */
    private fun updateWechatStatus(nickname: String?) {
        if (bound) {
            binding?.tvWechat?.text = SpanBuilder()
                .append("微信")
                .append(" （$nickname）")
                .foregroundColor(ContextCompat.getColor(this, R.color.day_99_night_88))
                .build()
            binding?.tvWechatStatus?.text = "已绑定"
        } else {
            binding?.tvWechat?.text = "微信"
            binding?.tvWechatStatus?.text = "点击绑定"
        }
    }

    private fun showLoading() {
        // The dialog is created once and reused. Callers hide it rather than dismiss it, so later
        // show calls reuse the same instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    companion object Launcher {

        /**
         * A non-null bindJson is stored under the same "extra_data" key that handleIntentData
         * reads; a null value adds no extra.
         */
        fun start(context: Context, bindJson: String? = null) {
            val intent = Intent(context, SettingAccountActivity::class.java)
            if (bindJson != null) {
                intent.putExtra("extra_data", bindJson)
            }
            context.startActivity(intent)
        }

    }
}
