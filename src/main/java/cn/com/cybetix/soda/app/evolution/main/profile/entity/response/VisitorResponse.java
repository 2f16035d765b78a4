/*
 * Holds one visitor entry that Gson reads: the visitor's user detail, a string stored as hobby
 * from key viewFrom, a visit time as a number, and its preformatted text. Each key also has a
 * snake_case alternate.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity.response;

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class VisitorResponse implements RawEntity {

    @SerializedName(value = "userDetail", alternate = {"user_detail"})
    private final UserInfo userInfo;

    @SerializedName(value = "viewFrom",alternate = {"view_from"})
    private final String hobby;
    /**
     * This is a boxed Long, so it may be null, and unboxing a null getTime result into a long
     * throws NullPointerException.
     */
    @SerializedName(value = "visitorTime",alternate = {"visitor_time"})
    private final Long time;
    @SerializedName(value = "visitorTimeStr",alternate = {"visitor_time_str"})
    private final String timeStr;

    public VisitorResponse(UserInfo userInfo, String hobby, Long time, String timeStr) {
        this.userInfo = userInfo;
        this.hobby = hobby;
        this.time = time;
        this.timeStr = timeStr;

    }

    public final String getHobby() {
        return hobby;
    }

    public final Long getTime() {
        return time;
    }

    public final String getTimeStr() {
        return timeStr;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
