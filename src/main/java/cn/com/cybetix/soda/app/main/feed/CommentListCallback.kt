/*
 * Shows the activity's reason menu for the comment given at construction, treating the received
 * list as a list of Reason.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.Comment

class CommentListCallback(private val activity: FeedDetailActivity,
                          private val comment: Comment) : (List<Any?>) -> Unit {
    override fun invoke(list: List<Any?>) {
        FeedDetailActivity.showReasonMenuOf(activity, comment, list as List<Reason>?)
    }

}
