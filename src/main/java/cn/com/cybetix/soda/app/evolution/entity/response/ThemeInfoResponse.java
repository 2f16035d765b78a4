/*
 * Pairs a Theme with a UserInfo taken from one reply. Gson reads the user from either userDetail
 * or user_detail and writes it back as userDetail. The theme uses its field name as its key.
 */
package cn.com.cybetix.soda.app.evolution.entity.response;

import cn.com.cybetix.soda.app.entity.Theme;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class ThemeInfoResponse implements RawEntity {
    @SerializedName(alternate = {"user_detail"}, value = "userDetail")
    private final UserInfo userInfo;
    private final Theme theme;

    /**
     * Takes the theme first and the user second, the reverse of the order the fields are declared
     * in.
     */
    public ThemeInfoResponse(Theme theme, UserInfo userInfo) {
        this.theme = theme;
        this.userInfo = userInfo;
    }

    public final Theme getTheme() {
        return this.theme;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
