/*
 * Confirms a phone number by SMS code, then either logs the user in or, when registering, verifies
 * the phone (with an invitation code if one is required) and opens the gender step. Launch values
 * come in a parcelable VerifyData built by createIntent; onCreate reads it and finishes without
 * it, so later code unwraps data with !!. Text watchers recompute isFormValid to enable the submit
 * button, and submit branches on the login flag. The shared SmsCountdown singleton drives the
 * resend prompt through onTick between onResume and onPause, while all network subscriptions live
 * in one CompositeDisposable that onDestroy disposes.
 */
package cn.com.cybetix.soda.app.evolution.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.R
import app.analytics.TrackEvents
import app.binding.SmsBinding
import cn.com.cybetix.soda.app.entity.RegisterData
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.main.register.RegisterGenderActivity
import app.braderex.SmsCountdown
import app.login.AccountManager
import app.text2.AppUtils
import app.text2.getColorCompat
import app.util.KeyboardUtils
import app.util.SpanBuilder
import app.util.StringUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.LoginNavigator
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.network.ApiException
import io.reactivex.disposables.CompositeDisposable
import kotlinx.parcelize.Parcelize

/**
 * 短信验证页面
 */
class SMSVerifyActivity : AppCompatActivity(), SmsCountdown.TickListener {
    /**
     * Immutable launch parameters; invitationRequired only matters when login is false, and
     * regMode is passed through unchanged to login, tracking and registration.
     */
    @Parcelize
    private class VerifyData(
        val countryCode: String,
        val phone: String,
        val login: Boolean,
        val invitationRequired: Boolean,
        val regMode: String
    ) : Parcelable


    /**
     * Assigned in onCreate only after the launch data has been checked.
     */
    private lateinit var binding: SmsBinding

    /**
     * Set from the intent in onCreate, replaced whole by a successful resend, and cleared in
     * onDestroy.
     */
    private var data: VerifyData? = null

