/*
 * Stores the returned like status on the comment, records an analytics event tagged by comment
 * level, and refreshes only that comment's row if it is shown.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicLikeStatusResponse
import app.analytics.TrackEvents

internal class LikeSuccessCallback(private val comment: Comment, private val activity: GroupTopicDetailActivity) :
    (TopicLikeStatusResponse) -> Unit {
    override fun invoke(data: TopicLikeStatusResponse) {
        onLikeSuccess(data)
    }

    fun onLikeSuccess(data: TopicLikeStatusResponse) {
        comment.likeStatus = data
        val commentLevel =
            if (comment.belongCommentId > 0L) "reply_comment" else "direct_comment"
        TrackEvents.trackCommentLikeTopic(
            activity, activity.topicShowHelp.topicDetailsResponse, commentLevel
        )
        val position: Int = activity.topicShowHelp.showList.indexOf(comment)
        if (position >= 0) {
            // Passing data as the payload allows a partial rebind. A comment absent from showList
            // gets no refresh.
            activity.adapter.notifyItemChanged(position, data)
        }
    }
}
