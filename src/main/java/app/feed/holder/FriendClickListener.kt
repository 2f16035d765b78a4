package app.feed.holder

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

/**
 * Tap on a user row or card. position is the holder's layout position; the user may be null when
 * the row was never bound.
 */
interface FriendClickListener {
    fun onUserClick(position: Int, userInfo: UserInfo?)
}
