/*
 * Runs the phone-number login/registration screen: the user picks a country code, enters a number
 * and requests an SMS code, or signs in through WeChat authorization. A valid number enables the
 * send button; sending first checks a shared countdown and the agreement checkbox, then opens the
 * SMS verification screen with the server's reply. A WeChat result comes back as a string extra,
 * in onCreate or onNewIntent. handleIntent exchanges that extra through AccountManager and routes
 * to phone binding, safe verification or the post-login path, depending on the returned token
 * type. All Rx subscriptions are added to one AndroidDisposable tied to this activity.
 */
package cn.com.cybetix.soda.app.evolution.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.account.AccountPrefs
import app.analytics.TrackEvents
import app.bootstrap.HostEnvironment
import app.binding.LoginActivityBinding
import app.braderex.PhoneUtils
import app.braderex.SmsCountdown
import app.login.AccountManager
import app.text2.AppUtils
import app.util.KeyboardUtils
import app.util.SpanBuilder
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.response.SMSResponse
import cn.com.cybetix.soda.app.evolution.main.auth.BindPhoneActivity
import cn.com.cybetix.soda.app.evolution.main.auth.BindPhoneSafeVerifyActivity
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.WebActivity
import cn.com.cybetix.soda.app.utils.ColorUtils
import cn.com.cybetix.soda.app.utils.LoginNavigator
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.network.ApiException
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException

class LoginActivity : AppCompatActivity() {
    /**
     * First window insets seen once the reference layout has been laid out; it stays null until
     * then and is never replaced afterwards.
     */
    private var windowInsets: WindowInsetsCompat? = null
    /**
     * Passed to the SMS request as 1 when true and 0 when false, and into the tracking and
     * verify-screen calls; the two radio listeners set it.
     */
    private var isRegisterMode = false
    private lateinit var disposable: AndroidDisposable
    private lateinit var binding: LoginActivityBinding
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setNavBarBlack(this)


        // 透明状态栏，导航栏图标颜色随背景色调整
        window.statusBarColor = Color.TRANSPARENT
        // Lets the layout draw under the status bar so the transparent color above shows the
        // background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE + View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.apply {
                val flags = systemUiVisibility
                // The navigation bar icons are switched by how dark the white color resource
                // resolves to, so a night theme that darkens it also flips the icons.
                systemUiVisibility = if (ColorUtils.isColorDark(ContextCompat.getColor(this@LoginActivity, R.color.full_white_color))) {
                    flags.and(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
                } else {
                    flags.or(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                }
            }
        }
        disposable = AndroidDisposable(this)

        binding.addressText.text = AccountPrefs.getCountryCode(this)

        val serviceClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(this@LoginActivity,"https://app.service-portal.example/app/agreement/service/use",
                    getString(R.string.login_content_2))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(this@LoginActivity,"https://app.service-portal.example/app/agreement/service/privacy",
                    getString(R.string.login_content_4))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        // The agreement label is built from four string parts, and only the second and fourth
        // parts are clickable and open the agreement pages.
        binding.contentCheck.text = SpanBuilder()
            .append(getText(R.string.login_content_1))
            .append(getText(R.string.login_content_2)).clickable(serviceClickableSpan)
            .append(getText(R.string.login_content_3))
            .append(getText(R.string.login_content_4)).clickable(privacyClickableSpan).build()

