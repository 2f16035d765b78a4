/*
 * Extra feed theme data holding the owner's user info and the share poster guide.
 */
package cn.com.cybetix.soda.app.entity.feed

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class FeedThemeExtroInfoBean(
    @SerializedName(value = "userInfo", alternate = ["user_info"]) val userInfo: UserInfo?,
    @SerializedName(value = "share_guide", alternate = ["shareGuide"]) val sharePosterGuideBean: SharePosterGuideBean?
) : Entity
