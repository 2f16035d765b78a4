/*
 * Holds one recommended user: profile info plus a list of feed photos. Either field may be null,
 * and both accept camelCase or snake_case JSON keys through alternate names.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

data class RecommendUserResponse(@SerializedName("userDetail", alternate = ["user_detail"])
                                 val userInfo: UserInfo?,
                                 @SerializedName("feedPicList", alternate = ["feed_pic_list"])
                                 val photos: List<RecommendUserFeedPhoto>?
) : RawEntity
