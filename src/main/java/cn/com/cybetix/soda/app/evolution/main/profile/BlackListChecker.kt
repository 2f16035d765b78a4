/*
 * Turns a blacklist flag into a failure. When the flag is true it throws an ApiException with code
 * 0 and the blacklist message in both text fields; when it is false it returns silently.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.framework.network.ApiException

/**
 * Lambda类 - 黑名单检查
 */
internal class BlackListChecker(val fragment: ProfileFragment) : (Boolean) -> Unit {

    override fun invoke(inBlackList: Boolean) {
        if (inBlackList) {
            throw ApiException(
                0,
                fragment.getString(R.string.profile_user_in_black_list),
                fragment.getString(R.string.profile_user_in_black_list)
            )
        }
    }
}
