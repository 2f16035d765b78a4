/*
 * Turns a UserInfo into a numeric relation code by checking the user's own block flags first, then
 * the NIM blacklist and friend lists, then the relationShip value and chat status.
 * getRelationStatus accepts null and calls SodaNIMModel.checkAndRelogin before the NIM lookups.
 * computeRelationStatus skips the null, block and relogin steps but otherwise uses the same order.
 */
package cn.com.cybetix.soda.app.evolution.main.message.model

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.nim.SodaNIMModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService

object MessageRelationHelper {
    // Returns -1 without a user, 10 or 11 for the block flags, 2 if blacklisted,
    // 0 for a friend, otherwise 1 or 3 depending on the follow and chat state
    fun getRelationStatus(info: UserInfo?): Int {
        return info?.let {
            when {
                // block is tested before isBlocked, so a user with both flags set gets 10.
                info.block -> 10
                info.isBlocked -> 11
                else -> {
                    val friendService = NIMClient.getService(FriendService::class.java)
                    SodaNIMModel.checkAndRelogin()
                    val account = info.id.toString()
                    when {
                        // The blacklist is checked before friendship, so a blacklisted friend
                        // yields 2, not 0.
                        friendService.isInBlackList(account) -> 2
                        friendService.isMyFriend(account) -> 0
                        info.relationShip == 2 -> 3
                        else -> when (info.chatStatus?.status) {
                            // Example: not blacklisted, not a friend, relationShip 1, chatStatus
                            // null gives 1; a status of 5 gives 0.
                            null, 0, 2 -> 1
                            1 -> 3
                            else -> 0
                        }
                    }
                }
            }
        } ?: -1
    }

    /**
     * Mirrors the inner branch of getRelationStatus, so a change to one ordering should be made in
     * the other as well.
     */
    fun computeRelationStatus(userInfo: UserInfo): Int {
        val friendService = NIMClient.getService(FriendService::class.java)
        val account = userInfo.id.toString()
        return when {
            friendService.isInBlackList(account) -> 2
            friendService.isMyFriend(account) -> 0
            userInfo.relationShip == 2 -> 3
            else -> when (userInfo.chatStatus?.status) {
                null, 0, 2 -> 1
                1 -> 3
                else -> 0
            }
        }
    }
}
