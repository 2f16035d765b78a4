/*
 * Holds one entry of a theme card as Gson parses it: the author, photos, a route action, texts, a
 * Theme, and the button label and color. String and list getters replace null with "" or a new
 * empty list, while the object getters return fields as parsed, so they may be null.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.app.entity.route.RouteActionBean;
import cn.com.cybetix.soda.app.evolution.entity.SDColor;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：高质量主题内部实体
 */

public class HighQualityThemeInnerBean {
    /**
     * Gson fills this from user_detail or, when the JSON uses that key instead, from user_info.
     */
    @SerializedName(value = "user_detail", alternate = {"user_info"})
    private UserInfo userInfo; //用户信息

    @SerializedName("pics")
    private List<Photo> photoList; //图片信息

    @SerializedName("action")
    private RouteActionBean actionBean; //路由信息

    @SerializedName("subtitle")
    private String subTitle; //副标题

    @SerializedName("theme_intro")
    private Theme theme; //分享主题信息

    @SerializedName("action_name")
    private String buttonText; //按钮文案

    /**
     * getButtonTextColor returns this as is, so a missing action_color reaches callers as null.
     */
    @SerializedName("action_color")
    private SDColor buttonTextColor; //按钮文案颜色

    private String title; //文案
    private int id; //id

    public RouteActionBean getActionBean() {
        return actionBean;
    }

    public String getButtonText() {
        return buttonText == null ? "" : buttonText;
    }

    public SDColor getButtonTextColor() {
        return buttonTextColor;
    }

    public int getId() {
        return id;
    }

    /**
     * A new list is built on each call when pics is absent, so changes to it are not kept.
     */
    public List<Photo> getPhotoList() {
        return photoList == null ? new ArrayList<Photo>() : photoList;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public Theme getTheme() {
        return theme;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
