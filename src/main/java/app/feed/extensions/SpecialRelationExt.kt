/*
 * The relation alert shows only when isShow equals 1 and the given user's id differs from the user
 * id stored in AccountPrefs.
 */
package app.feed.extensions

import app.account.AccountPrefs
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.evolution.main.feed.entity.SpecialRelationAlertResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

/**
 * 是否显示关系弹窗
 */
fun SpecialRelationAlertResponse.shouldShowRelationAlert(userInfo: UserInfo): Boolean {
    return isShow == 1 && userInfo.id != AccountPrefs.getUserId(Utils.getContext()!!)
}
