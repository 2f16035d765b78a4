/*
 * Wraps a single user detail that Gson reads from key userDetail or, as an alternate, user_detail.
 * Serializing writes the key userDetail.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity.response;

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class UserInfoResponse2 implements RawEntity {

    @SerializedName(value = "userDetail", alternate = {"user_detail"})
    private final UserInfo userInfo;

    public UserInfoResponse2(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public String toJson(boolean flag) {
        // Hands this object and the flag to the shared RawEntity default.
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
