package cn.com.cybetix.soda.app.evolution.main.question.userquestion

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * One tab of MyJoinQuestionActivity: 0 answers, 1 forwards, 2 questions. The tab's list code is
 * not in the tree; the position and the page name analytics reports for it are.
 */
class UserQuestionFragment : Fragment() {

    private val position: Int
        get() = arguments?.getInt(KEY_POSITION) ?: 0

    /**
     * The same keys MyJoinQuestionActivity.currentListKey gives for the tab positions.
     */
    fun getSourceName(): String = when (position) {
        1 -> "my_forward_list"
        2 -> "my_question_list"
        else -> "my_answer_list"
    }

    companion object {
        private const val KEY_POSITION = "position"

        fun newInstance(position: Int): UserQuestionFragment =
            UserQuestionFragment().apply {
                arguments = Bundle().apply { putInt(KEY_POSITION, position) }
            }
    }
}
