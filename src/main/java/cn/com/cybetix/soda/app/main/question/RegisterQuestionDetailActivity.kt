/*
 * Runs a step-by-step quiz screen that reads a RegisterProgress from the intent and lets
 * QuestionController bind the current question's title, author and up to four options to the
 * layout. Tapping an option records a QuestionAnswer, dims the other cards and pops up a result
 * tip. One of two things follows. After a one-second delay, the controller captures a bitmap of
 * the answered panel, binds the progress again beneath it and slides the snapshot off as the cards
 * slide in. Otherwise the collected answers are submitted and the result screen opens. EventBus
 * events can finish the screen, force the next-question path, or route to the question-type
 * screen.
 */
package cn.com.cybetix.soda.app.main.question

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.QuestionAnswer
import cn.com.cybetix.soda.app.entity.eventbus.QuestionDetailActivityEvent
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.MainActivity
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.CustomAlertDialog

import app.analytics.TrackEvents
import app.binding.ActivityQuestionDetailBinding
import app.question.RegisterProgress
import app.question.RegisterQuestionDetailBean
import app.util.ScreenUtils
import app.util.SpanBuilder

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegisterQuestionDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Puts progress under "extra_data", the key readIntentData reads back, and copies the
         * caller's route tracking data from its own intent into the new one so tracking continues
         * on this screen.
         */
        fun start(context: Activity, progress: RegisterProgress?) {
            val intent = Intent(context, RegisterQuestionDetailActivity::class.java)
                .apply {
                    putExtra("extra_data", progress)
                    TrackEvents.RouteData.fromIntent(context.intent).putIntoIntent(this)
                }
            context.startActivity(intent)
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so the controller built later
     * in bindUi reads the same inflated views.
     */
    private val bindingLazy = lazy { ActivityQuestionDetailBinding.inflate(layoutInflater) }

    private val binding: ActivityQuestionDetailBinding by bindingLazy

    private var progress: RegisterProgress? = null

    private var questionList: List<*>? = null

    private var currentQuestion: RegisterQuestionDetailBean? = null

    /**
     * Created once in bindUi and reused on new intents; nulled in onDestroy after its snapshot is
     * recycled, and every use goes through a safe call.
     */
    private var controller: QuestionController? = null

    /**
     * Created in onCreate with this activity; submitAnswers adds its network subscription here.
     */
    private var disposable: AndroidDisposable? = null

    /**
     * One listener per option slot, rebuilt on every bindQuestion, so it holds the question and
     * option text of the binding it came from.
     */
    private class OptionClickListener internal constructor(
        private val isCorrect: Boolean,
        private val progress: RegisterProgress,
        private val question: RegisterQuestionDetailBean,
        private val clickIndex: Int,
        private val controller: QuestionController,
        private val optionCard: CardView,
        private val optionTv: TextView,
        private val clickValue: String
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (isCorrect) {
                progress.skip()
            } else {
                progress.markCorrect()
            }
            // The recorded answer pairs the question id with the tapped slot index.
            progress.addAnswer(QuestionAnswer(question.id, clickIndex))
            controller.showAnswerFeedback(controller, optionCard, optionTv, clickValue, isCorrect)
            // Continues to another question only while position is below total and either
            // forceNext is set or skipCount is below index; otherwise the answers are submitted.
            // Example: position 2, total 5, index 3, skipCount 1 gives 1 < 3, so the next question
            // follows.
            if (progress.position < progress.total &&
                (controller.forceNext || progress.skipCount < progress.index)
            ) {
                LogUtils.logRecord("截屏", "点击")
                // The one-second wait lets the feedback tip and shake play first; lifecycleScope
                // cancels the wait if the activity is destroyed.
                controller.hostActivity.lifecycleScope.launch {
                    delay(1000)
                    controller.presentCapture(progress)
                }
            } else {
                controller.submitAnswers(progress)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Hides the snapshot overlay on both end and cancel, so the old question's image is not left
     * over the new one.
     */
    private class HideOnAnimationEndListener internal constructor(private val views: ActivityQuestionDetailBinding) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            views.ivCopyDrawable.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
            views.ivCopyDrawable.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * 问题控制类
     */
    class QuestionController(val hostActivity: RegisterQuestionDetailActivity) {
        /**
         * Parallel lists: index i in both is option slot i, a pairing bindQuestion relies on; init
         * fills both with four entries in the same order.
         */
        private val optionTexts = ArrayList<TextView>()
        private val optionCards = ArrayList<CardView>()
        private val binding: ActivityQuestionDetailBinding = hostActivity.binding
        /**
         * Owned here: replaced by captureSnapshot and recycled by recycleSnapshot, with at most
         * one live bitmap at a time.
         */
        private var snapshot: Bitmap? = null
        private var snapshotCanvas: Canvas? = null
        /**
         * Set only by forceShowResult; once true, later answers keep advancing while positions
         * remain, and onBackPressed shows the continue dialog.
         */
        var forceNext: Boolean = false
            private set

        init {
            applyLayoutMargins()
            val binding = hostActivity.binding
            optionTexts.add(binding.tvAnswer1)
            optionTexts.add(binding.tvAnswer2)
            optionTexts.add(binding.tvAnswer3)
            optionTexts.add(binding.tvAnswer4)
            optionCards.add(binding.cvAnswer1)
            optionCards.add(binding.cvAnswer2)
            optionCards.add(binding.cvAnswer3)
            optionCards.add(binding.cvAnswer4)
        }

        /**
         * The window uses FLAG_LAYOUT_NO_LIMITS, so the title bar is pushed down by the status bar
         * height and the bottom bar raised by the navigation bar height plus 20dp.
         */
        private fun applyLayoutMargins() {
            val statusHeight = ScreenUtils.statusBarHeight()
            val titleLayoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            titleLayoutParams.topMargin = statusHeight
            binding.titleLayout.root.layoutParams = titleLayoutParams
            binding.titleLayout.backButton.setImageResource(R.drawable.x_icon_white)
            val navigatorHeight = ScreenUtils.navigationBarHeight(hostActivity)
            val bottomLayoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            bottomLayoutParams.bottomMargin = navigatorHeight + ScreenUtils.dp(binding.root.context, 20f)
            bottomLayoutParams.gravity = Gravity.BOTTOM
            binding.llBottom.layoutParams = bottomLayoutParams
        }

        /**
         * 播放入场动画
         */
        private fun playEntryAnimation(views: ActivityQuestionDetailBinding) {
            val animatorSet = AnimatorSet()
            // A tenth of the cover width sets each card's midpoint, so lower cards lag and arrive
            // staggered. With width 1000, card 1 goes 1000→0→0, card 2 goes 1000→300→0, card 3
            // goes 1000→600→0 and card 4 goes 1000→900→0 over 500 ms.
            val left = views.flCover.width / 10
            val tv1Animator =
                ObjectAnimator.ofFloat(
                    views.flAllItem, View.TRANSLATION_X, views.flCover.width.toFloat(),
                    0f
                )
            val ivAnimator =
                ObjectAnimator.ofFloat(
                    views.cvAnswer1, View.TRANSLATION_X, views.flCover.width.toFloat(), 0f,
                    0f
                )
            val tv2Animator =
                ObjectAnimator.ofFloat(
                    views.cvAnswer2, View.TRANSLATION_X, views.flCover.width.toFloat(),
                    (left * 3).toFloat(), 0f
                )
            val tv3Animator =
                ObjectAnimator.ofFloat(
                    views.cvAnswer3, View.TRANSLATION_X, views.flCover.width.toFloat(),
                    (left * 6).toFloat(), 0f
                )
            val tv4Animator =
                ObjectAnimator.ofFloat(
                    views.cvAnswer4, View.TRANSLATION_X, views.flCover.width.toFloat(),
                    (left * 9).toFloat(), 0f
                )
            // The snapshot of the previous question slides left by the full width while the new
            // content enters from the right.
            val drawAnimator =
                ObjectAnimator.ofFloat(views.ivCopyDrawable, View.TRANSLATION_X, 0f, -views.flCover.width.toFloat())
            animatorSet.playTogether(tv1Animator, ivAnimator, tv2Animator, tv3Animator, tv4Animator,
                drawAnimator)
            animatorSet.duration = 500
            animatorSet.start()
            animatorSet.addListener(HideOnAnimationEndListener(views))
        }

        /**
         * 显示正确，或错误
         */
        private fun showResultTip() {
            // The tip is hidden, then after 100 ms pops in by scaling from 0 past 1.3 back to 1
            // while fading in.
            val tvTip = binding.tvResultTip
            tvTip.visibility = View.INVISIBLE
            hostActivity.lifecycleScope.launch {
                delay(100)
                tvTip.visibility = View.VISIBLE
                val tipTip = AnimatorSet()
                tipTip.duration = 200
                val scaleXAnimator = ObjectAnimator.ofFloat(tvTip, View.SCALE_X, 0f, 1.3f, 1f)
                val scaleYAnimator = ObjectAnimator.ofFloat(tvTip, View.SCALE_Y, 0f, 1.3f, 1f)
                val alphaAnimator = ObjectAnimator.ofFloat(tvTip, View.ALPHA, 0f, 1f)
                tipTip.interpolator = FastOutSlowInInterpolator()
                tipTip.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
                tipTip.start()
            }
        }

        /**
         * A null progress binds nothing, and a missing current question falls back to an empty
         * bean. The cover and text alphas are reset to undo what showAnswerFeedback dimmed.
         */
        fun bindQuestion(progress: RegisterProgress?) {
            if (progress == null) {
                return
            }
            val item = progress.currentQuestion ?: RegisterQuestionDetailBean()
            binding.titleLayout.titleText.setTextColor(Color.WHITE)
            binding.flCover.visibility = View.GONE
            binding.tvQuestionDes.alpha = 1f
            binding.tvAnswerCount.alpha = 1f
            binding.tvQuestionDes.text = item.title
            val format = binding.tvAnswerCount.resources.getString(R.string.question_detail_count)
            // The author footer shows only when the question's source equals 1.
            binding.llBottom.visibility = if (item.source == 1) View.VISIBLE else View.GONE
            binding.tvAnswerCount.text = String.format(format, progress.index, progress.skipCount)
            binding.tvAuthorName.text = item.name
            // Position is zero-based, so position 0 with total 10 shows a bold "1" followed by
            // "/10".
            val currentPosition = progress.position + 1
            binding.titleLayout.titleText.text = SpanBuilder()
                .append(currentPosition.toString())
                .bold()
                .append("/" + progress.total)
                .build()
            Glide.with(binding.ivAuthorCover)
                .load(item.avatar)
                .apply(MediaImageUtils.circleOptions)
                .into(binding.ivAuthorCover)
            val options = item.options
            var optionText = ""
            // Walks the four slots: options past the fourth are ignored, and slots without an
            // option are hidden but still get a listener.
            for (i in 0 until optionTexts.size) {
                val optionTv = optionTexts[i]
                val optionCard = optionCards[i]
                if (options.size > i) {
                    optionText = options[i]
                    optionTv.text = optionText
                    optionCard.visibility = View.VISIBLE
                    // Cards dimmed to 0.2 by the last feedback get full alpha back. The card that
                    // stayed at alpha 1, the one tapped, has its colored text reset to black.
                    if (optionCard.alpha < 0.5f) {
                        optionCard.alpha = 1f
                    } else {
                        optionTv.setTextColor(Color.BLACK)
                    }
                } else {
                    optionCard.visibility = View.GONE
                }
                // Only the slot matching answerIndex is marked as the correct one.
                val isCorrect = item.answerIndex == i
                optionTv.setOnClickListener(
                    OptionClickListener(
                        isCorrect,
                        progress,
                        item,
                        i,
                        this,
                        optionCard,
                        optionTv,
                        optionText
                    )
                )
            }
        }

        /**
         * Shows the cover and dims the question text and every card except the tapped one to 0.2.
         * It then colors the tapped text and tip for the outcome and, for a wrong answer, also
         * shakes the card.
         */
        fun showAnswerFeedback(
            controller: QuestionController,
            optionCard: CardView?,
            optionTv: TextView?,
            clickValue: String?,
            isCorrect: Boolean
        ) {
            binding.flCover.visibility = View.VISIBLE
            binding.tvQuestionDes.alpha = 0.2f
            binding.tvAnswerCount.alpha = 0.2f
            for (card in controller.optionCards) {
                if (card != optionCard) {
                    card.alpha = 0.2f
                }
            }
            optionCard?.alpha = 1f
            if (isCorrect) {
                optionTv?.setTextColor(Color.parseColor("#58a500"))
                binding.tvResultTip.setTextColor(Color.parseColor("#58a500"))
                binding.tvResultTip.text = "\uD83D\uDC4D正确"
            } else {
                // The wrong-answer tip is an inline image span followed by text, built with
                // SpanBuilder.
                val clipDrawable = SpanBuilder()
                    .appendImage(R.drawable.ic_question_error, 2)
                    .append("错误")
                    .build()
                binding.tvResultTip.text = clipDrawable
                optionTv?.setTextColor(Color.parseColor("#ff5037"))
                binding.tvResultTip.setTextColor(Color.parseColor("#ff5037"))
                shakeView(optionCard)
            }
            showResultTip()
        }

        /**
         * Must run before bindQuestion so the bitmap holds the answered question. It returns early
         * if the panel is not yet measured, leaving the snapshot field unchanged.
         */
        private fun captureSnapshot() {
            val drawWidth = binding.flAllItem.measuredWidth
            val drawHeight = binding.flAllItem.measuredHeight
            if (drawWidth <= 0 || drawHeight <= 0) {
                return
            }
            // The previous bitmap is recycled first so only one snapshot exists at a time.
            recycleSnapshot()
            val cacheBitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(cacheBitmap)
            snapshotCanvas = canvas
            snapshot = cacheBitmap
            binding.flAllItem.draw(canvas)
            binding.flAllItem.invalidate()
        }

        /**
         * Starts the shake 100 ms after the feedback appears.
         */
        private fun shakeView(v: View?) {
            Handler().postDelayed({ animateShake(v) }, 100)
        }

        /**
         * Order matters: capture the current panel, rebind, cover the new content with the
         * captured image, then animate both.
         */
        fun presentCapture(progress: RegisterProgress?) {
            captureSnapshot()
            bindQuestion(progress)
            binding.ivCopyDrawable.visibility = View.VISIBLE
            LogUtils.logRecord("截屏", "开始截屏")
            val cacheBitmap = snapshot
            if (cacheBitmap != null && !cacheBitmap.isRecycled) {
                binding.ivCopyDrawable.setImageBitmap(cacheBitmap)
            }
            playEntryAnimation(binding)
        }

        /**
         * Marks forced continuation before showing the next question, which changes how later
         * answers and the back button behave.
         */
        fun forceShowResult(progress: RegisterProgress?) {
            forceNext = true
            presentCapture(progress)
        }

        /**
         * The image view is cleared before recycling, so it never draws a recycled bitmap.
         */
        fun recycleSnapshot() {
            binding.ivCopyDrawable.setImageResource(0)
            val cacheBitmap = snapshot
            if (cacheBitmap != null && !cacheBitmap.isRecycled) {
                cacheBitmap.recycle()
                snapshot = null
            }
        }

        /**
         * Does nothing when there are no questions or no loginResponse. Otherwise a loading dialog
         * stays up until the request ends either way.
         */
        fun submitAnswers(progress: RegisterProgress) {
            if (progress.questions.isEmpty()) {
                return
            }
            val categoryId = progress.firstCategoryId
            val startTime = System.currentTimeMillis()
            progress.loginResponse?.let {
                DialogUtils.showCancelableDialog(hostActivity, false)
                val action =
                    ProfileRepository.submitQuestionAnswers(hostActivity.applicationContext, categoryId, progress.questionAnswers, it)
                        .subscribe(
                            { response ->
                                DialogUtils.dismissCustomDialog(hostActivity)
                                // The result screen opens no sooner than 1000 ms after the request
                                // started. A 300 ms response posts it with a 700 ms delay, and a
                                // 1500 ms response opens it at once.
                                val duration = (System.currentTimeMillis() - startTime)
                                // The result is flagged as last when position has reached total.
                                val isLast = progress.total == progress.position
                                if (duration <= 1000) {
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed(
                                        { QuestionResultActivity.start(hostActivity, response, isLast) },
                                        (1000 - duration)
                                    )
                                } else {
                                    QuestionResultActivity.start(hostActivity, response, isLast)
                                }
                            },
                            { error ->
                                NetworkErrorHandler.handleError(hostActivity, error)
                                DialogUtils.dismissCustomDialog(hostActivity)
                                showNetworkError(progress)
                            })
                // The subscription is held by the activity's AndroidDisposable rather than kept by
                // the controller.
                hostActivity.disposable?.add(action)
            }
        }

        /**
         * 网络异常
         */
        private fun showNetworkError(progress: RegisterProgress) {
            // Not cancelable, so the user must retry, which resubmits the same progress, or go
            // back, which finishes the screen.
            CustomAlertDialog.Builder(hostActivity)
                .setMessage("无网络链接,数据加载失败")
                .setNegativeButton("返回分类") { di, i -> onNetworkErrorBack(this, di, i) }
                .setPositiveButton("重试") { di, i -> onNetworkErrorRetry(this, progress, di, i) }
                .setCancelable(false)
                .setWindowWidth(0)
                .setWindowWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .show3()
        }

        /**
         * Called from onPause and onResume to hide the content while the screen is paused.
         */
        fun setContentVisible(visible: Boolean) {
            val contentLayout = binding.flContent
            contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The extra is accepted only when it is a RegisterProgress. If none was ever read, an empty
     * RegisterProgress is used so later code always has one. A new intent without the extra keeps
     * the earlier progress.
     */
    private fun readIntentData() {
        val extras = intent.extras
        if (extras != null && extras.containsKey("extra_data") && extras.get("extra_data") != null &&
            extras.get("extra_data") is RegisterProgress
        ) {
            progress = extras.getParcelable("extra_data")
        }
        if (progress == null) {
            progress = RegisterProgress()
        }
        questionList = progress?.questions
    }

    /**
     * On a new intent, the existing controller is reused and only the binding is redone.
     */
    private fun bindUi() {
        if (controller == null) {
            controller = QuestionController(this)
        }
        progress?.run {
            // Inside run, this is the progress, so the qualified this is needed to set the
            // activity's own field.
            this@RegisterQuestionDetailActivity.currentQuestion = this.currentQuestion
            this.color?.run {
                binding.ivFullScreen.setBackgroundColor(this.color)
            }
            controller?.bindQuestion(this)
        }
        binding.titleLayout.backButton.setOnClickListener { v -> onBackClick(v) }
    }

    private fun onBackClick(v: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Super is not called, so the screen closes only through the dialog buttons. After forced
     * continuation, the dialog offers to continue or go to the main screen; otherwise it asks to
     * confirm leaving and losing progress.
     */
    override fun onBackPressed() {
        if (controller != null && controller!!.forceNext) {
            CustomAlertDialog.Builder(this)
                .setMessage("你已通过新用户答题挑战,试试把题答完吧")
                .setNegativeButton("继续答题") { di, i -> onContinueDialogClick(di, i) }
                .setPositiveButton("进入Soda") { di, i -> onEnterSodaClick(di, i) }
                .setWindowWidth(0)
                .setWindowWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .show3()
        } else {
            CustomAlertDialog.Builder(this)
                .setTitle("")
                .setMessage("返回分类选择将清空当前答题进度,确定返回?")
                .setNegativeButton("取消") { di, i -> onCancelDialogClick(di, i) }
                .setPositiveButton("确定返回") { di, i -> onConfirmExitClick(di, i) }
                .setWindowWidth(0)
                .setWindowWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .show3()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw under the system bars, which applyLayoutMargins then offsets.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Inflates the binding before bindUi builds the controller, and the disposable exists
        // before any submission can run.
        setContentView(binding.root)
        disposable = AndroidDisposable(this)
        EventBus.getDefault().register(this)
        readIntentData()
        bindUi()
    }

    /**
     * Unregisters from EventBus and frees the snapshot bitmap before dropping the controller.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        controller?.recycleSnapshot()
        controller = null
    }

    /**
     * Mode 1 finishes, mode 2 forces the next question, and mode 3 tracks the event, opens the
     * question-type screen with the login response and finishes; any other mode is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishEvent(event: QuestionDetailActivityEvent?) {
        if (event == null) {
            return
        }
        if (event.eventMode == 1) {
            finish()
        } else if (event.eventMode == 2) {
            controller?.forceShowResult(progress)
        } else if (event.eventMode == 3) {
            val routeData = TrackEvents.RouteData.fromIntent(intent)
            TrackEvents.trackSignupActivationQuestion(routeData)
            startActivity(
                routeData.putIntoIntent(
                    QuestionTypeActivity.newIntent(
                        this,
                        progress?.loginResponse
                    )
                )
            )
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed so readIntentData reads the new intent's extras.
        setIntent(intent)
        readIntentData()
        bindUi()
    }

    override fun onPause() {
        super.onPause()
        controller?.setContentVisible(false)
    }

    override fun onResume() {
        super.onResume()
        controller?.setContentVisible(true)
    }

    private fun onContinueDialogClick(dialog: DialogInterface, which: Int) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * Clears the task so the main screen, flagged isFromRegister, becomes the new root.
     */
    private fun onEnterSodaClick(dialog: DialogInterface, which: Int) {
        val intent = MainActivity.createIntent(
            this, MainActivity.ExtrasBuilder().apply { isFromRegister = true }.build()
        )
            .apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        startActivity(intent)
        finish()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    private fun onCancelDialogClick(dialog: DialogInterface, which: Int) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    private fun onConfirmExitClick(dialog: DialogInterface, which: Int) {
        finish()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}

/**
 * A null view does nothing. Otherwise seven keyframes swing ±100 px within 100 ms and end at 0, so
 * the view rests where it started.
 */
private fun animateShake(v: View?) {
    if (v != null) {
        val shakeAnim = AnimatorSet()
        shakeAnim.duration = 100
        val view = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, 100f, -100f, 100f, -100f, 100f, -100f, 0f)
        shakeAnim.interpolator = FastOutSlowInInterpolator()
        shakeAnim.playSequentially(view)
        shakeAnim.start()
    }
}

private fun onNetworkErrorBack(
    controller: RegisterQuestionDetailActivity.QuestionController,
    di: DialogInterface,
    i: Int
) {
    // Finishes the host activity, leaving the quiz.
    controller.hostActivity.finish()
    SensorsDataAutoTrackHelper.trackDialog(di, i)
}

private fun onNetworkErrorRetry(
    controller: RegisterQuestionDetailActivity.QuestionController,
    progress: RegisterProgress,
    di: DialogInterface,
    i: Int
) {
    // Resubmits the same answers, which shows the loading dialog again and can reopen the error
    // dialog on another failure.
    controller.submitAnswers(progress)
    SensorsDataAutoTrackHelper.trackDialog(di, i)
}
