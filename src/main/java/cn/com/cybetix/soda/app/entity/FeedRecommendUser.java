/*
 * Feed card recommending users, read from JSON by Gson and passed between Android components as a
 * Parcelable. userCardType selects the layout and is checked against the USER_CARD_ constants by
 * the three is-card methods. backColorType chooses between BACK_PURE_COLOR and BACK_SHADE. Some
 * fields do not survive a trip through a parcel.
 */
package cn.com.cybetix.soda.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 首页的推荐用户的卡片
 */
public final class FeedRecommendUser extends FeedInsertOtherTypeBean implements Parcelable {

    /**
     * USER_CARD_SMALL has no test method. It is also the value left when user_card_type is absent,
     * since int fields default to zero.
     */
    public final static int USER_CARD_SMALL = 0;
    public final static int USER_CARD_BIG = 1;
    public final static int USER_CARD_SIX_PHOTO = 2;
    public final static int USER_CARD_ALL = 10;

    public int position;

    @SerializedName("recommend_title")
    public String title;

    @SerializedName("recommend_subtitle")
    public String subTitle;

    public String icon;

    @SerializedName("action_type")
    public int actionType = 0;

    public int recommendCase;

    @SerializedName("recommend_user")
    public ArrayList<UserInfo> userInfos;

    @SerializedName("recommend_words")
    public ArrayList<String> feedRecommendWords;

    @SerializedName("user_card_type")
    public int userCardType;

    public long tagId;

    public final static int BACK_PURE_COLOR = 0;
    public final static int BACK_SHADE = 1;

    /**
     * Defaults to BACK_SHADE. Gson calls the no-arg constructor, so this initializer holds when
     * back_color_type is absent.
     */
    @SerializedName("back_color_type")
    public int backColorType = 1;

    @Override
    public int getFeedPosition() {
        return position;
    }

    public boolean isSixPhotoCard() {
        return userCardType == USER_CARD_SIX_PHOTO;
    }

    public boolean isUserCardBig() {
        return userCardType == USER_CARD_BIG;
    }

    public boolean isUserAllCard() {
        return userCardType == USER_CARD_ALL;
    }

    @SerializedName("expose_feed_type")
    private String feedType;

    @SerializedName("view_from")
    private String viewFrom;

    /**
     * Both getters turn a missing value into an empty string.
     */
    public String getFeedType() {
        return feedType == null ? "" : feedType;
    }

    public String getViewFrom() {
        return viewFrom == null ? "" : viewFrom;
    }

    public int getActionType() {
        return actionType;
    }


    public static final Creator<FeedRecommendUser> CREATOR = new Creator<FeedRecommendUser>() {
        @Override
        public FeedRecommendUser createFromParcel(Parcel in) {
            return new FeedRecommendUser(in);
        }

        @Override
        public FeedRecommendUser[] newArray(int size) {
            return new FeedRecommendUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values in a fixed order that the Parcel constructor reads back in the same
     * sequence. actionType, recommendCase, tagId and the inherited sensorFrom are not written, so
     * an unparcelled copy has them at 0, 0, 0 and null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeTypedList(this.userInfos);
        dest.writeStringList(this.feedRecommendWords);
        dest.writeInt(this.userCardType);
        dest.writeString(this.icon);
        dest.writeInt(this.backColorType);
        dest.writeString(this.viewFrom);
        dest.writeString(this.feedType);
    }

    /**
     * Reordering or adding a read here without the matching write shifts every later value. The
     * backColorType initializer runs first but is overwritten by the parcelled value.
     */
    protected FeedRecommendUser(Parcel in) {
        this.position = in.readInt();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.userInfos = in.createTypedArrayList(UserInfo.CREATOR);
        this.feedRecommendWords = in.createStringArrayList();
        this.userCardType = in.readInt();
        this.icon = in.readString();
        this.backColorType = in.readInt();
        this.viewFrom = in.readString();
        this.feedType = in.readString();
    }

    /**
     * Gson uses this constructor when deserializing, so the field initializers apply.
     */
    public FeedRecommendUser() {
    }

}
