/*
 * Holds one user's stories for sequential playback, with a play cursor that every reader method
 * clamps to the list bounds first. Gson fills the constructor fields, while callers set the cursor
 * and the publish-time text afterwards.
 */
package cn.com.cybetix.soda.app.entity

import app.account.AccountPrefs
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.utils.getItemSafe
import cn.com.cybetix.soda.app.utils.sizeOf
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserStoryListBean(
    val userInfo: UserInfo?,
    var storyList: MutableList<StoryInfo>?,
    @SerializedName("unreadCount")
    var unReadCount: Int
) : Entity {

    /**
     * Body property skipped by Parcelize, so it is left out of equals and copy and restarts at 0
     * after unparceling.
     */
    @IgnoredOnParcel
    var currentPlayIndex: Int = 0

    @IgnoredOnParcel
    var showPublishTime: String? = null

    private fun fixIndex() {
        if (currentPlayIndex < 0) {
            currentPlayIndex = 0
        } else if (currentPlayIndex >= storyList.sizeOf() - 1) {
            currentPlayIndex = storyList.sizeOf() - 1
        }
    }

    fun getCurrentPlayStory(): StoryInfo? {
        fixIndex()
        return storyList.getItemSafe(currentPlayIndex)
    }

    fun isFirstOneStory(): Boolean {
        fixIndex()
        return currentPlayIndex == 0
    }

    fun isLastOneStory(): Boolean {
        fixIndex()
        return storyList.sizeOf() == currentPlayIndex + 1
    }

    /**
     * False whenever userInfo is null.
     */
    fun isSelf(): Boolean {
        return userInfo != null && userInfo.id == AccountPrefs.getUserId(Utils.getApp())
    }
}
