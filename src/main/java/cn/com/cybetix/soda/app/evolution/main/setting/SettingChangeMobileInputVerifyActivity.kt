/*
 * Shows a screen where the user types the SMS verification code sent to a mobile number and
 * submits it with a token to replace the account's mobile number. Callers build the start intent
 * with Launcher.createIntent, which carries an InputData parcel. onCreate finishes at once if the
 * token or the mobile is missing. Submitting calls replaceMobile2, then refreshes user info, and
 * returns RESULT_OK. The countdown LiveData from SmsCodeManager drives the hint line, which turns
 * into a clickable resend link once the countdown falls below one second.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.login.AccountManager
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import app.api2.AccountApi
import app.binding.InputDialogBinding
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.status.onBackClickListener
import app.text2.retryWithDelay
import app.account.SmsCodeManager
import app.util.KeyboardUtils
import app.util.SpanBuilder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.network.ApiClient
import cn.com.cybetix.soda.framework.network.ApiException
import com.blankj.utilcode.util.ToastUtils
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.setContentView

class SettingChangeMobileInputVerifyActivity : AppCompatActivity() {

    /**
     * Collects every Rx subscription made here, both resend and submit, in one AndroidDisposable
     * built from this activity.
     */
    private val disposable = AndroidDisposable(this)

    /**
     * Attached to the hint text only in the countdown observer's zero branch, so a resend is
     * offered only when the countdown is under one second or null.
     */
    private val resendSpan = object : ClickableSpan() {

        override fun onClick(widget: View) {
            showLoading()
            // The mobile assertion holds because onCreate returns before building the layout when
            // mobile is null or empty. Failed requests are retried through retryWithDelay, and
            // both outcomes dismiss the loading dialog.
            disposable.add(SmsCodeManager.getInstance().requestSmsCode(data.mobile!!, 5)
                .retryWhen { retryWithDelay(it) }
                .subscribe({
                    loadingDialog?.dismiss()
                }, {
                    loadingDialog?.dismiss()
                    NetworkErrorHandler.handleError(this@SettingChangeMobileInputVerifyActivity, it)
                }))
        }

    }

    /**
     * Assigned only after the extra passes validation, so any access on the early-finish path
     * would throw.
     */
    private lateinit var data : InputData

    private var loadingDialog : LoadingDialog? = null
    private var binding : InputDialogBinding? = null

    /**
     * Creates the dialog lazily and reuses that one instance for both resend and submit, so
     * onDestroy has a single dialog to dismiss.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extraData = intent?.getParcelableExtra<InputData>(InputData.KEY)
        // An empty string counts as missing here, so later non-null assertions on token and mobile
        // rely on this check.
        if (extraData == null || extraData.token.isNullOrEmpty() || extraData.mobile.isNullOrEmpty()) {
            finish()
            return
        }
        this.data = extraData
        val pageLayout = PageLayout()
        pageLayout.apply {
            setHeaderBuilder {
                val titleBar = TitleBar()
                titleBar.setLeftBuilder {
                    titleBar.backImageButton {
                        onBackClickListener(this)
                    }
                }
                titleBar.createView(AnkoContext.create(pageLayout.context))
            }
            setDataLayout(R.layout.setting_change_mobile_input_verify_activity) {
                // Later view accesses all go through binding?., so if dataView is null the setup
                // below does nothing.
                dataView?.run {
                    binding = InputDialogBinding.bind(this)
                }
                binding?.contentText?.text = getString(R.string.sms_send_verify_tag, data.mobile)
                binding?.contentEditText?.addTextChangedListener(object: TextWatcher {

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    // The OK button is enabled only at four or more characters: for example, "123"
                    // leaves it disabled and "1234" enables it.
                    override fun afterTextChanged(s: Editable?) {
                        val content = binding?.contentEditText?.text?.toString()
                        binding?.okButton?.isEnabled = (!content.isNullOrEmpty() && content.length >= 4)
                    }

                })
                // The GO action is consumed even when the button is disabled, so the keyboard
                // takes no default action on short input.
                binding?.contentEditText?.setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        if (binding?.okButton?.isEnabled == true) {
                            binding?.okButton?.performClick()
                        }
                        return@setOnEditorActionListener true
                    }
                    return@setOnEditorActionListener false
                }
                binding?.okButton?.setOnClickListener click@{
                    // Empty input returns without showing the loading dialog or sending a request.
                    val content = binding?.contentEditText?.text.toString()
                    if (content.isNullOrEmpty()) {
                        return@click
                    }
                    showLoading()
                    // flatMap runs the user info refresh only after replaceMobile2 succeeds.
                    // onExceptionResumeNext switches to ProfileRepository.getCurrentUserInfo when
                    // the refresh ends in an Exception, so a failed refresh can still reach the
                    // success branch.
                    disposable.add(
                        ApiClient.createApi(AccountApi::class.java).replaceMobile2(data.token!!, content, data.mobile!!)
                            .retryWhen { retryWithDelay(it) }
                            .flatMap {
                                AccountManager.fetchUserInfo(this@SettingChangeMobileInputVerifyActivity)
                                    .retryWhen { retryWithDelay(it) }
                                    .onExceptionResumeNext(ProfileRepository.getCurrentUserInfo(this@SettingChangeMobileInputVerifyActivity))
                            }
                            .subscribe({
                                loadingDialog?.dismiss()
                                ToastUtils.showShort("手机号码更换成功")
                                // The caller gets RESULT_OK only after both the replacement and
                                // the info step have emitted.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }, {
                                loadingDialog?.dismiss()
                                // Only ApiException carries a server code to branch on; any other
                                // error goes to the generic handler.
                                if (it is ApiException) {
                                    when (it.code) {
                                        // wrong SMS code
                                        10009 -> {
                                            binding?.errorText?.setText(R.string.sms_code_error)
                                            binding?.errorText?.visibility = View.VISIBLE
                                        }
                                        // verification timed out
                                        10082 -> {
                                            CustomAlertDialog.Builder(this@SettingChangeMobileInputVerifyActivity)
                                                .setTitle("手机号码验证超时")
                                                .setMessage("手机号码验证超时，请重新验证")
                                                .setPositiveButton("我知道了", null)
                                                .show3()
                                        }
                                        else -> {
                                            NetworkErrorHandler.handleError(this@SettingChangeMobileInputVerifyActivity, it)
                                        }
                                    }
                                } else {
                                    NetworkErrorHandler.handleError(this@SettingChangeMobileInputVerifyActivity, it)
                                }
                            }))
                }
                val blue = ContextCompat.getColor(this@SettingChangeMobileInputVerifyActivity, R.color.vibrant_blue)
                SmsCodeManager.getInstance().countdown.observe(this@SettingChangeMobileInputVerifyActivity) {
                    // Null or values under 1000 become 0, so 999 already shows the resend link.
                    val countdown = if (it != null && it >= 1000) {
                        it
                    } else {
                        0L
                    }
                    if (countdown > 0) {
                        // The seconds figure uses integer division: 5400 shows 5 and 1000 shows 1.
                        binding?.tagText?.text = SpanBuilder()
                            .append(getString(R.string.sms_send_timer_1))
                            .append(getString(R.string.sms_send_timer_2, countdown / 1000))
                            .changeColor(blue)
                            .append(getString(R.string.sms_send_timer_3))
                            .build()
                    } else {
                        binding?.tagText?.text = SpanBuilder()
                            .append(getString(R.string.sms_send_tag))
                            .setClickableSpan(resendSpan)
                            .build()
                        // ClickableSpan gets no click events unless the TextView uses
                        // LinkMovementMethod.
                        binding?.tagText?.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
        // The content view must be set before showData so the data layout builder above has a host
        // to inflate into.
        pageLayout.setContentView(this)
        pageLayout.showData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a pending dialog from staying shown after the activity is
        // destroyed.
        loadingDialog?.dismiss()
    }

    /**
     * Focus and the soft keyboard wait for the enter animation. binding is null if onCreate
     * finished early, so this is skipped then.
     */
    override fun onEnterAnimationComplete() {
        binding?.contentEditText?.run {
            requestFocus()
            KeyboardUtils.showSoftInput(this)
        }
    }

    /**
     * Both fields are nullable because Parcel.readString may return null. onCreate rejects null or
     * empty values rather than this class.
     */
    data class InputData(
        val token: String?,
        val mobile: String?
    ) : Parcelable {

        companion object {
            const val KEY = "extra_data"

            @JvmField
            val CREATOR: Parcelable.Creator<InputData> = object : Parcelable.Creator<InputData> {
                // The read order must match writeToParcel, which writes the token first and then
                // the mobile. Swapping either side would exchange the two values.
                override fun createFromParcel(source: Parcel): InputData {
                    return InputData(
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<InputData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(token)
            dest.writeString(mobile)
        }

        override fun toString(): String {
            return "Data(token=$token, mobile=$mobile)"
        }
    }

    companion object Launcher {
        /**
         * Stores the data under InputData.KEY, the same key onCreate reads back with
         * getParcelableExtra.
         */
        fun createIntent(context: Context, data: InputData): Intent {
            return Intent(context, SettingChangeMobileInputVerifyActivity::class.java).apply {
                putExtra(InputData.KEY, data)
            }
        }
    }
}
