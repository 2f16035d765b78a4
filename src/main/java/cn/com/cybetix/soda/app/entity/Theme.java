/*
 * Describes a feed theme, mapped from JSON with alternate keys and passed between components as a
 * Parcelable. The three static factories build partial themes, leaving the fields they do not take
 * at zero, null or empty. Only id, desc, name and iconUrl can change after construction, and id,
 * desc and name have setters. writeToParcel and the parcel constructor move all eleven fields in
 * the same order.
 */
package cn.com.cybetix.soda.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle;
import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon;

import com.google.gson.annotations.SerializedName;

public final class Theme implements Parcelable {
    public static final int TYPE_PRIVATE = 0;
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_MEDIA = 2;
    public static final int TYPE_MEET_UP = 11;

    /**
     * Builds a theme with an icon and type 0 (TYPE_PRIVATE). feedCount is 0, and cover, iconUrl,
     * feedType, summary and textBackground are null. The constructor takes desc before name, so
     * the two arguments are swapped into place here.
     */
    public static Theme createTheme(long id, FeedThemeIcon icon, String name, String desc) {
        return new Theme(
                id,
                0,
                icon,
                desc,
                name,
                null,
                0,
                null,
                null,
                null,
                null
        );
    }

    /**
     * Same as the icon overload but sets the given type and no icon. For example, createTheme(5,
     * TYPE_MEDIA, "n", "d") gives id 5, type 2, name "n" and desc "d".
     */
    public static Theme createTheme(long id, int type, String name, String desc) {
        return new Theme(
                id,
                0,
                null,
                desc,
                name,
                null,
                type,
                null,
                null,
                null,
                null
        );
    }

    /**
     * Copies the id, icon, desc, name and type from a FeedInfo. The cover is set to an empty
     * string rather than null, and feedCount stays 0.
     */
    public static Theme getTheme(FeedInfo feedInfo) {
        return new Theme(
                feedInfo.getThemeId(),
                0,
                feedInfo.getThemeIcon(),
                feedInfo.getThemeDesc(),
                feedInfo.getTheme(),
                "",
                feedInfo.getThemeType(),
                null,
                null,
                null,
                null
        );
    }

    /**
     * Gson reads either theme_id or id into this field. The same pattern applies to name and
     * text_background below.
     */
    @SerializedName(value = "theme_id", alternate = "id")
    public long id;
    @SerializedName("feed_count")
    public final int feedCount;
    @SerializedName("icon_name")
    public final FeedThemeIcon icon;
    @SerializedName("theme_desc")
    public String desc;
    @SerializedName(value = "theme_name", alternate = "name")
    public String name;
    @SerializedName("theme_pic")
    public final String cover;
    @SerializedName("theme_type")
    public final int type;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("feed_type")
    public final String feedType;
    @SerializedName("summary")
    public final String summary;
    @SerializedName(value = "text_background", alternate = "textBackground")
    public final FeedTextStyle textBackground;

    /**
     * The argument order is id, feedCount, icon, desc, name and so on. Here desc comes before
     * name, unlike the name, desc order the factories take.
     */
    public Theme(long id,
                 int feedCount,
                 FeedThemeIcon icon,
                 String desc,
                 String name,
                 String cover,
                 int type,
                 String iconUrl,
                 String feedType,
                 String summary,
                 FeedTextStyle textBackground) {
        this.id = id;
        this.feedCount = feedCount;
        this.icon = icon;
        this.desc = desc;
        this.name = name;
        this.cover = cover;
        this.type = type;
        this.iconUrl = iconUrl;
        this.feedType = feedType;
        this.summary = summary;
        this.textBackground = textBackground;
    }

    /**
     * Returns an empty string instead of null, so callers can pass it on without a null check.
     */
    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven values in a fixed order, with icon and textBackground as nested Parcelables.
     * The parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.feedCount);
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.desc);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeInt(this.type);
        dest.writeString(this.iconUrl);
        dest.writeString(this.feedType);
        dest.writeString(this.summary);
        dest.writeParcelable(this.textBackground, flags);
    }

    /**
     * Any change to the order or count in writeToParcel must be repeated here, or later fields
     * read the wrong bytes.
     */
    protected Theme(Parcel in) {
        this.id = in.readLong();
        this.feedCount = in.readInt();
        this.icon = in.readParcelable(FeedThemeIcon.class.getClassLoader());
        this.desc = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.type = in.readInt();
        this.iconUrl = in.readString();
        this.feedType = in.readString();
        this.summary = in.readString();
        this.textBackground = in.readParcelable(FeedTextStyle.class.getClassLoader());
    }

    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel source) {
            return new Theme(source);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };
}
