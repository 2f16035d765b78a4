package app.profile.relation

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

/** Taps in a relation list row: the row itself, and its follow / unfollow button. */
interface RelationActionListener {
    fun onItemClick(position: Int, item: Any?)
    fun onFollowClick(position: Int, user: UserInfo)
}
