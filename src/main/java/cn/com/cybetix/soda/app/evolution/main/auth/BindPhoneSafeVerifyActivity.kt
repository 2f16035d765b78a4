/*
 * Second step of a login. The screen takes the LoginResponse passed in by createIntent, shows the
 * account's mobile number, sends an SMS code to it and logs in again with the typed code plus the
 * first login's token. The shared SmsCountdown singleton both sends codes and ticks. This activity
 * listens to it only between onResume and onPause, and it redraws the resend hint on each tick.
 * Requests run on an AndroidDisposable bound to the activity. A successful login resets the
 * countdown and hands control to LoginNavigator.
 */
package cn.com.cybetix.soda.app.evolution.main.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import app.binding.OtherAppBindPhoneSafeVerifyBinding
import app.braderex.SmsCountdown
import app.login.AccountManager
import app.text2.getColorCompat
import app.util.KeyboardUtils
import app.util.SpanBuilder
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.response.LoginResponse
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.LoginNavigator
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.network.ApiException
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 安全验证：微信登录（token type 21）后，用已绑定的手机号收验证码再登录
 */
class BindPhoneSafeVerifyActivity : AppCompatActivity(), SmsCountdown.TickListener {

    companion object {
        private const val EXTRA_DATA = "extra_data"

        fun createIntent(context: Context, response: LoginResponse): Intent {
            val intent = Intent(context, BindPhoneSafeVerifyActivity::class.java)
            // The response travels as a parcelable extra and is read back with getParcelableExtra
            // in onCreate.
            intent.putExtra(EXTRA_DATA, response)
            return intent
        }
    }

    private lateinit var binding: OtherAppBindPhoneSafeVerifyBinding
    private lateinit var disposable: AndroidDisposable
    private var loadingDialog: LoadingDialog? = null
    private var mobile = ""
    private var loginResponse: LoginResponse? = null

    /**
     * Asks for a code for the account's number; the type is the token's type (21), as
     * BindPhoneActivity sends 11 for the type-11 token.
     */
    private val resendSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            requestSmsCode()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the link gets this colour but not the base class's default
            // underline.
            ds.color = this@BindPhoneSafeVerifyActivity.getColorCompat(R.color.vibrant_blue)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginResponse = intent.getParcelableExtra(EXTRA_DATA)
        // Without the response there is no number or token to verify, so the screen closes before
        // anything is inflated.
        if (loginResponse == null) {
            finish()
            return
        }
        mobile = loginResponse?.mobile.orEmpty()
        binding = OtherAppBindPhoneSafeVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = AndroidDisposable(this)
        binding.tvContent.text = mobile
        binding.btnBack.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Stays disabled until the text watcher sees at least 4 characters.
        binding.btnOk.isEnabled = false
        binding.btnOk.setOnClickListener {
            submit()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Makes the keyboard's action key GO, which the editor listener below turns into a tap on
        // OK.
        binding.edContent.imeOptions = EditorInfo.IME_ACTION_GO
        // The code is sent on arrival unless the shared countdown still blocks a new one.
        if (SmsCountdown.getInstance().remainingTime <= 0) {
            requestSmsCode()
        }
        binding.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Same rule as SMSVerifyActivity: a code has at least 4 characters.
                binding.btnOk.isEnabled = s.toString().length >= 4
            }
        })
        binding.edContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // Submits only when OK is enabled, so a short code is ignored. The GO action is
                // consumed either way.
                if (binding.btnOk.isEnabled) binding.btnOk.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Logs in with the code, sending the WeChat token's type and access token as the proof of this
     * second step; then continues like every other login.
     */
    private fun submit() {
        binding.tvError.visibility = View.INVISIBLE
        val code = binding.edContent.text.toString()
        // An empty code shows the empty-code message under the field and does not call the server.
        if (StringUtils.isEmpty(code)) {
            binding.tvError.setText(R.string.sms_code_null)
            binding.tvError.visibility = View.VISIBLE
            return
        }
        val response = loginResponse ?: return
        showLoading()
        disposable.add(
            AccountManager.loginWithCode(
                this,
                mobile,
                code,
                response.regMode.orEmpty(),
                null,
                response.token.type,
                response.token.accessToken
            ).subscribe({
                // The countdown is reset on success so the next verification can request a code at
                // once.
                loadingDialog?.hide()
                SmsCountdown.getInstance().reset()
                LoginNavigator.navigateAfterLogin(this, it)
            }, { error ->
                loadingDialog?.hide()
                // ApiException code 10009 is shown under the field as a wrong code. Any other
                // failure goes to the shared network error handler.
                if (error is ApiException && error.code == 10009) {
                    binding.tvError.setText(R.string.sms_code_error)
                    binding.tvError.visibility = View.VISIBLE
                } else {
                    NetworkErrorHandler.handleError(this, error)
                }
            })
        )
    }

    override fun onResume() {
        super.onResume()
        // Ticks that arrive while the screen is paused are not delivered here; the hint is redrawn
        // on the first tick after resuming.
        SmsCountdown.getInstance().addListener(this)
    }

    override fun onPause() {
        super.onPause()
        SmsCountdown.getInstance().removeListener(this)
    }

    /**
     * Focus and the keyboard are requested once the window's enter animation has finished.
     */
    override fun onEnterAnimationComplete() {
        binding.edContent.requestFocus()
        KeyboardUtils.showKeyboard(binding.edContent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog does not outlive the activity's window.
        loadingDialog?.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
        // While time remains, the hint joins the three timer strings and shows the seconds part in
        // blue; 42500 ms shows 42 because the division truncates. At zero the hint becomes the
        // sms_send_tag text, made clickable through resendSpan.
        if (millisUntilFinished > 0) {
            binding.tvTag.text = SpanBuilder().append(getString(R.string.sms_send_timer_1))
                .append(getString(R.string.sms_send_timer_2, millisUntilFinished / 1000))
                .color(getColorCompat(R.color.vibrant_blue))
                .append(getString(R.string.sms_send_timer_3))
                .build()
        } else {
            binding.tvTag.text = SpanBuilder().append(getString(R.string.sms_send_tag)).clickable(resendSpan).build()
            // LinkMovementMethod is what passes taps on the text to the ClickableSpan.
            binding.tvTag.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun requestSmsCode() {
        val type = 21
        // Success needs no handling here because the countdown's ticks redraw the hint. A failure
        // goes to the network error handler.
        disposable.add(
            SmsCountdown.getInstance().requestSmsCode(mobile, type)
                .subscribe({ }) { NetworkErrorHandler.handleError(this, it) }
        )
    }

    private fun showLoading() {
        // Created on the first submit and reused for later ones.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }
}
