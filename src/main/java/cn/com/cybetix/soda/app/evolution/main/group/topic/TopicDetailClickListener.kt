/*
 * Bottom-dialog action that opens the topic details screen through RouteNavigator. It wraps the
 * activity as the navigation context and passes the held response, which may be null, with null as
 * the third argument.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import android.widget.TextView
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog

class TopicDetailClickListener(
    private val response: TopicDetailsResponse?,
    private val activity: GroupTopicDetailActivity
) : BottomButtonsDialog.ButtonItem.ItemClickListener {
    override fun onItemClick(textView: TextView) {
        response?.topicInfo
        RouteNavigator.openTopicDetails(
            RouteNavigator.NavContext(activity),
            response,
            null
        )
    }
}
