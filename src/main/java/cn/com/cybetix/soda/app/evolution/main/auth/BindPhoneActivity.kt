/*
 * Collects a phone number and country code so that a login held in a LoginResponse can be bound to
 * a phone, and requests an SMS code for it. onCreate reads the LoginResponse from the intent, then
 * wires the country picker, the text watcher and the send actions. The OK button's enabled state
 * follows PhoneUtils.isValidPhone for the current number and country, and is rechecked both on
 * each edit and after a country is picked. requestSmsCode checks the shared SmsCountdown first,
 * sends country plus phone, records a tracking event and opens BindPhoneVerifyActivity with the
 * code response and the login response.
 */
package cn.com.cybetix.soda.app.evolution.main.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountPrefs
import app.analytics.TrackEvents
import app.binding.BindPhoneActivityBinding
import app.braderex.PhoneUtils
import app.braderex.SmsCountdown
import app.util.KeyboardUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.response.LoginResponse
import cn.com.cybetix.soda.app.evolution.main.PhoneCountryActivity
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 填写手机号
 */
class BindPhoneActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_DATA = "extra_data"

        /**
         * The response is stored under EXTRA_DATA and read back with getParcelableExtra in
         * onCreate, so it travels as a Parcelable.
         */
        fun createIntent(context: Context, response: LoginResponse): Intent {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra(EXTRA_DATA, response)
            return intent
        }
    }

    private lateinit var binding: BindPhoneActivityBinding
    private lateinit var disposable: AndroidDisposable
    private var loadingDialog: LoadingDialog? = null
    /**
     * Stays null when the intent carries no extra; the success path of requestSmsCode then opens
     * no verify screen.
     */
    private var loginResponse: LoginResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindPhoneActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = AndroidDisposable(this)
        loginResponse = intent.getParcelableExtra(EXTRA_DATA)
        binding.backButton.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The text shown here is the exact prefix that requestSmsCode joins to the number.
        binding.addressText.text = AccountPrefs.getCountryCode(this)
        binding.addressText.setOnClickListener {
            // Request code 21 is the one onActivityResult checks before reading the picked
            // country.
            startActivityForResult(PhoneCountryActivity.createIntent(this), 21)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.edContent.addTextChangedListener(PhoneInputWatcher())
        // GO is always consumed, returning true, even when the number is invalid and nothing is
        // sent; other actions return false and get default handling.
        binding.edContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (PhoneUtils.isValidPhone(
                        binding.edContent.text.toString(),
                        binding.addressText.text.toString()
                    )
                ) {
                    requestSmsCode()
                }
                return@setOnEditorActionListener true
            }
            false
        }
        // This does not validate again; it relies on the button being enabled only for a valid
        // number.
        binding.okButton.setOnClickListener {
            requestSmsCode()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onBackPressed() {
        // The back button also lands here, so leaving always asks first; only the negative button
        // calls super.onBackPressed, and the positive button just closes the dialog.
        CustomAlertDialog.Builder(this)
            .setMessage(R.string.bind_app_abandon)
            .setPositiveButton("继续注册", null)
            .setNegativeButton("放弃") { dialog, which ->
                super.onBackPressed()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .show3()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            val country = PhoneCountryActivity.getExtraData(data)
            binding.addressText.text = country
            // Validity depends on the country as well as the number, so the button state is
            // recomputed with the new country.
            binding.okButton.isEnabled = PhoneUtils.isValidPhone(binding.edContent.text.toString(), country)
        }
    }

    override fun onEnterAnimationComplete() {
        // Waiting for the enter animation to finish means the keyboard opens only once the screen
        // is in place.
        binding.edContent.requestFocus()
        KeyboardUtils.showKeyboard(binding.edContent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is only hidden after a request, so it is dismissed here to release its
        // window.
        loadingDialog?.dismiss()
    }

    private fun requestSmsCode() {
        // The countdown is a singleton, so a code sent from another screen also blocks this one;
        // the value is in milliseconds, so 42000 shows as 42 in the toast.
        val time = SmsCountdown.getInstance().getRemainingTime()
        if (time > 0) {
            ToastUtils.showShort(getString(R.string.sms_send_timer_4, time / 1000))
            return
        }
        showLoading()
        var country = binding.addressText.text.toString()
        val phone = binding.edContent.text.toString()
        // A number shorter than three characters sends no request.
        if (phone.length >= 3) {
            val prefix = phone.substring(0, 3)

            // With this prefix the country text is dropped, so "9971234" is sent as "9971234" and
            // not as country plus number.
            if ("997" == prefix) {
                country = ""
            }
            val type = 11
            disposable.add(
                SmsCountdown.getInstance().requestSmsCode(country + phone, type)
                    .subscribe({ smsCodeResponse ->
                        loadingDialog?.hide()

                        val routeData = TrackEvents.RouteData.fromIntent(intent)
                        // The first argument is true only when the SMS response type is 1; the
                        // session value is taken from the route data on this activity's intent.
                        val dataBindExisting = TrackEvents.createLoginRouteDataWithSession(smsCodeResponse.type == 1, routeData.getSessionValue())
                        TrackEvents.trackLoginSignupStart(dataBindExisting, "wechat")

                        loginResponse?.let { loginResponse ->
                            val intent = BindPhoneVerifyActivity.createIntent(
                                this@BindPhoneActivity, country, phone, smsCodeResponse, loginResponse
                            )
                            dataBindExisting.putIntoIntent(intent)
                            // The verify screen is opened with request code 22.
                            startActivityForResult(intent, 22)
                        }
                    }, { error ->
                        loadingDialog?.hide()
                        NetworkErrorHandler.handleErrorWithAppContext(error)
                    })
            )
        }
    }

    /**
     * Creates one dialog lazily and reuses it, since the request callbacks hide it rather than
     * dismiss it.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    private inner class PhoneInputWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val phone = s.toString()
            // Every edit recomputes the button state from the new text and the current country.
            binding.okButton.isEnabled = PhoneUtils.isValidPhone(phone, binding.addressText.text.toString())
        }
    }
}