        // Without LinkMovementMethod the ClickableSpans render but never receive taps.
        binding.contentCheck.movementMethod = LinkMovementMethod.getInstance()

        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false)
        // The WeChat button stays INVISIBLE rather than GONE when the app is missing, so it keeps
        // its space in the layout.
        if (wxApi?.isWXAppInstalled == true) {
            // 已安装
            binding.wechatButton.visibility = View.VISIBLE
        } else {
            // 未安装
            binding.wechatButton.visibility = View.INVISIBLE
        }
        handleIntent(intent)
        // The insets listener is installed only after the first global layout pass, and this
        // one-shot layout listener then removes itself.
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                ViewCompat.setOnApplyWindowInsetsListener(binding.container) { _, windowInsets ->
                    var activeWindowInsets: WindowInsetsCompat? = null
                    // Insets are kept only once referenceLayout has been laid out; earlier
                    // dispatches leave the field null, so a later dispatch can still fill it.
                    if (ViewCompat.isLaidOut(binding.referenceLayout)) {
                        activeWindowInsets = windowInsets
                    }
                    if (this@LoginActivity.windowInsets == null) {
                        this@LoginActivity.windowInsets = activeWindowInsets
                        // Relayout runs only on the dispatch that first fills the field; later
                        // dispatches skip it.
                        binding.referenceLayout.requestLayout()
                    }
                    // The insets are consumed here, so child views of the container do not get the
                    // system window insets.
                    windowInsets.consumeSystemWindowInsets()
                }
                binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        binding.tagText.setOnClickListener { view ->
            WebActivity.start(
                this,
                "${HostEnvironment.getWebHost()}app/soda/help",
                null
            )
        }

        binding.registerRadio.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                compoundButton.setTypeface(Typeface.DEFAULT_BOLD)
                compoundButton.setTextColor(ContextCompat.getColor(this, R.color.full_black_color))
                isRegisterMode = false
            } else {
                compoundButton.setTypeface(Typeface.DEFAULT)
                compoundButton.setTextColor(ContextCompat.getColor(this, R.color.day_66_night_88))
            }
        }
        binding.loginRadio.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                compoundButton.setTypeface(Typeface.DEFAULT_BOLD)
                compoundButton.setTextColor(ContextCompat.getColor(this, R.color.full_black_color))
                isRegisterMode = true
            } else {
                compoundButton.setTypeface(Typeface.DEFAULT)
                compoundButton.setTextColor(ContextCompat.getColor(this, R.color.day_66_night_88))
            }
        }
        binding.addressText.setOnClickListener {
            startActivityForResult(
                PhoneCountryActivity.createIntent(
                    this
                ), 11
            )
        }
        binding.okButton.setOnClickListener {
            // The countdown is shared through getInstance, so a code requested earlier still
            // blocks a new one; remainingTime is in milliseconds, e.g. 45000 shows 45.
            val remainingTime = SmsCountdown.getInstance().remainingTime
            if (remainingTime > 0) {
                ToastUtils.showShort(getString(R.string.sms_send_timer_4, remainingTime / 1000))
                // A blocked click is still tracked, with false as the second argument.
                TrackEvents.trackClickSmsCode(isRegisterMode, false)
                return@setOnClickListener
            }
            if (!binding.contentCheck.isChecked) {
                ToastUtils.showShort("请先阅读并同意协议")
                return@setOnClickListener
            }
            val areaCode = binding.addressText.text.toString()
            val mobileNumber = binding.edContent.text.toString()
            // Numbers shorter than three characters return silently; this also keeps the substring
            // call below from going out of bounds.
            if (StringUtils.isEmpty(mobileNumber) || mobileNumber.length < 3) {
                return@setOnClickListener
            }
            // 997开头的号码不拼接区号
            if ("997" == mobileNumber.substring(0, 3)) {
                // An empty area code means areaCode + mobileNumber in sendSmsCode is just the
                // number itself, e.g. "997123456".
                sendSmsCode("", mobileNumber, isRegisterMode)
            } else {
                sendSmsCode(areaCode, mobileNumber, isRegisterMode)
            }
            TrackEvents.trackClickSmsCode(isRegisterMode, true)
        }

        binding.wechatButton.setOnClickListener {
            // The install check is repeated here because the button is only hidden, not removed.
            if (wxApi!!.isWXAppInstalled) {
                if (!binding.contentCheck.isChecked) {
                    ToastUtils.showShort("请先阅读并同意协议")
                    return@setOnClickListener
                }


                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                // The package name goes in the state field of the authorization request.
                req.state = packageName
                wxApi!!.sendReq(req)
            } else {
                // 提示用户未安装微信
                ToastUtils.showShort("没有安装微信")
            }

        }


        binding.edContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val phone = editable.toString()
                val countryPhoneCode = binding.addressText.text.toString()
                // The button's enabled state follows every edit; when a number becomes valid, the
                // keyboard is hidden automatically.
                binding.okButton.isEnabled =
                    PhoneUtils.isValidPhone(phone, countryPhoneCode)
                if (binding.okButton.isEnabled) {
                    KeyboardUtils.hideSoftInput(this@LoginActivity)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.edContent.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                val phone = binding.edContent.text.toString()
                val countryPhoneCode = binding.addressText.text.toString()
                // The same validity check as the watcher guards the IME "go" action, so an invalid
                // number does nothing on enter.
                if (PhoneUtils.isValidPhone(phone, countryPhoneCode
                    )) {
                    binding.okButton.performClick()
                }
            }
            // Returning false leaves the editor's default handling of the action in place.
            false
        }
    }

    /**
     * Does nothing for a null intent. A missing or empty "extra_data" string is recorded as an
     * unsuccessful WeChat authorization. This includes a plain launch through start. A non-empty
     * value is sent to AccountManager.verifyCode behind a loading dialog.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // 获取intent传递的数据
            val data = intent.getStringExtra("extra_data")
            if (!StringUtils.isEmpty(data)) {
                val loading = LoadingDialog(this).apply {
                    show()
                }
                // The loading dialog is dismissed in both the success and the error callbacks, so
                // it never outlives the request.
                disposable += AccountManager.verifyCode(this, data!!).subscribe({
                    val loginResponse = it
                    val loginToken = loginResponse.token
                    loading.dismiss()
                    // Token type 11 leads to the phone-binding screen with tracking route data,
                    // and type 21 leads to safe verification. Any other type, or a null token,
                    // goes through the normal post-login navigation.
                    if (loginToken != null && loginToken.type == 11) {
                        val routeData = TrackEvents.createLoginRouteData(false)
                            TrackEvents.trackWechatAuthorize(routeData, true)
                            val nextIntent = BindPhoneActivity.createIntent(this, loginResponse)
                            routeData.putIntoIntent(nextIntent)
                            startActivity(nextIntent)
                    } else if (loginToken != null && loginToken.type == 21) {
                        val nextIntent = BindPhoneSafeVerifyActivity.createIntent(this, loginResponse)
                        startActivity(nextIntent)
                    } else {
                        TrackEvents.trackLoginSignupStart(
                            TrackEvents.createLoginRouteData(true),
                            "wechatBind"
                        )
                        LoginNavigator.navigateAfterLogin(this, loginResponse)
                    }
                }, { throwable ->
                    loading.dismiss()
                    NetworkErrorHandler.handleError(this, throwable)
                })
            } else {
                TrackEvents.trackWechatAuthorize(
                    TrackEvents.createLoginRouteData(false),
                    false
                )
            }
        }
    }

    /**
     * An intent delivered to an existing instance gets the same handling as the launch intent, so
     * a second authorization result is also processed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Back sends the user to the home screen instead of finishing, so this activity stays in its
     * task.
     */
    override fun onBackPressed() {
        // 返回主屏幕
        val intent = Intent().apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_HOME)
        }
        // A failed home launch is only logged, and the activity stays in place.
        try {
            startActivity(intent)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the code for areaCode + mobileNumber; the isRegisterMode parameter shadows the
     * field, so the error retries below can flip the mode for a single request. On success it
     * opens SMS verification for a result with request code 12, carrying the server's invitation
     * flag and registerMode.
     */
    private fun sendSmsCode(areaCode: String, mobileNumber: String, isRegisterMode: Boolean) {
        val loading = LoadingDialog(this).apply {
            show()
        }
        disposable += SmsCountdown.getInstance().requestSmsCode(areaCode + mobileNumber, if (isRegisterMode) 1 else 0).subscribe({
            val smsResponse: SMSResponse = it
            loading.dismiss()
            // The verify screen gets both the local flag and the registerMode that the server
            // returned.
            val registerMode = smsResponse.registerMode
            val routeData = TrackEvents.createLoginRouteData(isRegisterMode)
            TrackEvents.trackLoginSignupStart(routeData, "phone")
            startActivityForResult(
                routeData.putIntoIntent(
                    SMSVerifyActivity.createIntent(
                        this,
                        areaCode,
                        mobileNumber,
                        isRegisterMode,
                        smsResponse.isInvitation,
                        registerMode
                    )
                ), 12
            )
        }, {
            loading.dismiss()
            if (it is ApiException) {
                // Error 10012 shows a confirm-only dialog that resends with the flag true. Errors
                // 10015 and 10016 offer cancel or a resend with the flag false. Other API codes go
                // to the shared network error handler.
                when (it.code) {
                    10012 -> CustomAlertDialog.Builder(this)
                        .setMessage(R.string.sms_send_error_has_register)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            sendSmsCode(
                                areaCode,
                                mobileNumber,
                                true
                            )
                        }.show3()

                    10015, 10016 -> CustomAlertDialog.Builder(this)
                        .setMessage(R.string.sms_send_error_no_register)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.register_new) { _, _ ->
                            sendSmsCode(
                                areaCode,
                                mobileNumber,
                                false
                            )
                        }.show3()

                    else -> NetworkErrorHandler.handleError(this, it)
                }
            } else if (it is IOException) {
                // Non-API I/O failures get a generic network toast, and any other error shows its
                // own message.
                ToastUtils.showShort(R.string.error_net_io_exception)
            } else {
                ToastUtils.showShort(it.message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the country picker result, request code 11, is handled here. The chosen code
        // replaces the label, and the send button is revalidated, since a number valid under one
        // code may not be valid under another.
        if (requestCode == 11 && resultCode == AppCompatActivity.RESULT_OK) {
            val countryCode = PhoneCountryActivity.getExtraData(data)
            binding.addressText.text = countryCode
            binding.okButton.isEnabled = PhoneUtils.isValidPhone(binding.edContent.text.toString(), countryCode)
        }
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK drops every
            // activity already in the target task, so the login screen becomes the only screen.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /**
         * 启动登录页面，并携带传递的数据
         * @param context 上下文
         * @param data 传递的数据
         */
        fun startWithData(context: Context, data: String?) {
            // Unlike start, no flags are set here, so the context passed in must be able to launch
            // an activity directly.
            val intent = Intent(context, LoginActivity::class.java)
            // 将数据添加到intent中
            if (data != null) {
                // A null value leaves the extra out, and handleIntent then treats it as an
                // unsuccessful authorization.
                intent.putExtra("extra_data", data)
            }
            context.startActivity(intent)
        }
    }
}
