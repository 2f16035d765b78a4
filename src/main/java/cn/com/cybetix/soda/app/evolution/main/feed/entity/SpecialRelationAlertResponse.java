/*
 * Holds the alert value from a reply as an int read from the alert key.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class SpecialRelationAlertResponse implements RawEntity {
    @SerializedName("alert")
    private final int isShow;

    public SpecialRelationAlertResponse(int isShow) {
        this.isShow = isShow;
    }

    /**
     * Returns the raw int rather than a boolean, so callers decide which values mean that the
     * alert should show.
     */
    public final int isShow() {
        return this.isShow;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
