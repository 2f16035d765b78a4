/*
 * Immutable recommended media item mapped from JSON. The snake_case keys map through
 * SerializedName, and the other fields map by their own names.
 */
package cn.com.cybetix.soda.app.entity;

import com.google.gson.annotations.SerializedName;

public final class RecommendMediaInfo {

    public final long id;
    public final String title;
    public final String type;
    public final String cover;
    @SuppressWarnings("SpellCheckingInspection")
    @SerializedName("cover_small")
    public final String smallCover;
    @SerializedName("sub_title")
    public final String subTitle;
    /**
     * Set from the already_add key; true when the item is marked as already added.
     */
    @SerializedName("already_add")
    public final boolean isAdded;

    private RecommendMediaInfo(long id, String cover, String smallCover, String title, String subTitle, String type, boolean isAdded) {
        this.id = id;
        this.cover = cover;
        this.smallCover = smallCover;
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
        this.isAdded = isAdded;
    }
}
