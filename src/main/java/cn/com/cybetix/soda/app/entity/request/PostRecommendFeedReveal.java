/*
 * Mutable record of one content item shown to a user, with each field sent under a snake_case JSON
 * key.
 */
package cn.com.cybetix.soda.app.entity.request;

import com.google.gson.annotations.SerializedName;

public final class PostRecommendFeedReveal {

    @SerializedName("content_type")
    public int type;
    @SerializedName("content_id")
    public long feedId;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("reveal_time")
    public long time;
}
