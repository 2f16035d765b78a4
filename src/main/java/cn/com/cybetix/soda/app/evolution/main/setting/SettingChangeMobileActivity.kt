/*
 * Shows the signed-in account's mobile number and starts the flow for changing it. Pressing the
 * button checks the shared SmsCodeManager countdown: while it is still running, a toast shows the
 * remaining time; otherwise a confirm dialog leads to requestVerifyCode. That request shows a
 * loading dialog, asks SmsCodeManager for a code with delayed retries, and on success opens
 * SettingSMSVerifyActivity with request code 678. When that screen returns RESULT_OK, this
 * activity finishes too, and onDestroy dismisses the loading dialog and stops the countdown.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.login.AccountManager
import app.binding.PhotoInfoBinding
import app.ui.status.onBackClickListener
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.text2.retryWithDelay
import app.account.SmsCodeManager
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.AnkoContext

class SettingChangeMobileActivity : AppCompatActivity() {
    /**
     * Created on the first code request and reused after that; dismissed on both request outcomes
     * and in onDestroy.
     */
    private var dialog: LoadingDialog? = null
    /**
     * Holds the SMS request subscription and is built with this activity as its owner.
     */
    private val disposable = AndroidDisposable(this)

    /**
     * Set only once the data layout's view exists; while it is null, the safe calls below skip the
     * text and the click listener.
     */
    private var binding: PhotoInfoBinding? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    SettingChangeMobileActivity::class.java
                )
            )
        }
    }

    /**
     * 第一步是 请求获取短信验证码
     */
    private fun requestVerifyCode() {
        if (dialog == null) {
            dialog = LoadingDialog(this)
        }
        dialog?.show()
        // Both callbacks dismiss the loading dialog before acting, so it does not stay up after
        // the request ends; errors that get past retryWithDelay go to NetworkErrorHandler.
        this.disposable.add(
            SmsCodeManager.getInstance()
                .requestRefreshTimer(3)
                .retryWhen { retryWithDelay(it) }
                .subscribe(
                    { response ->
                        dialog?.dismiss()
                        // Request code 678 is matched in onActivityResult.
                        startActivityForResult(SettingSMSVerifyActivity.createIntent(this), 678)
                    },
                    { error ->
                        dialog?.dismiss()
                        NetworkErrorHandler.handleError(this, error)
                    }
                )
        )
    }

    private fun onChangeMobileClick(mobile: String?, view: View) {
        // A null countdown counts as 0, so the dialog is offered when no timer value exists.
        val countdown = SmsCodeManager.getInstance().countdown.value ?: 0L
        // A countdown below 1000 counts as finished. For example, 800 opens the dialog, while
        // 45000 shows a toast with 45 from the integer division below.
        if (countdown < 1000L) {
            CustomAlertDialog.Builder(this)
                .setTitle("验证身份以更换手机号")
                .setMessage("为了保证帐号安全，将向绑定号码$mobile 发送短信验证码以验证身份")
                .setPositiveButton("好的", ::onVerifyConfirm)
                .setNegativeButton("放弃验证", null)
                .show3()

        } else {
            ToastUtils.showShort(
                getString(
                    R.string.sms_send_timer_4,
                    countdown / 1000
                )
            )
        }

        // Runs on both branches, after the dialog or the toast.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Matches the positive-button listener signature; both parameters are ignored.
     */
    private fun onVerifyConfirm(dialog: DialogInterface, id: Int) {
        requestVerifyCode()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled verification, leaves this screen open.
        if (requestCode == 678 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sodaContext = AnkoContext.create(this, false)
        val pageLayout = PageLayout().apply {
            setHeaderBuilder {
                TitleBar().apply {
                    setTitleBuilder { createTitleText("手机号码") }
                    setLeftBuilder {
                        backImageButton {
                            this@SettingChangeMobileActivity.onBackClickListener(this)
                        }
                    }
                }.createView(AnkoContext.create(context))
            }

            setDataLayout(R.layout.setting_change_mobile_activity) {
                val view = dataView
                if (view != null) {
                    binding = PhotoInfoBinding.bind(view)
                }

                // Read once when the layout is built, so later changes to the user info update
                // neither the shown number nor the number passed to the click handler.
                val userInfo: UserInfo? = AccountManager.userInfoLiveData.value
                val mobile = userInfo?.mobile
                binding?.tvPhotoInfo?.text = mobile

                binding?.btnOk?.setOnClickListener {
                    onChangeMobileClick(mobile, it)
                }
            }
        }
        // Wraps the page in a swipe-back layout the same way an Anko view factory would
        val context = AnkoInternals.getContext(sodaContext)
        AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(sodaContext), 0)
        // The swipe-back layout wraps the page view and becomes the content view.
        val swipeBackLayout = SodaSwipeBackLayout(context)
        swipeBackLayout.addView(pageLayout.createView(sodaContext))
        AnkoInternals.addView(sodaContext, swipeBackLayout)
        setContentView(swipeBackLayout)

        pageLayout.showData()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        // Stops the shared countdown whenever this screen is destroyed, including when it finishes
        // after a successful verification.
        SmsCodeManager.getInstance().stopCountdown()
    }
}
