/*
 * Holds profile data that Gson reads: user info from key user_info, a theme list matched by its
 * field name under Gson's default naming, and a blank guide from key blank_guid. The constructor
 * is private, so no code outside this class can create an instance through it. The getters return
 * the stored references, including the list itself.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity.response;

import cn.com.cybetix.soda.app.evolution.main.profile.entity.BlankGuide;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserInfoResponse implements RawEntity {

    @SerializedName("user_info")
    private final UserInfo userInfo;
    private final List<ProfileTheme> themes;
    @SerializedName("blank_guid")
    private final BlankGuide blankGuide;

    private UserInfoResponse(UserInfo userInfo, List<ProfileTheme> themes, BlankGuide blankGuide) {
        this.userInfo = userInfo;
        this.themes = themes;
        this.blankGuide = blankGuide;
    }

    public final BlankGuide getBlankGuide() {
        return blankGuide;
    }

    public final List<ProfileTheme> getThemes() {
        return themes;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
