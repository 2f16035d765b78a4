/*
 * Holds one guide card that the server sends for the feed, with its texts, colors, images, nested
 * sub-buttons and a route action, filled from JSON by Gson through the @SerializedName keys. Its
 * getters turn missing values into defaults: "" for strings, a new empty list for lists, white or
 * black for colors and DIS_TYPE_PUB_ERROR for the display type, so views can read them without
 * null checks. The nested GuidDisType enum maps the int display codes to constants and back, and
 * gives constants a scene string. getFeedPosition reports feedPosition for the
 * FeedOtherTypePosition contract.
 */
package cn.com.cybetix.soda.app.entity;

import android.graphics.Color;

import cn.com.cybetix.soda.app.entity.route.RouteActionBean;
import cn.com.cybetix.soda.app.evolution.entity.SDColor;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：引导发言
 */

public class GuidePublishBean implements FeedOtherTypePosition {
    @SerializedName("guid_status")
    private int guidStatus; //状态
    @SerializedName("feed_position")
    private int feedPosition; //发言位置
    @SerializedName("guid_name")
    private String guidName; //名称
    @SerializedName("dis_type")
    private GuidDisType disType; //展示类型
    @SerializedName("media_type")
    private String mediaType; //请求发言的类型
    /**
     * The list getters below return a new empty list when the field is null, so adding to that
     * returned list stores nothing here; only a non-null parsed list is handed back itself.
     */
    @SerializedName("guide_images")
    private List<Photo> imageList;
    @SerializedName("feed_details")
    private List<FeedInfo> feedDetails;
    @SerializedName("sensor_route_to")
    private String sensorRouteTo;
    @SerializedName("avatar")
    private String userAvatar; //头像
    @SerializedName("dis_in_module")
    private int disInModule; //是否在模块中展示
    @SerializedName("dis_condition")
    private int disCondition; //展示条件
    private String title;
    @SerializedName("title_color")
    private SDColor titleColor;
    private String subtitle;
    /**
     * The 0.6f default stays when the JSON has no subtitle_opacity, because Gson builds this class
     * through its implicit no-arg constructor, which runs field initializers.
     */
    @SerializedName("subtitle_opacity")
    private float subtitleOpacity = 0.6f; //文案的颜色透明
    @SerializedName("subtitle_color")
    private SDColor subtitleColor;
    @SerializedName("bg_pic")
    private String bgPic;
    @SerializedName("bg_color")
    private SDColor bgColor;
    /**
     * Sub-buttons are parsed as this same type, so each can carry its own title, colors and action
     * and, in turn, its own subButton list.
     */
    @SerializedName("sub_button")
    private List<GuidePublishBean> subButton;
    @SerializedName("action")
    private RouteActionBean actionUrl;
    @SerializedName("action_name")
    private String actionName;
    @SerializedName("action_color")
    private SDColor actionColor;
    private long id;

    @SerializedName("separator_color")
    private SDColor separatorColor;

    @SerializedName("close_button_color")
    private SDColor closeButtonColor;

    /**
     * Falls back to Color.WHITE when no action_color came; the overload below lets the caller pick
     * the fallback instead.
     */
    public int getActionColor() {
        return actionColor == null ? Color.WHITE : actionColor.getColor();
    }

    public String getActionName() {
        return actionName == null ? "" : actionName;
    }

    public RouteActionBean getActionUrl() {
        return actionUrl;
    }

    public int getActionColor(int defaultTextColor) {
        return actionColor == null ? defaultTextColor : actionColor.getColor();
    }

    public SDColor getBgColor() {
        return bgColor;
    }

    public String getBgPic() {
        return bgPic == null ? "" : bgPic;
    }

    /**
     * The close button shares the white fallback of the action text, while getSeparatorColor falls
     * back to Color.BLACK.
     */
    public int getCloseButtonColor() {
        return closeButtonColor == null ? Color.WHITE : closeButtonColor.getColor();
    }

    public int getDisCondition() {
        return disCondition;
    }

