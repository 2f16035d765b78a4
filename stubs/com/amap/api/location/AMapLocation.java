// Stand-in for the AMap location SDK: one location fix (errorCode 0 means success).
package com.amap.api.location;

/**
 * Unlike the AMap SDK's AMapLocation, which extends android.location.Location, this stub is a
 * plain object that only code in its own package can build.
 */
public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String country;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String address;
    private final String poiName;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude, String country, String province, String city,
            String cityCode, String district, String address, String poiName, int errorCode, String errorInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.address = address;
        this.poiName = poiName;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
