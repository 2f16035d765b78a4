/*
 * Logs the id of the first user in a list under the soda_request4 tag.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.log.Logger

object UserListIdLogger : (List<UserInfo>?) -> Unit {
    override fun invoke(list: List<UserInfo>?) {
        // A null list logs "null". For an empty list, get(0) throws IndexOutOfBoundsException.
        val id = list?.get(0)?.id
        Logger.log("${id}", "soda_request4")
    }
}
