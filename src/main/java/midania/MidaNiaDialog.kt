/*
 * Shows a bottom share dialog for an answer, built on FeedShareDialog, with a preview of the
 * answer and three actions: open the forward screen, forward at once by posting a comment, or open
 * a poster share screen. onCreateView inflates the layout and gives its inner share section to the
 * base class. onViewCreated reads the answer from the arguments and wires the buttons. The
 * quick-forward request is held in a CompositeDisposable that is cleared on dismissal, so its
 * callbacks stop once the dialog goes away.
 */
package midania

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.analytics.TrackEvents
import app.binding.ShareAnswerBottomDialogBinding
import app.events.EventHub
import app.forward.ForwardSuccessEvent
import app.remote.postAnswerComment
import cn.com.cybetix.soda.app.evolution.main.FeedShareDialog
import cn.com.cybetix.soda.app.evolution.main.feed.FeedPosterShareActivity
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerCommentRequestBean
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.forward.ForwardAnswerActivity
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.CompositeDisposable

class MidaNiaDialog : FeedShareDialog() {
    private var answerBinding: ShareAnswerBottomDialogBinding? = null

    /**
     * Holds the pending comment request so that both dismissal paths can dispose it.
     */
    private val disposables = CompositeDisposable()

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        disposables.clear()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        answerBinding?.apply {
            shareDialog.contentLayout.background = null
            // Null when the arguments lack "extra_data" or hold another type, and every handler
            // below accepts a null answer.
            val answer =
                (arguments?.get("extra_data") as? FeedShareDialog.ShareData)?.answer
            llForwardLayout.setOnClickListener {
                forwardAnswer(answer, it)
            }
            // Falls back to the question description when the title is null, and to the summary
            // when the content is null.
            tvQuestionTitle.text = answer?.question?.title ?: answer?.question?.desc
            tvAnswerContent.text = answer?.content ?: answer?.contentSummary
            flOk.setOnClickListener {
                commentAnswer(answer, it)
            }

            // 设置分享按钮
            setupShareButton(answer)
        }
    }

    /**
     * Opens the forward screen and closes this dialog only when both the host activity and the
     * answer exist, but the click is tracked in every case.
     */
    private fun forwardAnswer(ans: Answer?, view: View) {
        val activity = activity
        if (activity != null && ans != null) {
            val context = RouteNavigator.NavContext(activity)
            ForwardAnswerActivity.start(context, ans)
            this.dismissAllowingStateLoss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun commentAnswer(ans: Answer?, view: View) {
        ans?.apply {
            // Builds the request from the answer's id, and nothing is posted when the answer is
            // null.
            val request = AnswerCommentRequestBean(this.id, "")
            postComment(request, ans)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Shows a progress dialog, then posts the comment. On success it shows a toast, broadcasts
     * ForwardSuccessEvent, records the transmit event and closes both dialogs. On failure it
     * closes the progress dialog and shows the failure toast only when NetworkErrorHandler did not
     * handle the error itself.
     */
    private fun postComment(bean: AnswerCommentRequestBean, answer: Answer) {
        DialogUtils.showCancelableDialog(activity, false)
        val observable = postAnswerComment(bean)
        disposables.add(
            observable.subscribe({
                ToastUtils.showShort("转发成功")
                EventHub.post(ForwardSuccessEvent())
                activity?.also {
                    TrackEvents.trackTransmitAnswer(it, answer, 0)
                }
                DialogUtils.dismissCustomDialog(activity)
                this.dismissAllowingStateLoss()
            }) {
                DialogUtils.dismissCustomDialog(activity)
                if (!NetworkErrorHandler.handleError(requireContext(), it)) {
                    ToastUtils.showShort("转发失败")
                }
            })
    }

    /**
     * 设置分享按钮
     */
    private fun setupShareButton(answer: Answer?) {
        // 显示分享按钮
        binding?.sharePosterButton?.visibility = View.VISIBLE
        
        // The button is made visible even when the answer is null, and openPosterShare then only
        // closes the dialog.
        binding?.sharePosterButton?.setOnClickListener { view ->
            openPosterShare(answer, view)
        }
    }

    /**
     * 打开海报分享
     */
    private fun openPosterShare(answer: Answer?, view: View) {
        // Launches the poster screen only with both an answer and a host activity, while the
        // dismissal and click tracking below run regardless.
        answer?.let {
            activity?.let { hostActivity ->
                // 创建ShareParams for FeedPosterShareActivity，使用回答数据
                val shareParams = FeedPosterShareActivity.ShareParams(
                    answer = answer
                ).withErrorState()
                
                // Route data taken from the current page is added to this intent when the page
                // yields any.
                val intent = FeedPosterShareActivity.createIntent(hostActivity, shareParams)
                
                // 尝试从页面创建路由数据
                TrackEvents.createRouteDataFromPage(hostActivity)?.putIntoIntent(intent)
                
                hostActivity.startActivity(intent)
            }
        }
        
        // 关闭分享对话框
        this.dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dialogBinding = ShareAnswerBottomDialogBinding.inflate(inflater)
        // Gives the inner share section to the base class's binding so that its share logic works
        // on this layout, while answerBinding keeps the outer binding for the answer views used in
        // onViewCreated.
        binding = dialogBinding.shareDialog
        answerBinding = dialogBinding
        return dialogBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed.
        binding = null
        answerBinding = null
    }

    companion object {

        /**
         * Same as showWithCallback with no dismiss callback.
         */
        fun show(
            activity: FragmentActivity,
            bundle: Bundle
        ): MidaNiaDialog {
            return showWithCallback(activity, bundle, null)
        }

        fun showWithCallback(
            activity: FragmentActivity,
            bundle: Bundle,
            callback: (() -> Unit)? = null
        ): MidaNiaDialog {
            val shareDialog = MidaNiaDialog()
            shareDialog.arguments = bundle
            shareDialog.setDismissCallback(callback)
            // Shown under the tag "FeedShareBottomDialog", and the instance is returned so that
            // callers can keep a handle to it.
            shareDialog.show(activity.supportFragmentManager, "FeedShareBottomDialog")
            return shareDialog
        }
    }
}
