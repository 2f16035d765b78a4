/*
 * Tag-bar request body created through two factories. A self-brand tag has type 1 and a brand
 * name; a date tag has type 3 and a Time. Each leaves the other field null.
 */
package cn.com.cybetix.soda.app.entity.request;

import cn.com.cybetix.soda.app.evolution.entity.Time;

import com.google.gson.annotations.SerializedName;

public final class TagBarRequest {
    public static TagBarRequest createSelfBrand(String brandName) {
        return new TagBarRequest(1, null, brandName);
    }

    public static TagBarRequest createDate(Time date) {
        return new TagBarRequest(3, date, null);
    }

    public final int type;
    @SerializedName("create_date")
    public final Time date;
    @SerializedName("brand_name")
    public final String brandName;

    /**
     * The constructor is private, so each type code stays paired with the one field it fills.
     */
    private TagBarRequest(int type, Time date, String brandName) {
        this.type = type;
        this.date = date;
        this.brandName = brandName;
    }
}
