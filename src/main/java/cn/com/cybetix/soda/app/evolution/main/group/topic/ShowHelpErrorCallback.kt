/*
 * Reports a failed load. When a load-more row started it, that row's loading flag is cleared so it
 * can be tapped again, and only that row is redrawn.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal class ShowHelpErrorCallback(private val activity: GroupTopicDetailActivity, private val item: TopicShowHelpBean.LoadMoreBean?) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onError(error)
    }

    fun onError(error: Throwable) {
        NetworkErrorHandler.handleError(activity, error)
        // With a null item, only the error is reported. A row no longer in showList keeps its
        // cleared flag but is not redrawn.
        item?.let {
            item.isLoading = false
            val position: Int = activity.topicShowHelp.showList.indexOf(item)
            if (position >= 0) {
                activity.adapter.notifyItemChanged(position)
            }
        }
    }
}
