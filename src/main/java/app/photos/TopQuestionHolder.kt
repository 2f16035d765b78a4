/*
 * Shows a block of up to three featured questions under a shared title, with one fixed layout per
 * slot. bind keeps the TopQuestion and, for indices 0 to 2, either shows that question's title and
 * participant tag or hides the slot when the list is shorter. Each slot's click handler is
 * registered once in init. When tapped, it looks up the same index in the stored list and passes
 * that question to the QuestionClickListener, then reports the click to the analytics tracker.
 * Questions after the third are never shown.
 */
package app.photos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionMainTopViewItemBinding
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.evolution.main.question.entity.TopQuestion
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TopQuestionHolder(
    private val binding: QuestionMainTopViewItemBinding,
    private val listener: QuestionClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    interface QuestionClickListener {
        fun onQuestionClick(question: Question)
    }

    /**
     * The last bound block; the click handlers read it and do nothing if it is null or has no
     * question for their slot.
     */
    private var topQuestion: TopQuestion? = null

    init {
        binding.layout1.setOnClickListener { view ->
            onFirstItemClick(
                this, view
            )
        }
        binding.layout2.setOnClickListener { view ->
            onSecondItemClick(
                this, view
            )
        }
        binding.layout3.setOnClickListener { view ->
            onThirdItemClick(
                this, view
            )
        }
    }

    /**
     * A null topQuestion clears the title and hides all three slots.
     */
    fun bind(topQuestion: TopQuestion?) {
        this.topQuestion = topQuestion
        binding.tvTitle.text = topQuestion?.title
        val question1 = topQuestion?.questionList?.getOrNull(0)
        if (question1 != null) {
            binding.layout1.visibility = View.VISIBLE
            binding.tvContent1.text = question1.title
            // Only a positive participant count produces a tag; for example, 15 gives "15 人在讨论". A
            // zero, negative or missing count clears the tag, so a recycled slot drops its old
            // text.
            val participateUserCount: Number? = question1.countInfo?.participateUserCount
                ?.takeIf { cnt -> cnt > 0 }
            if (participateUserCount != null) {
                binding.tvTag1.text = "${participateUserCount.toInt()} 人在讨论"
            } else {
                binding.tvTag1.text = ""
            }
        } else {
            binding.layout1.visibility = View.GONE
        }
        // The second slot follows the same rules, using index 1.
        val question2 = topQuestion?.questionList?.getOrNull(1)
        if (question2 != null) {
            binding.layout2.visibility = View.VISIBLE
            binding.tvContent2.text = question2.title
            val participateUserCount: Number? = question2.countInfo?.participateUserCount
                ?.takeIf { cnt -> cnt > 0 }
            if (participateUserCount != null) {
                binding.tvTag2.text = "${participateUserCount.toInt()} 人在讨论"
            } else {
                binding.tvTag2.text = ""
            }
        } else {
            binding.layout2.visibility = View.GONE
        }
        // The third slot uses index 2; any later questions in the list are ignored.
        val question3 = topQuestion?.questionList?.getOrNull(2)
        if (question3 != null) {
            binding.layout3.visibility = View.VISIBLE
            binding.tvContent3.text = question3.title
            val participateUserCount: Number? = question3.countInfo?.participateUserCount
                ?.takeIf { cnt -> cnt > 0 }
            if (participateUserCount != null) {
                binding.tvTag3.text = "${participateUserCount.toInt()} 人在讨论"
            } else {
                binding.tvTag3.text = ""
            }
        } else {
            binding.layout3.visibility = View.GONE
        }
    }

    companion object TopQuestionFactory {
        /**
         * The click is tracked even when the slot has no question to report.
         */
        private fun onFirstItemClick(holder: TopQuestionHolder, view: View) {
            holder.topQuestion?.questionList?.getOrNull(0)?.let { question ->
                holder.listener.onQuestionClick(question)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private fun onSecondItemClick(holder: TopQuestionHolder, view: View) {
            holder.topQuestion?.questionList?.getOrNull(1)?.let { question ->
                holder.listener.onQuestionClick(question)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private fun onThirdItemClick(holder: TopQuestionHolder, view: View) {
            holder.topQuestion?.questionList?.getOrNull(2)?.let { question ->
                holder.listener.onQuestionClick(question)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /** Inflates the item layout and creates a new holder for it.  */
        fun create(
            parent: ViewGroup,
            listener: QuestionClickListener
        ): TopQuestionHolder {
            return TopQuestionHolder(
                QuestionMainTopViewItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), listener
            )
        }
    }
}
