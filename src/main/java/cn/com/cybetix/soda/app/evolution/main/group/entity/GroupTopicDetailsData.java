/*
 * Pairs an int type tag with a payload of generic type T, so callers can use the tag to tell which
 * T the payload holds.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

public final class GroupTopicDetailsData<T> implements RawEntity {

    private final int type;
    private final T data;

    public GroupTopicDetailsData(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    public final int getType() {
        return type;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
