package app.profile.share

import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileShareInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

/** What loadShareInfos gathers for the profile card: the user, their invite code and the card styles. */
class ShareResult(
    val userInfo: UserInfo,
    val inviteCode: String?,
    val styleList: List<ProfileShareInfo>
)
