package cn.com.cybetix.soda.app.evolution.main.question.answer

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog

class AnswerListActivity {
    private class ShareAnswerClickListener(
        val wrapper: AnswerDetailWrapper,
        val activity: AnswerListActivity
    ) : BottomButtonsDialog.ButtonItem.ItemClickListener {
        override fun onItemClick(textView: TextView) {
            val answer = wrapper.answer
            if (answer != null) {
                activity.shareAnswer(answer)
            }
        }
    }

    private class QuestionMenuClickListener(
        private val wrapper: AnswerDetailWrapper,
        private val activity: AnswerListActivity,
    ) :
        BottomButtonsDialog.ButtonItem.ItemClickListener {
        override fun onItemClick(textView: TextView) {
            val question = wrapper.answer?.question
            if (question != null) {
                activity.showQuestionMenu(question)
            }
        }
    }

    // Errors are ignored here.
    private object IgnoreErrorConsumer : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
        }

    }

    private class ReasonListConsumer(
        private val activity: AnswerListActivity,
        private val wrapper: AnswerDetailWrapper,
    ) : Function1<List<Any>, Unit> {
        override fun invoke(reasonList: List<Any>) {
            // The author id is passed on as null when the answer or its user info is missing.
            activity.showReasonMenu(
                wrapper,
                wrapper.answer?.userInfo?.id,
                reasonList
            )
        }
    }

    private class ReasonListErrorConsumer(
        private val activity: AnswerListActivity,
    ) : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            NetworkErrorHandler.handleError(activity, error)
        }
    }

    /**
     * Runs on each tick until the page at the pager's current index has a view in the layout
     * manager. It then restores that answer's position if it is the answer the activity was opened
     * with.
     */
    private class CurrentAnswerChecker(
        private val manager: LinearLayoutManager?,
        private val activity: AnswerListActivity,
    ) : Function1<Long, Unit> {
        override fun invoke(tick: Long) {
            val view = manager?.findViewByPosition(activity.binding.viewPager.currentItem)
            // Stop polling once the current page is laid out or after more than 10 ticks
            if (view != null || tick > 10) {
                // This disposes activity.disposables as a whole, not only this timer. The current
                // tick still goes on to the restore below.
                activity.disposables?.dispose()
            }
            // With no view yet, holder is null and nothing is restored on this tick.
            val holder = view?.run { activity.recyclerView?.getChildViewHolder(this) }
            val intentData = activity.intentData
            if (holder is AnswerViewHolder && intentData != null) {
                // A holder without detail counts as answer id 0.
                val answerId = holder.detail?.answerId ?: 0L
                if (answerId == intentData.answerId) {
                    holder.restorePosition()
                }
            }
        }

    }
}
