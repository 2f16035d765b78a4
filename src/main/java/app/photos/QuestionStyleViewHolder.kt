/*
 * Renders a question section with a title, a subtitle, a more button and a nested RecyclerView
 * whose rows are driven by QuestionListAdapter. The adapter is given the same listener, so row
 * callbacks and the more button report to one receiver. bind fills the texts and submits the list;
 * updateList only replaces the list.
 */
package app.photos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionMainListItemBinding
import app.dialog.QuestionListAdapter
import density.DensityUtils
import app.ui.status.ListSpacingDecoration
import app.ui.status.RecyclerTouchInterceptor
import cn.com.cybetix.soda.app.evolution.main.question.entity.QuestionStyle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class QuestionStyleViewHolder(
    private val binding: QuestionMainListItemBinding,
    private val listener: StyleListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stored by bind and updateList, and read by onMoreClick.
     */
    private var questionStyle: QuestionStyle? = null
    /**
     * Created once per holder and reused across binds; only submitList changes what it shows.
     */
    private val questionAdapter = QuestionListAdapter(listener)

    init {
        binding.btnMore.setOnClickListener { onMoreClick(it) }
        binding.recyclerView.adapter = questionAdapter
        // The decoration and the touch listener are added once in init; adding them in bind would
        // stack another decoration on every rebind.
        binding.recyclerView.addItemDecoration(
            ListSpacingDecoration(
                spacing = DensityUtils.dpToPx(itemView, 16),
                edgeSpacing = DensityUtils.dpToPx(itemView, 16)
            )
        )
        binding.recyclerView.addOnItemTouchListener(RecyclerTouchInterceptor())

    }

    private fun onMoreClick(view: View) {
        questionStyle?.let { listener.onMoreClick(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(questionStyle: QuestionStyle?) {
        this.questionStyle = questionStyle

        binding.tvTitle.text = questionStyle?.title
        binding.tvContent.text = questionStyle?.subTitle
        binding.btnMore.text = questionStyle?.actionTitle
        // A null list leaves the previous style's items in the adapter.
        questionStyle?.list?.let { questionAdapter.submitList(it) }

    }

    /**
     * Keeps the texts from the last bind and replaces only the stored style and its list.
     */
    fun updateList(questionStyle: QuestionStyle?) {
        this.questionStyle = questionStyle
        questionStyle?.list?.let { questionAdapter.submitList(it) }
    }

    /**
     * Extends ActionListener so the same object can be handed to QuestionListAdapter.
     */
    interface StyleListener : QuestionActionViewHolder.ActionListener {
        fun onMoreClick(questionStyle: QuestionStyle)
    }
    
    companion object Factory {
        /**
         * Inflates without attaching to parent; RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup, listener: StyleListener): QuestionStyleViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = QuestionMainListItemBinding.inflate(inflater, parent, false)
            return QuestionStyleViewHolder(binding, listener)
        }
    }
}
