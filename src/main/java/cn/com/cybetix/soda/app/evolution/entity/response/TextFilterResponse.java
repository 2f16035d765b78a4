/*
 * Holds one boolean from the pass key of a text filter reply; its JSON output is delegated to the
 * RawEntity default.
 */
package cn.com.cybetix.soda.app.evolution.entity.response;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class TextFilterResponse implements RawEntity {

    @SerializedName("pass")
    private final boolean isPass;

    public TextFilterResponse(boolean isPass) {
        this.isPass = isPass;
    }

    public final boolean isPass() {
        return this.isPass;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
