/*
 * Screen where the user forwards an answer, optionally with their own text. initView reads the
 * Answer from the intent, shows its question and content, and wires the controls. The text watcher
 * keeps limitReached current against an 800-character limit, and submit reads that flag before
 * sending anything. forwardAnswer first posts with allow false; an ApiException opens a warning
 * dialog whose confirmation resends with allow true. The checkbox state is persisted and passed as
 * add, and start builds and fires the launching intent.
 */
package cn.com.cybetix.soda.app.evolution.main.question.forward

import app.forward.ForwardSuccessEvent

import android.content.Intent
import android.view.View
import android.text.Editable
import android.text.TextWatcher

import androidx.core.content.ContextCompat

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.framework.network.ApiException
import app.account.isCheckedCommentWhenForward
import app.account.setCheckedCommentWhenForward
import app.analytics.TrackEvents
import app.events.EventHub
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerCommentRequestBean
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import app.remote.postCommentWithCheck
import app.ui.status.showSendWarningDialog
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity

import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.binding.ForwardAnswerActivityBinding

/**
 * 转发回答页面
 */
class ForwardAnswerActivity : BaseActivity() {
  /**
   * Filled only from the launching intent in initView; external code can read it but not replace
   * it.
   */
  var answer: Answer? = null
    private set
  var limitReached = false // 输入超出字数上限时为 true，此时提交只提示不发送

  override fun getContentView(): View? {
    val binding = ForwardAnswerActivityBinding.inflate(layoutInflater)
    this.binding = binding
    return binding.root
  }

  override fun initView() {
    super.initView()
    answer = intent?.getParcelableExtra(BaseActivity.extraDataKey)
    // finish does not stop initView, so the following lines use safe calls and simply show empty
    // text when no answer arrived.
    if (answer == null) {
      finish()
    }
    // Falls back to the question description when the title is null.
    binding.questionTitle.text = answer?.question?.title ?: answer?.question?.desc
    binding.answerContent.text = answer?.content ?: answer?.contentSummary
    binding.backButton.setOnClickListener { view ->
      onBackPressed()
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    // Restores the stored checkbox choice; each later change is saved back at once.
    binding.checkBox.isChecked = isCheckedCommentWhenForward
    binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
      setCheckedCommentWhenForward(isChecked)
      SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
    binding.okLayout.setOnClickListener { view ->
      submit(binding.checkBox.isChecked)
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    binding.input.addTextChangedListener(ForwardAnswerTextWatcher(binding, this))
  }

  private fun submit(add: Boolean) {
    if (limitReached) {
      ToastUtils.showShort(R.string.forward_limit_toast)
      return
    }
    // A missing answer id is sent as 0, and null input is sent as an empty string.
    val dto = AnswerCommentRequestBean(
        answerId = answer?.id ?: 0,
        commentContent = binding.input.text?.toString() ?: ""
    )
    forwardAnswer(dto, add, false)
  }

  private fun forwardAnswer(
      dto: AnswerCommentRequestBean,
      add: Boolean,
      allow: Boolean
  ) {
    // The progress dialog is dismissed on both the success path and the error path.
    DialogUtils.showCancelableDialog(this@ForwardAnswerActivity, false)
    disposables.add(
        postCommentWithCheck(dto, add, allow)
            .subscribe(
                {
                  EventHub.post(ForwardSuccessEvent())
                  ToastUtils.showShort("转发成功")
                  DialogUtils.dismissCustomDialog(this@ForwardAnswerActivity)
                  // Tracks 1 when the checkbox was ticked, otherwise 0.
                  TrackEvents.trackTransmitAnswer(this@ForwardAnswerActivity, answer, if (add) 1 else 0)
                  finish()
                },
                { e ->
                  DialogUtils.dismissCustomDialog(this@ForwardAnswerActivity)
                  // An ApiException is followed by the warning dialog, and confirming it calls
                  // forwardAnswer again with allow set to true. Any other error goes to the
                  // generic network handler.
                  if (e is ApiException) {
                    showSendWarningDialog(
                        this@ForwardAnswerActivity
                    ) { dialog, which ->
                      forwardAnswer(dto, add, true)
                      SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                  } else {
                    NetworkErrorHandler.handleError(this@ForwardAnswerActivity, e)
                  }
                }
            )
    )
  }

  private class ForwardAnswerTextWatcher(
      private val binding: ForwardAnswerActivityBinding,
      private val activity: ForwardAnswerActivity
  ) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    /**
     * With 801 characters the counter shows "-1" in coral and blocks sending. With 795 it shows
     * "5" in black. At 790 or fewer the counter is hidden.
     */
    override fun afterTextChanged(s: Editable?) {
      val len = s?.length ?: 0
      when {
        len > 800 -> {
          binding.tvError.visibility = View.VISIBLE
          binding.tvError.setTextColor(
              ContextCompat.getColor(
                  binding.tvError.context, R.color.coral
              )
          )
          binding.tvError.text = "-${(len - 800)}"
          activity.limitReached = true
        }
        len > 790 -> {
          binding.tvError.visibility = View.VISIBLE
          binding.tvError.setTextColor(
              ContextCompat.getColor(
                  binding.tvError.context, R.color.black
              )
          )
          binding.tvError.text = (800 - len).toString()
          activity.limitReached = false
        }
        else -> {
          binding.tvError.visibility = View.INVISIBLE
          activity.limitReached = false
        }
      }
    }
  }

  /**
   * Assigned in getContentView, which must run before initView touches it.
   */
  lateinit var binding: ForwardAnswerActivityBinding

  companion object {
    /**
     * Returns without launching anything when no context can be resolved; the answer travels under
     * the same extra key that initView reads.
     */
    fun start(intentContext: RouteNavigator.NavContext, answer: Answer) {
      val ctx = intentContext.resolveContext() ?: return
      val intent = Intent(ctx, ForwardAnswerActivity::class.java)
      TrackEvents.createRouteDataForIntent(intentContext).putIntoIntent(intent)
      intent.putExtra(BaseActivity.extraDataKey, answer)
      RouteNavigator.startIntent(ctx, intent)
    }
  }
}
