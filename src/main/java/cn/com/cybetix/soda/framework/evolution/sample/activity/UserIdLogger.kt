/*
 * Logs the user id from a user info response under the soda_request2 tag.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.UserInfoResponse
import cn.com.cybetix.soda.framework.evolution.log.Logger

object UserIdLogger : (UserInfoResponse?) -> Unit {
    override fun invoke(response: UserInfoResponse?) {
        val id = response?.userInfo?.id
        // The template turns a missing response, user info or id into the text "null" rather than
        // skipping the log.
        Logger.log("${id}", "soda_request2")
    }
}
