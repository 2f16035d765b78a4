/*
 * Holds a place as country, province, city and district names with optional codes. Instances are
 * built from an AMap location fix or from plain names, and Gson maps them to and from JSON. They
 * are immutable, and type records whether the place was judged to be in China.
 */
package cn.com.cybetix.soda.app.entity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.google.gson.annotations.SerializedName;

/**
 * 城市信息
 */
public final class CityInfo {
    public static final int TYPE_IN = 1; // 在中国
    public static final int TYPE_OUT = 2; // 不在中国
    /**
     * Gson reads this name from either country_region or country, and writes it under
     * country_region.
     */
    @SerializedName(alternate = "country", value = "country_region")
    public final String country;
    @SerializedName("country_region_code")
    public final String countryCode;

    public final String province;
    @SerializedName("province_code")
    public final String provinceCode;

    public final String city;
    @SerializedName("city_code")
    public final String cityCode;

    public final String area;
    @SerializedName("area_code")
    public final String areaCode;

    /**
     * The constructor never sets this field, so every instance holds the same value.
     */
    private final String lang = "cn";

    @SerializedName("search_type")
    public final int type;

    private CityInfo(String country, String countryCode, String province, String provinceCode,
            String city, String cityCode, String area, String areaCode, int type) {
        this.country = country;
        this.countryCode = countryCode;
        this.province = province;
        this.provinceCode = provinceCode;
        this.city = city;
        this.cityCode = cityCode;
        this.area = area;
        this.areaCode = areaCode;
        this.type = type;
    }

    /**
     * Chooses TYPE_IN or TYPE_OUT by whether CoordinateConverter.isAMapDataAvailable accepts the
     * fix's latitude and longitude. Only the city code is copied from the fix; the other codes
     * stay null.
     */
    public static CityInfo create(AMapLocation mapLocation) {
        boolean isInChina = CoordinateConverter
                .isAMapDataAvailable(mapLocation.getLatitude(), mapLocation.getLongitude());
        return new CityInfo(mapLocation.getCountry(), null, mapLocation.getProvince(), null,
                mapLocation.getCity(), mapLocation.getCityCode(), mapLocation.getDistrict(), null,
                isInChina ? TYPE_IN : TYPE_OUT);
    }

    /**
     * Area and all codes are ignored. equals is called on the argument's country, province and
     * city, so those must be non-null. A null on this instance only makes the result false.
     */
    public boolean isSame(CityInfo operator) {
        if (!operator.country.equals(country)) {
            return false;
        }
        if (!operator.province.equals(province)) {
            return false;
        }
        if (!operator.city.equals(city)) {
            return false;
        }
        return true;
    }

    /**
     * Parameters come in the order country, city, province, unlike the constructor's country,
     * province, city. The area and every code stay null.
     */
    public static CityInfo create(String country, String city, String province, boolean isInChina) {
        return new CityInfo(country, null, province, null, city, null, null, null,
                isInChina ? TYPE_IN : TYPE_OUT);
    }

}
