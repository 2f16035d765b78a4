/*
 * Immutable recommended word with its ID, module ID, name, create and update times, and a goto
 * type alongside a RouteActionBean. No field carries @SerializedName, so the field names serve as
 * the JSON keys. JSON output goes through the RawEntity default.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity;

import cn.com.cybetix.soda.app.entity.route.RouteActionBean;
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

public final class RecommendWord implements RawEntity {
    private final long id;
    private final long moduleId;
    private final String name;
    private final long createTime;
    private final long updateTime;
    /**
     * Stored next to gotoAction; nothing here checks that the two values agree.
     */
    private final int gotoType;
    private final RouteActionBean gotoAction;

    /**
     * Assigns each argument straight to its field with no checks, so gotoAction or name may be
     * null.
     */
    public RecommendWord(long id, long moduleId, String name, long createTime, long updateTime, int gotoType, RouteActionBean gotoAction) {
        this.id = id;
        this.moduleId = moduleId;
        this.name = name;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.gotoType = gotoType;
        this.gotoAction = gotoAction;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final RouteActionBean getGotoAction() {
        return this.gotoAction;
    }

    public final int getGotoType() {
        return this.gotoType;
    }

    public final long getId() {
        return this.id;
    }

    public final long getModuleId() {
        return this.moduleId;
    }

    public final String getName() {
        return this.name;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
