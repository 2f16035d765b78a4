/*
 * Holds refresh instructions from a reply: a flag read from force_refresh_all and a message read
 * from toast_in_feed_list. JSON output goes through the RawEntity default.
 */
package cn.com.cybetix.soda.app.evolution.entity.response;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class RefreshPayLoadBean implements RawEntity {
    /**
     * A primitive boolean, so a missing key leaves it false rather than null.
     */
    @SerializedName("force_refresh_all")
    private final boolean isForceRefresh;
    @SerializedName("toast_in_feed_list")
    private final String toast;

    public RefreshPayLoadBean(boolean isForceRefresh, String toast) {
        this.isForceRefresh = isForceRefresh;
        this.toast = toast;
    }

    public final String getToast() {
        return this.toast;
    }

    public final boolean isForceRefresh() {
        return this.isForceRefresh;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
