/*
 * Collects a new mobile number for changing the account's phone, using a token passed in the
 * launching intent. onCreate builds the page and wires the country-code label, the number field
 * and the confirm button, which is enabled only while PhoneUtils.isValidPhone accepts the number
 * with the current label. Confirming requests an SMS code for the label text joined to the number,
 * then opens the verify screen with the token and that full number. A country picked on request
 * 113 updates the label, and RESULT_OK from the verify screen on request 114 finishes this screen
 * with RESULT_OK too.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import app.account.AccountPrefs
import app.account.SmsCodeManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import app.binding.DialogEditBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.PhoneCountryActivity
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.network.ApiException
import app.braderex.PhoneUtils
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.status.onBackClickListener
import app.text2.retryWithDelay
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.setContentView

/**
 * 设置中更换手机号的号码输入页
 */
class SettingChangeMobileInputActivity : AppCompatActivity() {
    companion object {
        /**
         * The token goes under "extra_data", the key onCreate reads back; onCreate rejects a null
         * or empty token.
         */
        fun createIntent(context: Context, token: String): Intent {
            val intent = Intent(context, SettingChangeMobileInputActivity::class.java)
            intent.putExtra("extra_data", token)
            return intent
        }
    }

    /**
     * Holds the SMS-code request subscription added in requestSmsCode.
     */
    private val disposable = AndroidDisposable(this)
    /**
     * Assigned only after onCreate's check passes, so the rest of the activity relies on that
     * check having succeeded.
     */
    private lateinit var token: String
    private var binding: DialogEditBinding? = null
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty token finishes the activity and returns before any layout is built,
        // so binding stays null.
        this.token = intent?.getStringExtra("extra_data")
                ?.takeIf { !it.isNullOrEmpty() } ?: kotlin.run {
            finish()
            return
        }
        // Stops any countdown still running in the shared SmsCodeManager before this page can
        // request a new code.
        SmsCodeManager.getInstance().stopCountdown()
        val layout = PageLayout()
        layout.setHeaderBuilder {
            TitleBar().apply {
                setLeftBuilder {
                    backImageButton {
                        this@SettingChangeMobileInputActivity.onBackClickListener(this)
                    }
                }
            }.createView(AnkoContext.create(layout.context))
        }
        // binding is set only inside this callback, which is why every later use goes through
        // null-safe calls.
        layout.setDataLayout(R.layout.setting_change_mobile_input_activity) {
            layout.dataView?.let {
                this.binding = DialogEditBinding.bind(it)
            }
            // The label text later becomes the prefix of the number sent for the SMS code, so it
            // must hold the country code alone.
            binding?.tvAddress?.text = AccountPrefs.getCountryCode(this@SettingChangeMobileInputActivity)
            binding?.tvAddress?.setOnClickListener {
                val intent = PhoneCountryActivity.createIntent(this@SettingChangeMobileInputActivity)
                startActivityForResult(
                    intent, 113
                )
            }
            // GO triggers the confirm button only for a valid number, but it returns true for GO
            // either way, so the action is consumed even when nothing happens.
            binding?.edContent?.setOnEditorActionListener { _, actionId, _ ->
                //IME_ACTION_GO:软键盘按下“前往”
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    val phone = this.binding?.edContent?.text.toString()
                    if (PhoneUtils.isValidPhone(
                            phone,
                            this.binding?.tvAddress?.text.toString()
                        )
                    ) {
                        binding?.btnOk?.performClick()
                    }
                    true
                } else false
            }
            binding?.edContent?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Re-validates after every edit against the current label, so the button's enabled
                // state follows the field.
                override fun afterTextChanged(s: Editable?) {
                    val phone = s?.toString()
                    this@SettingChangeMobileInputActivity.binding?.btnOk?.isEnabled =
                        PhoneUtils.isValidPhone(
                            phone,
                            this@SettingChangeMobileInputActivity.binding?.tvAddress?.text.toString()
                        )
                }
            })
            binding?.btnOk?.setOnClickListener {
                requestSmsCode()
            }
        }
        layout.setContentView(this)
        layout.showData()
    }

    /**
     * The loading dialog is created on first use and reused for later requests.
     */
    private fun requestSmsCode() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
        // The label and the field are joined directly; a label of "+86" and a field of
        // "13800000000" give "+8613800000000".
        val mobile = "${binding?.tvAddress?.text}${binding?.edContent?.text}"
        disposable += SmsCodeManager.getInstance()
            .requestSmsCode(mobile, 5)
            .retryWhen { retryWithDelay(it) }
            .subscribe({
                loadingDialog?.dismiss()
                // The token and the same joined number are passed on, and the result comes back as
                // request 114.
                startActivityForResult(
                    SettingChangeMobileInputVerifyActivity.createIntent(
                        this,
                        SettingChangeMobileInputVerifyActivity.InputData(token, mobile)
                    ),
                    114
                )
            }, {
                loadingDialog?.dismiss()
                // Only an ApiException with code 10012 shows the already-registered dialog; any
                // other error, including a non-ApiException, goes to NetworkErrorHandler.
                if ((it as? ApiException)?.code == 10012) {
                    CustomAlertDialog.Builder(this)
                        .setTitle("此手机号码已注册")
                        .setMessage("你输入的手机号${mobile}已注册，无法完成手机号码更换")
                        .setPositiveButton("知道了", null)
                        .show3()
                } else NetworkErrorHandler.handleError(this, it)
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new country can make the same number valid or invalid, so the button is re-checked
        // after the label changes.
        if (requestCode == 113) {
            if (resultCode == Activity.RESULT_OK) {
                val countryInfo = PhoneCountryActivity.getExtraData(data)
                binding?.tvAddress?.text = countryInfo
                binding?.btnOk?.isEnabled = PhoneUtils.isValidPhone(
                    binding?.edContent?.text.toString(),
                    binding?.tvAddress?.text.toString()
                )
            }
        } else if (requestCode == 114) {
            // Any result other than RESULT_OK keeps the user on this page to try again.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog if the activity is destroyed while a request is still showing it.
        loadingDialog?.dismiss()
    }
}
