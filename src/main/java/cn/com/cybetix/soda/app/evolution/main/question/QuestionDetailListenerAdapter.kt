package cn.com.cybetix.soda.app.evolution.main.question

import android.view.View
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.utils.RouteNavigator

/**
 * Forwards each QuestionDetailListener event to the activity and keeps no state of its own.
 */
class QuestionDetailListenerAdapter(private val activity: QuestionDetailActivity) :
    QuestionAdapter.QuestionDetailListener {

    override fun onItemClick(question: Question) {
        activity.openQuestion(question)
    }

    override fun onProfileClick(question: Question) {
        // Nothing opens when the question has no userInfo. The answer overload below follows the
        // same rule.
        question.userInfo?.let { user -> activity.run { startActivity(ProfileActivity.intents.createIntent(activity, user)) } }
    }

    override fun onAnswerClick(question: Question) {
        activity.answerQuestion(question)
    }

    override fun onProfileClick(answer: Answer) {
        answer.userInfo?.let { user ->
            activity.run {
                startActivity(ProfileActivity.intents.createIntent(activity, user))
            }
        }
    }

    override fun onItemClick(answer: Answer) {
        activity.openAnswer(answer)
    }

    override fun onPhotoClick(view: View, index: Int, entities: List<*>) {
        activity.showPhotos(view, index, entities)
    }

    override fun onClick() {
        activity.refresh()
    }

    override fun onCommentClick(position: Int, answer: Answer) {
        activity.run {
            // Opens the answer list by answer id, flagged as already answered.
            AnswerListActivity.start(RouteNavigator.ActivityLauncher(this), answer.id, isAnswered = true)
        }
    }

    override fun onSupportClick(position: Int, answer: Answer, type: Int) {
        // Only position and type reach the activity.
        activity.onSupport(position, type)
    }

    override fun onLoadMore() {
        activity.loadMore()
    }

    override fun onPositionClick(position: Int) {
        activity.onPositionSelected(position)
    }

    override fun onMoreClick(position: Int, answer: Answer) {
        activity.run {
            // The third argument to openAnswer is passed as null.
            RouteNavigator.openAnswer(RouteNavigator.ActivityLauncher(this), answer, null)
        }
    }
}
