/*
 * Shows a screen where the user types the SMS code sent to their current mobile number, checks it
 * with the account API and, on success, opens the change-mobile input screen with the value the
 * server returned. onCreate builds a page with a back-button title bar, then wires up the code
 * field, the confirm button and a resend label that follows the shared SmsCodeManager countdown.
 * Each request is retried through retryWithDelay and added to the activity's AndroidDisposable,
 * with a shared loading dialog shown while it runs. When the change-mobile screen returns under
 * request code 114, this screen finishes too, passing RESULT_OK on only when that screen reported
 * it.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.network.ApiClient
import cn.com.cybetix.soda.framework.network.ApiException
import app.login.AccountManager
import app.binding.SettingSmsVerifyActivityBinding
import app.account.SmsCodeManager
import app.api2.AccountApi
import app.util.SpanBuilder
import app.util.KeyboardUtils
import app.text2.retryWithDelay
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.status.onBackClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.setContentView

class SettingSMSVerifyActivity : AppCompatActivity() {

    /**
     * Created on first use by showLoading and reused by both the verify and resend requests; each
     * result callback and onDestroy dismiss it.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Assigned only inside the data layout callback and only when dataView is non-null, so every
     * use is null-safe and does nothing before then.
     */
    private var binding: SettingSmsVerifyActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootLayout = PageLayout()
        rootLayout.setHeaderBuilder {
            val titleBar = TitleBar()
            titleBar.setLeftBuilder {
                titleBar.backImageButton {
                    this@SettingSMSVerifyActivity.onBackClickListener(this)
                }
            }
            titleBar.createView(AnkoContext.create(rootLayout.context))
        }
        rootLayout.setDataLayout(R.layout.setting_sms_verify_activity) {

            rootLayout.dataView?.let { view ->
                binding = SettingSmsVerifyActivityBinding.bind(view)
            }

            // If the user info has not loaded yet, the prompt keeps the text from the layout.
            AccountManager.userInfoLiveData.value?.let { info ->
                binding?.tvContent?.text = getString(R.string.sms_send_verify_tag, info.mobile)
            }

            binding?.edContent?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val code = binding?.edContent?.text?.toString()
                    // The button is enabled only with at least four characters, e.g. "123" leaves
                    // it disabled and "1234" enables it.
                    binding?.btnOk?.isEnabled = !code.isNullOrEmpty() && code.length >= 4
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

            // The Go key is consumed even when the button is disabled, so the keyboard action
            // never falls through to default handling; it clicks only when enabled.
            binding?.edContent?.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (binding?.btnOk?.isEnabled == true) {
                        binding?.btnOk?.performClick()
                    }
                    true
                } else {
                    false
                }
            }

            binding?.btnOk?.setOnClickListener {
                val code = binding?.edContent?.text.toString()
                if (code.isNotEmpty()) {
                    showLoading()
                    // Sends the stored mobile, or an empty string when no user info is loaded,
                    // together with the typed code and a null third argument.
                    disposable.add(
                            ApiClient.createApi(AccountApi::class.java)
                                    .verifyPhone(AccountManager.userInfoLiveData.value?.mobile.orEmpty(), code, null)
                                    .retryWhen { retryWithDelay(it) }
                                    .subscribe(
                                            { response ->
                                                loadingDialog?.dismiss()
                                                // The request code 114 is matched in
                                                // onActivityResult to close this screen once the
                                                // next one returns.
                                                startActivityForResult(
                                                        SettingChangeMobileInputActivity.createIntent(this@SettingSMSVerifyActivity, response.value), 114)
                                            },
                                            { error ->
                                                loadingDialog?.dismiss()
                                                // 10009: the entered verification code is wrong
                                                if (error is ApiException && error.code == 10009) {
                                                    // A wrong code, reported as code 10009, is shown
                                                    // inline under the field instead of going to the
                                                    // general network error handler.
                                                    binding?.tvError?.setText(R.string.sms_code_error)
                                                    binding?.tvError?.visibility = View.VISIBLE
                                                } else {
                                                    NetworkErrorHandler.handleError(this@SettingSMSVerifyActivity, error)
                                                }
                                            }))
                }
            }

            val blue = ContextCompat.getColor(this@SettingSMSVerifyActivity, R.color.vibrant_blue)
            // The countdown is read as milliseconds and shown in whole seconds. For example, 45000
            // shows 45 in blue, while a null value or anything under 1000 switches the label to
            // the clickable resend text. The observer is bound to this activity's lifecycle.
            SmsCodeManager.getInstance().countdown.observe(this@SettingSMSVerifyActivity, androidx.lifecycle.Observer { time ->
                if (time != null && time >= 1000) {
                    binding?.tvTag?.text = SpanBuilder()
                            .append(getString(R.string.sms_send_timer_1))
                            .append(getString(R.string.sms_send_timer_2, time / 1000))
                            .color(blue)
                            .append(getString(R.string.sms_send_timer_3))
                            .build()
                } else {
                    binding?.tvTag?.text = SpanBuilder()
                            .append(getString(R.string.sms_send_tag))
                            .clickable(clickSpan)
                            .build()
                    // Without LinkMovementMethod the ClickableSpan in the resend text would not
                    // receive taps.
                    binding?.tvTag?.movementMethod = LinkMovementMethod.getInstance()
                }
            })
        }
        rootLayout.setContentView(this)
        rootLayout.showData()
    }

    /**
     * Property initializers run at construction, so this exists before onCreate registers any
     * click handler that uses it.
     */
    private val disposable = AndroidDisposable(this)

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    /**
     * Resend handler: on success it only dismisses the dialog, because the new remaining time
     * reaches the label through the countdown observer in onCreate.
     */
    private val clickSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            showLoading()
            disposable.add(
                    SmsCodeManager.getInstance()
                            .requestRefreshTimer(3)
                            .retryWhen { retryWithDelay(it) }
                            .subscribe(
                                    {
                                        loadingDialog?.dismiss()
                                    },
                                    { error ->
                                        loadingDialog?.dismiss()
                                        NetworkErrorHandler.handleError(this@SettingSMSVerifyActivity, error)
                                    })
            )
        }
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    /**
     * Focusing and opening the keyboard wait until the enter animation completes; if the binding
     * is not set yet, nothing happens.
     */
    override fun onEnterAnimationComplete() {
        binding?.edContent?.let {
            it.requestFocus()
            KeyboardUtils.showKeyboard(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the change-mobile screen's result is handled. This screen finishes whatever that
        // result was, so backing out of the next screen also leaves this one, but only RESULT_OK
        // is passed upward.
        if (requestCode == 114) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    companion object {

        /**
         * No extras are needed, because the mobile number is read from AccountManager.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingSMSVerifyActivity::class.java)
        }

    }
}
