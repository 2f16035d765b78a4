/*
 * An immutable data class pairing a UserInfo with an isUpdating flag and a relationShip Int.
 */
package app.relation

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

data class GuideFollowBean(val userInfo: UserInfo, val isUpdating: Boolean, val relationShip: Int)
