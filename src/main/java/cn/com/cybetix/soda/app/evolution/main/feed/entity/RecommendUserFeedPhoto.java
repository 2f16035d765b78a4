/*
 * Immutable pairing of a feed ID with a picture URL; Gson reads the URL from either picUrl or
 * pic_url.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class RecommendUserFeedPhoto implements RawEntity {
    private final long feedId;
    @SerializedName(alternate = {"pic_url"}, value = "picUrl")
    private final String url;

    public RecommendUserFeedPhoto(long feedId, String url) {
        this.feedId = feedId;
        this.url = url;
    }

    public final long getFeedId() {
        return this.feedId;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Delegates to the RawEntity default, passing this object and the flag unchanged.
     */
    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
