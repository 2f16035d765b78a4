/*
 * Bundles a user id, a description, a question list, a self flag and a single id, with userID
 * serialized under the key id.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.framework.evolution.entity.EncodeString;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.util.StringUtils;

public final class H5Summary {
    @SuppressWarnings("unused")
    @SerializedName("id")
    private final long userID;
    @SuppressWarnings("unused")
    private final EncodeString desc;
    @SuppressWarnings("unused")
    private final List<Question> items;
    @SuppressWarnings("unused")
    private final boolean isself;
    @SuppressWarnings("unused")
    private final String singleId;

    /**
     * desc is always wrapped in an EncodeString; when StringUtils.isEmpty reports it empty, an
     * EncodeString over "" is built instead of passing desc on. items is stored as the given
     * reference, not copied.
     */
    public H5Summary(long userID, String desc, List<Question> items, boolean isself, String singleId) {
        this.userID = userID;
        if (StringUtils.isEmpty(desc)) {
            this.desc = new EncodeString("");
        } else {
            this.desc = new EncodeString(desc);
        }
        this.items = items;
        this.isself = isself;
        this.singleId = singleId;
    }
}
