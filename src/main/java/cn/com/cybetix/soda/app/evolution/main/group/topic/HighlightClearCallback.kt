/*
 * Turns the comment highlight off once its request returns and redraws the affected row. The id
 * passed in is not used.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Comment

internal class HighlightClearCallback(private val activity: GroupTopicDetailActivity, private val comment: Comment) :
    (Long?) -> Unit {
    override fun invoke(id: Long?) {
        onHighlightCleared(id)
    }

    fun onHighlightCleared(id: Long?) {
        activity.topicShowHelp.isShowHighLight = false
        // If the comment is no longer in showList, lastIndexOf returns -1 and the whole list is
        // redrawn instead.
        val position: Int = activity.topicShowHelp.showList.lastIndexOf(comment)
        if (position >= 0) {
            activity.adapter.notifyItemChanged(position)
        } else {
            activity.adapter.notifyDataSetChanged()
        }
    }
}
