package adapter

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

/**
 * Comment rows of the feed detail screen: replying to a comment, opening its menu and opening a
 * commenter's profile.
 */
interface AdapterListener {
    fun replyToComment(comment: Comment?)
    fun showComment(comment: Comment?)
    fun openUserProfileWithRelation(userInfo: UserInfo?)
}
