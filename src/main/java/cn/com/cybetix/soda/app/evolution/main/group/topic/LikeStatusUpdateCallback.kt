/*
 * Applies a new topic like status to the adapter row at a position captured when the callback was
 * built, then records a like-topic analytics event. That position must still point at the same row
 * when the response arrives.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicLikeStatusResponse
import app.analytics.TrackEvents

internal class LikeStatusUpdateCallback(private val activity: GroupTopicDetailActivity, private val position: Int) :
    (TopicLikeStatusResponse) -> Unit {
    override fun invoke(data: TopicLikeStatusResponse) {
        onLikeStatusUpdated(data)
    }

    fun onLikeStatusUpdated(data: TopicLikeStatusResponse) {
        activity.adapter.updateLikeStatus(position, data)
        TrackEvents.trackLikeTopic(activity, activity.topicShowHelp.topicDetailsResponse)
    }
}