    /**
     * Created in onCreate before any listener that adds to it can fire.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Attached to tvTag by onTick once the countdown reaches zero, so the user can only ask for a
     * new code after waiting.
     */
    private val resendSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Relies on onCreate having stored the launch data.
            val data = data!!
            // The number is the country code followed directly by the phone, with no separator;
            // the second argument is 1 for login and 0 for registration.
            disposables!!.add(
                SmsCountdown.getInstance().requestSmsCode(
                    data.countryCode + data.phone,
                    if (data.login) 1 else 0
                ).subscribe(
                    {
                        // VerifyData is immutable, so a new copy is built; only invitationRequired
                        // can change, taken from the server response.
                        this@SMSVerifyActivity.data = VerifyData(
                            data.countryCode,
                            data.phone,
                            data.login,
                            it.isInvitation,
                            data.regMode
                        )
                        // Uses the response flag alone, whereas onCreate also requires a
                        // registration flow before showing the field.
                        setInvitationVisible(it.isInvitation)
                        // Re-evaluated because a changed invitation requirement can make the
                        // current input valid or invalid.
                        binding.btnOk.isEnabled = isFormValid
                    }
                ) { NetworkErrorHandler.handleError(this@SMSVerifyActivity, it) }
            )
        }

        // Sets only the color and skips the superclass, so the span draws without the default link
        // underline.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = this@SMSVerifyActivity.getColorCompat(R.color.vibrant_blue)
        }
    }

    /**
     * Valid means at least 4 code characters; login ignores the invitation field, and registration
     * needs it non-empty only when required. For example "123" fails, "1234" passes in login mode.
     */
    private val isFormValid: Boolean
        get() {
            val code = binding.edContent.text.toString()
            if (StringUtils.isEmpty(code) || code.length < 4) {
                return false
            }
            val data = data!!
            return if (data.login) {
                true
            } else if (data.invitationRequired) {
                !StringUtils.isEmpty(binding.edSearch.text.toString())
            } else true
        }

    /**
     * Calls the superclass back handling directly, bypassing any override in this class.
     */
    private fun onBackClick(v: View?) {
        super.onBackPressed()
    }

    private fun onSubmitClick(v: View?) {
        // Clears both messages first so an error from an earlier attempt never stays on screen.
        binding.tvError.visibility = View.INVISIBLE
        binding.tvError2.visibility = View.INVISIBLE
        val smsCode = binding.edContent.text.toString()
        // An empty code shows an inline error and sends no request.
        if (StringUtils.isEmpty(smsCode)) {
            binding.tvError.setText(R.string.sms_code_null)
            binding.tvError.visibility = View.VISIBLE
            return
        }
        val data = data!!
        if (data.login) {
            // Blocks interaction during the request; both the success and error paths dismiss it.
            val loadingDialog = LoadingDialog(this)
            loadingDialog.show()
            disposables!!.add(
                AccountManager.loginWithCode(this, data.countryCode + data.phone, smsCode, data.regMode)
                    .subscribe(
                        {
                            loadingDialog.dismiss()
                            // Clears the shared countdown so a later screen does not inherit the
                            // running timer.
                            SmsCountdown.getInstance().reset()
                            LoginNavigator.navigateAfterLogin(this@SMSVerifyActivity, it)
                        }
                    ) {
                        loadingDialog.dismiss()
                        if (it is ApiException) {
                            // Error code 10009 is treated as a wrong SMS code and shown inline;
                            // any other failure goes to the shared handler.
                            if (it.code == 10009) {
                                binding.tvError.setText(R.string.sms_code_error)
                                binding.tvError.visibility = View.VISIBLE
                            } else {
                                NetworkErrorHandler.handleError(this@SMSVerifyActivity, it)
                            }
                        } else {
                            NetworkErrorHandler.handleError(this@SMSVerifyActivity, it)
                        }
                    }
            )
        } else {
            // Stays null when no invitation is required, and is sent as null.
            var invitationCode: String? = null
            if (data.invitationRequired) {
                invitationCode = binding.edSearch.text.toString()
                if (StringUtils.isEmpty(invitationCode)) {
                    binding.tvError2.setText(R.string.sms_invitation_null)
                    binding.tvError2.visibility = View.VISIBLE
                    return
                }
            }
            val loadingDialog = LoadingDialog(this)
            loadingDialog.show()
            // The success value is stored as the registration token.
            disposables!!.add(ProfileRepository.verifyPhone(data.countryCode + data.phone, smsCode, invitationCode)
                .subscribe({
                    loadingDialog.dismiss()
                    val registerData = RegisterData().apply {
                        countryCode = data.countryCode
                        phone = data.phone
                        this.smsCode = smsCode
                        this.invitationCode = invitationCode
                        token = it
                        regMode = data.regMode
                    }
                    // Route data is copied from the incoming intent into the next one, so tracking
                    // keeps its origin across screens.
                    val routeData = TrackEvents.RouteData.fromIntent(intent)
                    TrackEvents.trackVerifySms(routeData, data.invitationRequired, data.regMode, null)
                    // Request code 23; onActivityResult finishes this screen whatever the result.
                    RouteNavigator.startIntentForResult(
                        this@SMSVerifyActivity,
                        routeData.putIntoIntent(RegisterGenderActivity.createIntent(this@SMSVerifyActivity, registerData)),
                        23
                    )
                }) {
                    loadingDialog.dismiss()
                    if (it is ApiException) {
                        // 10009 means a wrong SMS code; every other API error is attributed to the
                        // invitation field, using the server's toast text when it is non-empty.
                        if (it.code == 10009) {
                            binding.edContent.requestFocus()
                            binding.tvError.setText(R.string.sms_code_error)
                            binding.tvError.visibility = View.VISIBLE
                        } else {
                            binding.edSearch.requestFocus()
                            if (StringUtils.isEmpty(it.toast)) {
                                binding.tvError2.setText(R.string.sms_invitation_code_error)
                                binding.tvError2.visibility = View.VISIBLE
                            } else {
                                binding.tvError2.text = it.toast
                                binding.tvError2.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        NetworkErrorHandler.handleError(this@SMSVerifyActivity, it)
                    }
                    // Failures are tracked with the error, while success passes null.
                    val routeData = TrackEvents.RouteData.fromIntent(intent)
                    TrackEvents.trackVerifySms(routeData, data.invitationRequired, data.regMode, it)
                })
        }
    }

    /**
     * NEXT moves to the invitation field, and GO submits only if the button is enabled, so the
     * keyboard shortcut keeps the same validation. Handled actions return true to consume the
     * event.
     */
    private fun onContentEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                binding.edSearch.requestFocus()
                KeyboardUtils.showKeyboard(binding.edSearch)
                return true
            }
            EditorInfo.IME_ACTION_GO -> {
                if (binding.btnOk.isEnabled) binding.btnOk.performClick()
                return true
            }
        }
        return false
    }

    /**
     * GO submits only when the form is valid; other actions fall through to default handling.
     */
    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (binding.btnOk.isEnabled) binding.btnOk.performClick()
            return true
        }
        return false
    }

    private fun setInvitationVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the layout height stable when the field toggles.
        val v = if (visible) View.VISIBLE else View.INVISIBLE
        binding.reference.visibility = v
        binding.edSearch.visibility = v
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes on any result from the registration screen, so returning never lands back on
        // this verification step.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch data is checked before inflating so a bad launch never builds the view.
        if (intent == null) {
            finish()
            return
        }
        data = intent.getParcelableExtra<VerifyData>(EXTRA_DATA)
        if (data == null) {
            finish()
            return
        }

        binding = SmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtils.setNavBarBlack(this)

        disposables = CompositeDisposable()

        // Shows the country code immediately followed by the phone number.
        data?.let {
            binding.tvContent.text = it.countryCode
            binding.tvContent.append(it.phone)
        }

        // NEXT only when registering with an invitation, so the keyboard leads to the second
        // field; otherwise GO submits directly.
        data?.let {
            when {
                it.login -> binding.edContent.imeOptions = EditorInfo.IME_ACTION_GO
                it.invitationRequired -> binding.edContent.imeOptions = EditorInfo.IME_ACTION_NEXT
                else -> binding.edContent.imeOptions = EditorInfo.IME_ACTION_GO
            }
        }
        setInvitationVisible(data?.let { !it.login && it.invitationRequired } ?: false)

        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.btnOk.setOnClickListener { onSubmitClick(it) }
        // Each edit to either field re-evaluates the form so the button state stays current.
        binding.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.btnOk.isEnabled = isFormValid
            }
        })
        binding.edContent.setOnEditorActionListener { v, actionId, event ->
            onContentEditorAction(v, actionId, event)
        }

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.btnOk.isEnabled = isFormValid
            }
        })
        binding.edSearch.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests so their callbacks never touch views after destruction.
        disposables?.dispose()
        data = null
    }

    /**
     * Focus and keyboard are also requested in onResume; this repeat is for after the enter
     * transition finishes.
     */
    override fun onEnterAnimationComplete() {
        binding.edContent.requestFocus()
        KeyboardUtils.showKeyboard(binding.edContent)
    }

    override fun onPause() {
        super.onPause()
        // The listener is registered only while resumed, so ticks never update a paused screen.
        SmsCountdown.getInstance().removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        SmsCountdown.getInstance().addListener(this)
        binding.edContent.requestFocus()
        KeyboardUtils.showKeyboard(binding.edContent)
    }

    /**
     * Remaining time is shown in whole seconds by integer division, for example 59500 ms shows 59.
     * Zero or less switches to the resend link.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (millisUntilFinished > 0) {
            binding.tvTag.text = SpanBuilder().append(getString(R.string.sms_send_timer_1))
                .append(getString(R.string.sms_send_timer_2, millisUntilFinished / 1000))
                .color(getColorCompat(R.color.vibrant_blue))
                .append(getString(R.string.sms_send_timer_3))
                .build()
        } else {
            binding.tvTag.text = SpanBuilder().append(getString(R.string.sms_send_tag)).clickable(resendSpan).build()
            // The movement method is needed for taps on the clickable span to be delivered.
            binding.tvTag.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object IntentFactory {
        private const val EXTRA_DATA = "EXTRA_DATA"

        /**
         * Wraps all launch parameters in one parcelable extra, the one onCreate reads back under
         * the same private key.
         */
        fun createIntent(
            context: Context?,
            countryCode: String,
            phone: String,
            login: Boolean,
            invitationRequired: Boolean,
            regMode: String
        ) = Intent(context, SMSVerifyActivity::class.java).apply {
            putExtra(
                EXTRA_DATA,
                VerifyData(
                    countryCode,
                    phone,
                    login,
                    invitationRequired,
                    regMode
                )
            )
        }
    }
}
