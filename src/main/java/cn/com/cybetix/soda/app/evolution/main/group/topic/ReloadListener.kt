/*
 * The placeholder view's retry button reloads the topic details through the activity.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import app.ui.status.PlaceholderView

class ReloadListener(private val activity: GroupTopicDetailActivity) : PlaceholderView.DefaultStatusListener() {
    override fun onRetryClick() {
        activity.loadTopicDetails()
    }
}
