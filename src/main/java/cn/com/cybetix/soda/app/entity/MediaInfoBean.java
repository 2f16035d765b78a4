/*
 * Describes one media item linked to a feed: the cover image and its size, ids, type, post count,
 * rating and a color. It is filled by Gson or the public constructor, and implements Parcelable so
 * it can travel in a Parcel, with writeToParcel and the Parcel constructor handling fields in one
 * fixed order. Getters turn null strings into "" and derive the cover's aspect ratio.
 */
package cn.com.cybetix.soda.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cybetix.soda.app.evolution.entity.SDColor;
import cn.com.cybetix.soda.framework.evolution.entity.Grade;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：媒体信息
 */

public class MediaInfoBean implements Parcelable {
    @SerializedName("feed_id")
    private String feedId; //分享主id
    @SerializedName("media_cover")
    private String mediaCover; //媒体封面
    @SerializedName("media_cover_height")
    private int mediaCoverHeight; // 媒体图片的高
    @SerializedName("media_cover_width")
    private int mediaCoverWidth; // 媒体图片的宽
    @SerializedName("media_id")
    private String mediaId;
    @SerializedName("media_info")
    private String mediaInfo;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("post_count")
    private int postCount;
    @SerializedName("rating_score")
    private Grade ratingScore;
    /**
     * Final and public: set once in either constructor and readable directly, while getMediaColor
     * gives 0 when it is null.
     */
    @SerializedName("media_color")
    public final SDColor mediaColor;

    public MediaInfoBean(String feedId, String mediaCover, int mediaCoverHeight, int mediaCoverWidth, String mediaId, String mediaInfo, String mediaType, int postCount, Grade ratingScore, SDColor mediaColor) {
        this.feedId = feedId;
        this.mediaCover = mediaCover;
        this.mediaCoverHeight = mediaCoverHeight;
        this.mediaCoverWidth = mediaCoverWidth;
        this.mediaId = mediaId;
        this.mediaInfo = mediaInfo;
        this.mediaType = mediaType;
        this.postCount = postCount;
        this.ratingScore = ratingScore;
        this.mediaColor = mediaColor;
    }

    public String getFeedId() {
        return feedId == null ? "" : feedId;
    }

    public int getMediaColor(){
        return mediaColor != null ? mediaColor.getColor() : 0;
    }

    public String getMediaCover() {
        return mediaCover == null ? "" : mediaCover;
    }

    public int getMediaCoverHeight() {
        return mediaCoverHeight;
    }

    public int getMediaCoverWidth() {
        return mediaCoverWidth;
    }

    public String getMediaId() {
        return mediaId == null ? "" : mediaId;
    }

    public String getMediaInfo() {
        return mediaInfo == null ? "" : mediaInfo;
    }

    public String getMediaType() {
        return mediaType == null ? "" : mediaType;
    }

    public int getPostCount() {
        return postCount;
    }

    /**
     * Returns the Grade's toString text, or "" when no rating_score was parsed.
     */
    public String getRatingScore() {
        return ratingScore == null ? "" : ratingScore.toString();
    }

    /**
     * Width divided by height when both are positive, e.g. a 600×900 cover gives 600/900 ≈ 0.667;
     * if either side is 0 or negative, the fixed ratio 0.678f is returned, which also keeps a zero
     * height out of the division.
     */
    public float getRatio() {
        return (mediaCoverHeight > 0 && mediaCoverWidth > 0) ? ((float) mediaCoverWidth * 1f / (float) mediaCoverHeight) : 0.678f;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values in a set order that the Parcel constructor reads back in the same order;
     * adding, removing or reordering a field here without the same change there shifts every later
     * read. Grade and SDColor go through writeParcelable, so both must be Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.feedId);
        dest.writeString(this.mediaCover);
        dest.writeInt(this.mediaCoverHeight);
        dest.writeInt(this.mediaCoverWidth);
        dest.writeString(this.mediaId);
        dest.writeString(this.mediaInfo);
        dest.writeString(this.mediaType);
        dest.writeInt(this.postCount);
        dest.writeParcelable(this.ratingScore, flags);
        dest.writeParcelable(this.mediaColor, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, using each nested type's class
     * loader to rebuild Grade and SDColor.
     */
    protected MediaInfoBean(Parcel in) {
        this.feedId = in.readString();
        this.mediaCover = in.readString();
        this.mediaCoverHeight = in.readInt();
        this.mediaCoverWidth = in.readInt();
        this.mediaId = in.readString();
        this.mediaInfo = in.readString();
        this.mediaType = in.readString();
        this.postCount = in.readInt();
        this.ratingScore = in.readParcelable(Grade.class.getClassLoader());
        this.mediaColor = in.readParcelable(SDColor.class.getClassLoader());
    }

    /**
     * The Parcelable.Creator that Android looks up by the name CREATOR to rebuild instances from a
     * Parcel and to make arrays of them.
     */
    public static final Parcelable.Creator<MediaInfoBean> CREATOR = new Parcelable.Creator<MediaInfoBean>() {
        @Override
        public MediaInfoBean createFromParcel(Parcel source) {
            return new MediaInfoBean(source);
        }

        @Override
        public MediaInfoBean[] newArray(int size) {
            return new MediaInfoBean[size];
        }
    };


}
