/*
 * Takes an invitation code typed by the user and sends it, with the LoginResponse from the
 * launching intent, to ProfileRepository.bindInvitationCode. onCreate inflates the binding, reads
 * the extra into loginResponse, then registers the listeners. The resulting subscription is held
 * in disposable. UserInfoCallback handles a result by opening MainActivity as a fresh task.
 * ErrorCallback hands any failure to NetworkErrorHandler.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.response.LoginResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.main.MainActivity
import cn.com.cybetix.soda.app.main.base.BaseTitleActivity
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.InputInvityActivityBinding
import app.util.StringUtils

class InputInviteActivity : BaseTitleActivity() {

    // Data
    private var loginResponse: LoginResponse? = null

    // Binding
    private lateinit var binding: InputInvityActivityBinding


    // Launcher
    companion object {
        fun createIntent(context: Context?, loginResponse: LoginResponse?): Intent {
            val intent = Intent(context, InputInviteActivity::class.java)
            intent.putExtra("extra_data", loginResponse)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set view
        binding = InputInvityActivityBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())

        // Fills loginResponse before any listener exists, so the submit handler always sees
        // whatever the intent carried.
        readIntentData()

        initViews()
    }

    private fun readIntentData() {
        getIntent().getType()
        val intent = intent
        if (intent != null) {
            loginResponse = intent.getParcelableExtra("extra_data")
        }
    }

    private fun initViews() {
        binding.cvSubmit.setOnClickListener { view: View ->
            val editable = if (binding.edSearch.getText() != null) binding.edSearch.getText()!!.toString() else ""
            // An empty code only shows a toast and returns; the click is still reported to the
            // tracker first.
            if (StringUtils.isEmpty(editable)) {
                ToastUtils.showShort(R.string.sms_invitation_null)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            // 确认绑定
            disposable.add(
                ProfileRepository.bindInvitationCode(this, editable, loginResponse!!).subscribe(
                    UserInfoCallback(
                        this
                    ), ErrorCallback(
                        this
                    )
                )
            )

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The keyboard's Go action reuses the submit button's click path, so validation and
        // sending live in one place. It returns true to mark the action handled; any other action
        // returns false.
        binding.edSearch.setOnEditorActionListener { textView: TextView?, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_GO) {
                binding.cvSubmit.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private class UserInfoCallback(private val activity: InputInviteActivity) : (UserInfo?) -> Unit {

        override fun invoke(userInfo: UserInfo?) {
            // A null result is ignored and the screen stays open.
            if (userInfo == null) return

            // Any status other than 30 leaves for MainActivity marked as coming from registration;
            // with status 30 nothing happens here.
            if (userInfo.status != 30) {
                // Navigate to main activity
                val builder = MainActivity.ExtrasBuilder()
                builder.isFromRegister = true
                val intent = MainActivity.createIntent(activity, builder.build())
                // CLEAR_TASK with NEW_TASK removes every activity in the current task, so back
                // cannot lead into the registration screens again.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)

                activity.finish()
            }
        }

    }

    private class ErrorCallback(private val activity: InputInviteActivity) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            NetworkErrorHandler.handleError(activity, error)
        }
    }
}
