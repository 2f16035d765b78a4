/*
 * Pairs a user with a description and two media lists, one for matched items and one for differing
 * items. List getters return a new empty list when a field is null, so edits to that list are not
 * stored; getUserInfo may return null.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：相似 卡片内部实体
 */

public final class MediaMatchCardItemBean {
    @SerializedName("user_info")
    private UserInfo userInfo; //用户信息
    private String desc; //描述
    private List<MediaInfoBean> matched; //相似的内容
    private List<MediaInfoBean> diff; //不同的内容

    /**
     * Lists are stored as passed, so later changes to the caller's lists show through here.
     */
    public MediaMatchCardItemBean(String desc, UserInfo userInfo, List<MediaInfoBean> diff, List<MediaInfoBean> matched) {
        this.desc = desc;
        this.userInfo = userInfo;
        this.diff = diff;
        this.matched = matched;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public List<MediaInfoBean> getDiff() {
        return diff == null ? new ArrayList<MediaInfoBean>() : diff;
    }

    public List<MediaInfoBean> getMatched() {
        return matched == null ? new ArrayList<MediaInfoBean>() : matched;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
