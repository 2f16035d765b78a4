/*
 * Holds the fields of one city search result as nullable, mutable properties with getters and
 * setters. toJson uses the shared Entity default to produce JSON. Parceling carries a single int
 * and none of the fields. createFromParcel reads that int and returns a fresh instance, so every
 * field is null after a round trip through a Parcel.
 */
package cn.com.cybetix.soda.framework.evolution.sample.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cybetix.soda.framework.evolution.entity.Entity;

import kotlin.jvm.internal.Intrinsics;

public final class CitySearchEntity implements Entity {

  /**
   * This is the static CREATOR that Android uses to rebuild the entity from a Parcel. It has to
   * stay in step with writeToParcel, which writes exactly one int.
   */
  public static final Parcelable.Creator<CitySearchEntity> CREATOR = new CitySearchCreator();

  /**
   * There is no constructor that sets fields, so every field starts null until a setter is called.
   */
  private String area;
  private String area_code;
  private String city;
  private String city_code;
  private String country_region;
  private String country_region_code;
  private String id;
  private String lang;
  private String province;
  private String province_code;
  /**
   * This is a boxed Integer rather than an int, so it can be null when no search type has been
   * set.
   */
  private Integer search_type;

  public int describeContents() {
    return 0;
  }

  public final String getArea() {
    return this.area;
  }

  public final String getArea_code() {
    return this.area_code;
  }

  public final String getCity() {
    return this.city;
  }

  public final String getCity_code() {
    return this.city_code;
  }

  public final String getCountry_region() {
    return this.country_region;
  }

  public final String getCountry_region_code() {
    return this.country_region_code;
  }

  public final String getId() {
    return this.id;
  }

  public final String getLang() {
    return this.lang;
  }

  public final String getProvince() {
    return this.province;
  }

  public final String getProvince_code() {
    return this.province_code;
  }

  public final Integer getSearch_type() {
    return this.search_type;
  }

  public final void setArea(String area) {
    this.area = area;
  }

  public final void setArea_code(String area_code) {
    this.area_code = area_code;
  }

  public final void setCity(String city) {
    this.city = city;
  }

  public final void setCity_code(String city_code) {
    this.city_code = city_code;
  }

  public final void setCountry_region(String country_region) {
    this.country_region = country_region;
  }

  public final void setCountry_region_code(String country_region_code) {
    this.country_region_code = country_region_code;
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final void setLang(String lang) {
    this.lang = lang;
  }

  public final void setProvince(String province) {
    this.province = province;
  }

  public final void setProvince_code(String province_code) {
    this.province_code = province_code;
  }

  public final void setSearch_type(Integer search_type) {
    this.search_type = search_type;
  }

  /**
   * The JSON is produced by Entity's shared default, so it follows whatever field mapping that
   * default uses.
   */
  public String toJson(boolean pretty) {
    return Entity.DefaultImpls.toJson(this, pretty);
  }

  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // Only this marker int goes into the Parcel. None of the fields are written.
    out.writeInt(1);
  }

  public static final class CitySearchCreator implements Parcelable.Creator<CitySearchEntity> {

    public final CitySearchEntity createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Reading the one int moves the parcel position past what writeToParcel wrote. This keeps
      // later reads aligned when the entity sits inside a larger parcel.
      parcel.readInt();
      return new CitySearchEntity();
    }

    public final CitySearchEntity[] newArray(int size) {
      return new CitySearchEntity[size];
    }
  }
}
