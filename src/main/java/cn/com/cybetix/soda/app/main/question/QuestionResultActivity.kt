/*
 * Shows the result of a quiz submission and sends the user onward. start() records a pass or fail
 * tracking event and passes the QuestionAnswerResponse and an allAnswered flag as extras. onCreate
 * must read those extras before setupViews, because the view state depends on the pass flag and
 * URLs they fill. A pass can offer a button to save a downloadable picture and a continue button.
 * The submit button either opens MainActivity in a fresh task or posts an event and closes, and
 * the EventBus events carry a code that differs by the way the screen was left.
 */
package cn.com.cybetix.soda.app.main.question

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.QuestionDetailActivityEvent
import cn.com.cybetix.soda.app.entity.response.QuestionAnswerResponse
import cn.com.cybetix.soda.app.main.MainActivity
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.binding.ActivityQuestionResultBinding
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.permission.createRequesterForActivity
import app.analytics.TrackEvents
import app.util.StringUtils

class QuestionResultActivity : AppCompatActivity() {
    private var pass = false
    private var response: QuestionAnswerResponse? = null
    /**
     * Defaults to true, so a missing extra hides the continue button.
     */
    private var allAnswered = true
    private var resultImageUrl = ""
    private val disposables = CompositeDisposable()
    /**
     * Both this and downloadPicUrl must be non-empty for the save button to appear on a pass.
     */
    private var downloadBtnText = ""
    private var downloadPicUrl = ""

    private val binding by lazy {
        ActivityQuestionResultBinding.inflate(layoutInflater)
    }

    /**
     * Used by savePicture to download and store downloadPicUrl.
     */
    private val pictureSaver = createRequesterForActivity()

    /**
     * Glide target for the result image; the base class reports the aspect ratio together with the
     * tag.
     */
    inner class ResultImageTarget(view: ImageView, url: String) : DrawableImageTarget(view, url) {
        override fun onAspectRatio(aspectRatio: Float, tag: Any?) {
            // The tag must be a String, or the cast throws ClassCastException.
            loadImage(aspectRatio, tag as String)
        }

        fun loadImage(aspectRatio: Float, imageUrl: String) {
            // Preloads into Glide only when a download URL is set, yet the URL preloaded is the
            // one passed in, not downloadPicUrl.
            if (!StringUtils.isEmpty(downloadPicUrl)) {
                Glide.with(baseContext).asDrawable().load(imageUrl).preload()
            }
        }
    }

    private fun savePicture() {
        // Runs in the activity's lifecycle scope, so the coroutine is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            if (!StringUtils.isEmpty(downloadPicUrl)) {
                pictureSaver.downloadAndSave(supportFragmentManager, downloadPicUrl)
            } else {
                ToastUtils.showShort("图片链接为空")
            }
        }
    }

    private fun readIntentExtras() {
        intent.extras?.let { bundle ->
            if (bundle.containsKey("extra_data")) {
                // When the key is present but the value is null, the whole let is exited, so
                // allAnswered is not read and stays true.
                val response = bundle.getParcelable<QuestionAnswerResponse>("extra_data") ?: return@let
                this.response = response
                pass = response.isPass
                // Null strings become empty, so later checks only need isEmpty.
                resultImageUrl = response.resultImageUrl ?: ""
                this.downloadPicUrl = response.downloadPicUrl ?: ""
                this.downloadBtnText = response.downloadBtnText ?: ""
            }

            if (bundle.containsKey("allAnswered")) {
                allAnswered = bundle.getBoolean("allAnswered", true)
            }
        }
    }

    private fun setupViews() {
        title = ""
        // A failed result removes the background and changes the label to a retry prompt.
        if (pass) {
            binding.tvSubmit.setBackgroundResource(R.drawable.mask_copy)
        } else {
            binding.tvSubmit.setBackgroundResource(0)
            binding.tvSubmit.setText("再试一次")
        }
        // Continue shows only when the user passed yet left some questions unanswered; for
        // example, pass=true with allAnswered=false shows it.
        if (pass && !allAnswered) {
            binding.tvContinue.visibility = View.VISIBLE
        } else {
            binding.tvContinue.visibility = View.GONE
        }
        // Hidden first, then shown only for a pass that has both button text and a picture URL.
        binding.flSave.visibility = View.GONE
        if (pass) {
            if (!StringUtils.isEmpty(downloadBtnText) && !StringUtils.isEmpty(downloadPicUrl)) {
                binding.flSave.visibility = View.VISIBLE
                binding.tvSave.text = downloadBtnText
            }
        }
        // White shows while loading and on failure.
        Glide.with(this)
            .load(resultImageUrl)
            .apply(RequestOptions().error(R.color.white).placeholder(R.color.white))
            .into(ResultImageTarget(binding.ivResult, resultImageUrl))

        binding.flSave.setOnClickListener {
            savePicture()
        }
        binding.tvContinue.setOnClickListener {
            finishWithFeedEvent()
        }
        binding.cvSubmit.setOnClickListener {
            navigateAfterResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        readIntentExtras()
        setupViews()
    }

    override fun onDestroy() {
        disposables.dispose()
        DialogUtils.dismissDialog(this)
        super.onDestroy()
    }

    fun finishWithFeedEvent() {
        // Posted before finish() so that the event goes out while this activity still exists.
        EventBus.getDefault().post(QuestionDetailActivityEvent(2))
        finish()
    }

    fun navigateAfterResult() {
        // On a pass, the new-task and clear-task flags remove every existing activity and make
        // MainActivity the root, marked as coming from registration.
        if (pass) {
            val extras = MainActivity.ExtrasBuilder().apply {
                this.isFromRegister = true
            }.build()
            val intent = MainActivity.createIntent(this, extras).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            finish();
        } else {
            // On failure, code 3 is posted and the screen leaves with a custom animation, which
            // has to be set right after finish().
            EventBus.getDefault().post(QuestionDetailActivityEvent(3))
            finish()
            overridePendingTransition(
                R.anim.activity_fade_right_in,
                R.anim.activity_fade_left_out
            )
        }
    }

    companion object {
        /**
         * Start this activity
         */
         fun start(context: Activity, response: QuestionAnswerResponse?, allAnswered: Boolean) {
            // A null response opens nothing and sends no tracking.
            if (response == null) {
                return
            }
            if (response.isPass) {
                // Route data is taken from the caller's intent, not from the new one.
                TrackEvents.trackQuizApprove(TrackEvents.RouteData.fromIntent(context.intent))
            } else {
                TrackEvents.trackQuizFail(TrackEvents.RouteData.fromIntent(context.intent))
            }
            val intent = Intent(context, QuestionResultActivity::class.java)
            intent.putExtra("extra_data", response)
            intent.putExtra("allAnswered", allAnswered)
            context.startActivity(intent)
        }
    }
}
