/*
 * Renders a header row with the question's answer count and a two-part sort label, 热门 / 最新. The
 * part matching the bound index is black and bold, and the other part is grey. bind stores that
 * index and rebuilds the label. A tap on the label hands the stored index to the
 * PositionClickListener and then to the analytics click tracker.
 */
package app.photos

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SortListItemBinding
import ext.ColorResolver
import app.util.SpanBuilder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class QuestionSortHolder(
    private val binding: SortListItemBinding,
    private val listener: PositionClickListener
) : RecyclerView.ViewHolder(binding.root) {
    interface PositionClickListener {
        fun onPositionClick(pos: Int)
    }

    /**
     * Sort index from the last bind: 0 highlights 热门, 1 highlights 最新, and any other value leaves
     * both parts grey.
     */
    private var position = 0

    init {
        binding.btnOk.setOnClickListener { view ->
            handleClick(
                this, view
            )
        }
    }

    private fun bindSortTabs(pos: Int) {
        val blankTextColor = Color.GRAY
        val sortText = SpanBuilder().append("热门")
        sortText.color(if (pos == 0) ColorResolver.getColor(this, R.color.full_black_color) else blankTextColor)
        if (pos == 0) {
            sortText.bold()
        }
        sortText.append(" / ")
        sortText.append("最新")
        sortText.color(if (pos == 1) ColorResolver.getColor(this, R.color.full_black_color) else blankTextColor)
        if (pos == 1) {
            sortText.bold()
        }
        binding.btnOk.text = sortText.build()
    }

    fun bind(question: Question?, pos: Int) {
        position = pos
        // A missing question, count info or count shows as 0.
        val numberString: Int = question?.countInfo?.answerCount ?: 0
        binding.tvContent.text = "回答 ${numberString}"
        bindSortTabs(pos)
    }

    companion object QuestionSortFactory {
        /**
         * The listener gets the index from the last bind, not the half of the label that was
         * tapped.
         */
        private fun handleClick(holder: QuestionSortHolder, view: View) {
            holder.listener.onPositionClick(holder.position)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /** Inflates the item layout and creates a new holder for it.  */
        fun create(
            parent: ViewGroup,
            listener: PositionClickListener
        ): QuestionSortHolder {
            return QuestionSortHolder(
                SortListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), listener
            )
        }
    }
}
