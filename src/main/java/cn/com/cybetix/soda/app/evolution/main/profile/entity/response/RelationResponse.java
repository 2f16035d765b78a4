/*
 * Holds a user's relation flags as ints that Gson reads: the relation value from key val, plus a
 * special-follow value and a send-message value. Each of the last two also accepts a snake_case
 * key.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity.response;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class RelationResponse implements RawEntity {

    @SerializedName("val")
    private final int relation;
    @SerializedName(value = "specialFollow", alternate = {"special_follow"})
    private final int specialRelation;

    @SerializedName(value = "sendMessage", alternate = {"send_message"})
    private final int isSendMessage;

    public RelationResponse(int relation, int specialRel, int sendMessage) {
        this.relation = relation;
        this.specialRelation = specialRel;
        this.isSendMessage = sendMessage;
    }

    public final int getRelation() {
        return relation;
    }

    public final int getSpecialRelation() {
        return specialRelation;
    }

    /**
     * Returns the raw int rather than a boolean, so callers must compare it to a value themselves.
     */
    public final int isSendMessage() {
        return isSendMessage;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
