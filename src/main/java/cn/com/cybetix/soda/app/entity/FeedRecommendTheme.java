/*
 * Immutable feed item pairing a theme with its user info at a given position. Gson fills it from
 * JSON, with user_info mapping to userInfo, and getFeedPosition returns the public position field.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 首页推荐的主题卡片
 */
public final class FeedRecommendTheme implements FeedOtherTypePosition {


    public final int position;



    public final ProfileTheme theme;

    @SerializedName(value = "user_info")
    public final UserInfo userInfo;


    private FeedRecommendTheme( int position, ProfileTheme theme,
            UserInfo userInfo) {
        this.position = position;
        this.theme = theme;
        this.userInfo = userInfo;
    }


    @Override
    public int getFeedPosition() {
        return position;
    }
}
