/*
 * Holds a user's profile fields for Gson mapping. The five @Expose fields are kept by a Gson built
 * with excludeFieldsWithoutExposeAnnotation, and such a Gson skips avatar and background.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.app.evolution.entity.Time;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProfileInfo {
    @Expose
    @SerializedName("birthDay")
    public Time birthday;
    @Expose
    public String city;
    @Expose
    @SerializedName("slogan")
    public String desc;
    @Expose
    @SerializedName("nickName")
    public String name;
    @Expose
    public Integer gender;
    public String avatar;
    public String background;

    /**
     * True only when all seven fields are null, avatar and background included.
     */
    public boolean isEmpty() {
        return avatar == null
                && name == null
                && desc == null
                && birthday == null
                && gender == null
                && city == null
                && background == null;
    }

    public boolean isValid() {
        return name != null
                || desc != null
                || birthday != null
                || gender != null
                || city != null;
    }
}
