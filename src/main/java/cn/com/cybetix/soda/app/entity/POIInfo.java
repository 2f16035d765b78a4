/*
 * Describes a place with address, area, city, name, province, uid and a flag icon string. Every
 * field is final and public, set through the private constructor; flag maps to the JSON key
 * flag_icon while the others use their field names.
 */
package cn.com.cybetix.soda.app.entity;

import com.google.gson.annotations.SerializedName;

public final class POIInfo {
    @SuppressWarnings("unused")
    public final String address;
    @SuppressWarnings("unused")
    public final String area;
    @SuppressWarnings("unused")
    public final String city;
    @SuppressWarnings("unused")
    public final String name;
    @SuppressWarnings("unused")
    public final String province;
    @SuppressWarnings("unused")
    public final String uid;
    @SuppressWarnings("unused")
    @SerializedName("flag_icon")
    public final String flag;

    private POIInfo(String address, String area, String city, String name, String province, String uid, String flag) {
        this.address = address;
        this.area = area;
        this.city = city;
        this.name = name;
        this.province = province;
        this.uid = uid;
        this.flag = flag;
    }
}
