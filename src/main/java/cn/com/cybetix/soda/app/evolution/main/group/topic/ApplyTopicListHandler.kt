/*
 * Opens the activity's reason menu for the whole topic once a reason list arrives, passing only
 * the topic details and the reasons.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse

internal class ApplyTopicListHandler(
    private val activity: GroupTopicDetailActivity,
    private val response: TopicDetailsResponse
) : (MutableList<Any>) -> Unit {

    override fun invoke(reasonList: MutableList<Any>) {
        @Suppress("UNCHECKED_CAST")
        activity.showReasonMenu(detail = response, reasons = reasonList as List<Reason>)
    }
}
