/*
 * Passes the returned vote counts, together with the chosen option bean and its list position, to
 * activity.setVoteCounts, then records a vote analytics event.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.VoteChoiceBean
import app.analytics.TrackEvents

internal class VoteResultCallback(private val activity: GroupTopicDetailActivity, private val bean: VoteChoiceBean, private val position: Int) :
    (IntArray) -> Unit {

    override fun invoke(counts: IntArray) {
        onVoteResult(counts)
    }

    fun onVoteResult(counts: IntArray) {
        activity.setVoteCounts(bean, counts, position)
        val detail: TopicDetailsResponse? = activity.topicShowHelp.topicDetailsResponse
        // With a null topicDetailsResponse, the event is skipped but the counts are still applied.
        detail?.let {
            TrackEvents.trackVoteTopic(activity, it)
        }
    }
}
