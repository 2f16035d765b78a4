/*
 * Callback that receives a UserInfo together with an int value from whatever invokes onUserInfo.
 */
package app.profile2;

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

public interface UserInfoCallback {
    void onUserInfo(int i, UserInfo userInfo);
}
