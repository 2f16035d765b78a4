/*
 * Applies vote counts received for one choice to the activity, passing the fixed value -1 as the
 * third argument.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.evolution.main.group.entity.response.VoteChoiceBean

internal class VoteSelectedHandler(
    private val activity: GroupTopicDetailActivity,
    private val bean: VoteChoiceBean
) : (IntArray) -> Unit {

    override fun invoke(votes: IntArray) {
        activity.setVoteCounts(bean, votes, -1)
    }

}
