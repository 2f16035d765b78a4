/*
 * Immutable notification record with a type code, a send time read from the sendTime key, and text
 * content. Its JSON output is delegated to the RawEntity default implementation.
 */
package cn.com.cybetix.soda.app.evolution.entity;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class NotificationRemote implements RawEntity {
    /**
     * Boxed types let each field hold null, so callers must check before unboxing.
     */
    private final Integer type;
    @SerializedName("sendTime")
    private final Long time;
    private final String content;

    public NotificationRemote(Integer type, Long time, String content) {
        this.type = type;
        this.time = time;
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final Long getTime() {
        return this.time;
    }

    public final Integer getType() {
        return this.type;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