    public int getDisInModule() {
        return disInModule;
    }

    /**
     * A missing dis_type reads as DIS_TYPE_PUB_ERROR rather than null, so a switch over the result
     * never gets null.
     */
    public GuidDisType getDisType() {
        return disType == null ? GuidDisType.DIS_TYPE_PUB_ERROR : disType;
    }

    public List<FeedInfo> getFeedDetails() {
        return feedDetails == null ? new ArrayList<FeedInfo>() : feedDetails;
    }

    @Override
    public int getFeedPosition() {
        return feedPosition;
    }

    public String getGuidName() {
        return guidName == null ? "" : guidName;
    }

    public int getGuidStatus() {
        return guidStatus;
    }

    public long getId() {
        return id;
    }

    public List<Photo> getImageList() {
        return imageList == null ? new ArrayList<Photo>() : imageList;
    }

    public String getMediaType() {
        return mediaType == null ? "" : mediaType;
    }

    public String getSensorRouteTo() {
        return sensorRouteTo == null ? "" : sensorRouteTo;
    }

    public int getSeparatorColor() {
        return separatorColor == null ? Color.BLACK : separatorColor.getColor();
    }

    public List<GuidePublishBean> getSubButton() {
        return subButton == null ? new ArrayList<GuidePublishBean>() : subButton;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    /**
     * Returns -1 when subtitle_color is missing; as an ARGB int, -1 is 0xFFFFFFFF, the same value
     * as Color.WHITE.
     */
    public int getSubtitleColor() {
        return subtitleColor == null ? -1 : subtitleColor.getColor();
    }

    /**
     * Treats both a missing color and a color of 0 as unset: if subtitleColor.getColor() returns
     * 0, the caller's defaultSubTitle comes back, otherwise the parsed color does. A fully
     * transparent value of 0 therefore cannot be chosen through this overload.
     */
    public int getSubtitleColor(int defaultSubTitle) {
        return subtitleColor == null ? defaultSubTitle : subtitleColor.getColor() == 0 ? defaultSubTitle : subtitleColor.getColor();
    }

    public float getSubtitleOpacity() {
        return subtitleOpacity;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getTitleColor() {
        return titleColor == null ? -1 : titleColor.getColor();
    }

    /**
     * Same rule as the subtitle overload: null or 0 yields defalutTitleColor.
     */
    public int getTitleColor(int defalutTitleColor) {
        return titleColor == null ? defalutTitleColor : titleColor.getColor() == 0 ? defalutTitleColor : titleColor.getColor();
    }

    public String getUserAvatar() {
        return userAvatar == null ? "" : userAvatar;
    }

    /**
     * Lets a caller replace the parsed display type after Gson has filled the bean.
     */
    public void setDisType(GuidDisType disType) {
        this.disType = disType;
    }

    /**
     * Display types, each tied to an int code kept in val; valueOf(int) and getVal convert between
     * code and constant.
     */
    public enum GuidDisType {
        DIS_TYPE_PUB_ERROR(-1),
        DIS_TYPE_PUB_BIG(0),
        DIS_TYPE_PUB_SMALL(1),
        DIS_TYPE_PUB_WIT_FEED(20),
        DIS_TYPE_PUB_FOLLOW_HEADER(50),
        DIS_TYPE_PUB_FOLLOW_FOOTER(60),
        DIS_TYPE_PUB_BUTTON_BORD(70),
        DIS_TYPE_PUB_BUTTON_SUB(71),
        DIS_TYPE_PUB_ADD_NEW_FEED_PROFILE(80),
        DIS_TYPE_PUB_ADD_NEW_THEME_PROFILE(90),
        DIS_TYPE_PUB_WELCOME(110),
        DIS_TYPE_PUB_BUTTON_BORD_WITH_IMAGES(120),
        DIS_TYPE_PUB_BUTTON_MORE(130),
        DIS_TYPE_PUB_NEW_FRIEND_TAG(140),
        DIS_TYPE_SPECIAL_TOPIC(310),
        DIS_TYPE_BANNER(320);

        private int val;

        private GuidDisType(int val) {
            this.val = val;
        }

        /**
         * Maps a display type to its scene label; the five constants with no case
         * (DIS_TYPE_PUB_ERROR, DIS_TYPE_PUB_BUTTON_SUB, DIS_TYPE_PUB_ADD_NEW_THEME_PROFILE,
         * DIS_TYPE_PUB_BUTTON_MORE and DIS_TYPE_PUB_NEW_FRIEND_TAG) get an empty string.
         */
        public String getSceneString() {
            String sceneInfo = "";
            switch (this) {
                case DIS_TYPE_PUB_BIG:
                    sceneInfo = "common_b";
                    break;
                case DIS_TYPE_PUB_SMALL:
                    sceneInfo = "common_a";
                    break;
                case DIS_TYPE_PUB_WIT_FEED:
                    sceneInfo = "media";
                    break;
                case DIS_TYPE_PUB_FOLLOW_HEADER:
                    sceneInfo = "follow_header";
                    break;
                case DIS_TYPE_PUB_FOLLOW_FOOTER:
                    sceneInfo = "follow_footer";
                    break;
                case DIS_TYPE_PUB_BUTTON_BORD:
                    sceneInfo = "recommend_insert_newuser_noavatar";
                    break;
                case DIS_TYPE_PUB_ADD_NEW_FEED_PROFILE:
                    sceneInfo = "profile_themelist";
                    break;
                case DIS_TYPE_PUB_WELCOME:
                    sceneInfo = "new_welcome";
                    break;
                case DIS_TYPE_PUB_BUTTON_BORD_WITH_IMAGES:
                    sceneInfo = "recommend_insert_newuser_avatar";
                    break;
                case DIS_TYPE_SPECIAL_TOPIC:
                    sceneInfo = "insert_op_banner";
                    break;
                case DIS_TYPE_BANNER:
                    sceneInfo = "banner";
                    break;
                default:
                    break;
            }
            return sceneInfo;
        }

        public int getVal() {
            return val;
        }

        /**
         * Overloads the built-in valueOf(String) to find a constant by its int code, e.g. 120
         * gives DIS_TYPE_PUB_BUTTON_BORD_WITH_IMAGES. Each case matches the code passed to that
         * constant's constructor, so valueOf(c.getVal()) returns c for every constant; any other
         * code, such as 2 or 999, gives DIS_TYPE_PUB_ERROR. A new constant needs its own case here
         * too, or its code will read back as the error type.
         */
        public static GuidDisType valueOf(int intTpe) {

            switch (intTpe) {
                case -1:
                    return DIS_TYPE_PUB_ERROR;
                case 0:
                    return DIS_TYPE_PUB_BIG;
                case 1:
                    return DIS_TYPE_PUB_SMALL;
                case 20:
                    return DIS_TYPE_PUB_WIT_FEED;
                case 50:
                    return DIS_TYPE_PUB_FOLLOW_HEADER;
                case 60:
                    return DIS_TYPE_PUB_FOLLOW_FOOTER;
                case 70:
                    return DIS_TYPE_PUB_BUTTON_BORD;
                case 71:
                    return DIS_TYPE_PUB_BUTTON_SUB;
                case 80:
                    return DIS_TYPE_PUB_ADD_NEW_FEED_PROFILE;
                case 90:
                    return DIS_TYPE_PUB_ADD_NEW_THEME_PROFILE;
                case 110:
                    return DIS_TYPE_PUB_WELCOME;
                case 120:
                    return DIS_TYPE_PUB_BUTTON_BORD_WITH_IMAGES;
                case 130:
                    return DIS_TYPE_PUB_BUTTON_MORE;
                case 140:
                    return DIS_TYPE_PUB_NEW_FRIEND_TAG;
                case 310:
                    return DIS_TYPE_SPECIAL_TOPIC;
                case 320: 
                    return DIS_TYPE_BANNER;
                default:
                    return DIS_TYPE_PUB_ERROR;
            }
        }
    }
}
