/*
 * Lets the user pick between an invitation-code screen and a questionnaire screen; which entries
 * appear depends on the regMode in the LoginResponse extra. onCreate reads the extras before
 * initViews, because layout visibility, name and avatar all come from the fields readIntentExtras
 * fills. Each entry records an analytics event, copies route data from this screen's intent into
 * the next one and starts it. Back asks to log out instead. On confirmation loadData calls
 * AccountManager.logout3, and onDataLoaded opens LoginActivity and finishes.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.login.AccountManager
import app.analytics.TrackEvents
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.response.LoginResponse
import cn.com.cybetix.soda.app.evolution.main.LoginActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.main.base.BaseTitleActivity
import cn.com.cybetix.soda.app.main.question.QuestionTypeActivity
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.QuizDoorBinding
import app.util.SpanBuilder

class QuizDoorActivity : BaseTitleActivity() {

    // Data
    // 注册类型
    private var regMode: String? = null

    /**
     * Stays null when the extra is missing; both entry handlers then only report the click and
     * return.
     */
    private var loginResponse: LoginResponse? = null

    private var userInfo: UserInfo? = null

    // View
    private var loadingDialog: LoadingDialog? = null

    // Binding
    private lateinit var binding: QuizDoorBinding

    companion object {

        /**
         * Create [QuizDoorActivity] intent given [Context] and [LoginResponse]
         */
        @JvmStatic
        fun createIntent(context: Context?, data: LoginResponse?): Intent {
            // The key must match the one readIntentExtras looks up.
            val intent = Intent(context, QuizDoorActivity::class.java)
            intent.putExtra("extra_data", data)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = QuizDoorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.updateStatusBarTheme(this)

        readIntentExtras()

        initViews()
    }

    private fun readIntentExtras() {
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("extra_data")) {
                loginResponse = extras.getParcelable("extra_data")
            }
        }
        // regMode and userInfo are copied out only when a response arrived; otherwise both stay
        // null.
        if (loginResponse != null) {
            regMode = loginResponse!!.regMode
            userInfo = loginResponse!!.userInfo
        }
        // A missing response, or one with a null regMode, falls back to showing both entries.
        if (regMode == null) regMode = "invite_code_or_question"
    }

    private fun initViews() {
//         根据注册类型展示布局
        when (regMode) {
            "invite_code" -> binding.directLayout.visibility = View.VISIBLE
            "question" -> binding.quizLayout.visibility = View.VISIBLE
            "invite_code_or_question" -> {
                binding.directLayout.visibility = View.VISIBLE
                binding.quizLayout.visibility = View.VISIBLE
            }
            else -> {
                // Any unrecognised regMode shows both entries, exactly as
                // "invite_code_or_question" does.
                binding.directLayout.visibility = View.VISIBLE
                binding.quizLayout.visibility = View.VISIBLE
            }
        }

        if (userInfo != null) {
            binding.userNameText.text = userInfo!!.name
            // The avatar is loaded only when a background colour is set, because that colour is
            // passed into the Glide request options.
            if (userInfo!!.avatarBackgroundColor != null) {
                val url = StatusBarUtils.getAvatarUrl(userInfo)
                Glide.with(this).load(url).apply(MediaImageUtils.sdColorOptions(userInfo!!.avatarBackgroundColor))
                    .into(binding.avatarView)
            }
        }

        // 邀请码
        binding.directLayout.setOnClickListener { view ->
            if (loginResponse == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            // Tracking
            val data = TrackEvents.RouteData.fromIntent(intent)
            // The event is recorded with route data read from this screen's own intent. The same
            // data is then written onto InputInviteActivity's intent, so it follows the user.
            TrackEvents.trackSignupActivationInvite(data)

            // Navigate to invite code input activity
            val inviteIntent = data.putIntoIntent(
                InputInviteActivity.createIntent(
                    this,
                    loginResponse
                )
            )
            startActivity(inviteIntent)

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 问卷
        binding.quizLayout.setOnClickListener { view ->
            if (loginResponse == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            // Tracking
            val data = TrackEvents.RouteData.fromIntent(intent)
            // Same pattern as the invite entry. The local intent declared next shadows the
            // activity property, which is why RouteData is read from the activity's intent before
            // that declaration.
            TrackEvents.trackSignupActivationQuestion(data)

            // Navigate to question type activity
            val intent = data.putIntoIntent(
                QuestionTypeActivity.newIntent(
                    this,
                    loginResponse
                )
            )
            startActivity(intent)

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Back never returns to the previous screen. It only opens a confirmation, and cancel closes
     * that dialog with no further action.
     */
    override fun onBackPressed() {
        // 确认退出登录
        val message =
            SpanBuilder().append(this.getString(R.string.quit_dialog_title)).color(Color.parseColor("#444444"))
                .build()
        CustomAlertDialog.Builder(this).setMessage(message).setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) {
                    dialog: DialogInterface, which: Int ->
                loadData()
                // OK starts the logout. The click is reported once loadData has subscribed, not
                // after logout completes.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }.show3()
    }

    private fun loadData() {
        // Created once and reused if the user confirms logout again after a failed attempt.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        loadingDialog!!.show()

        // Only a success callback is given, so onDataLoaded runs only when logout3 emits; the
        // subscription is kept with the activity's others in disposable.
        disposable.add(
            AccountManager.logout3(activity).subscribe { this.onDataLoaded(it) }
        )

    }

    /**
     * The logout result is ignored; on completion the loading dialog is dismissed, login opens and
     * this screen finishes.
     */
    private fun onDataLoaded(response: Any?) {
        // Depends on loadData having created the dialog before subscribing.
        loadingDialog!!.dismiss()
        val activity = activity
        LoginActivity.start(activity)
        finish()
    }

}
