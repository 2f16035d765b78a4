/*
 * Row for the number of people who signed up; the binding is inflated from the parent by default,
 * and setCount writes the text.
 */
package app.feed.holder4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedDetailMeetBarBinding

/**
 * 报名参加的人数行
 */
class ParticipantViewHolder(
    parent: ViewGroup,
    private val binding: FeedDetailMeetBarBinding =
        FeedDetailMeetBarBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
) : RecyclerView.ViewHolder(binding.root) {

    fun setCount(count: Int) {
        // A count of zero or less shows the "nobody has joined yet" text; 3 shows "3人报名参加".
        binding.tvMeetCount.text = when {
            count > 0 -> "${count}人报名参加"
            else -> "暂无人参加"
        }
    }
}
