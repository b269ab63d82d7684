// Stand-in for AMap location 5.x (device + AMap cloud; plain stand-in): only the members this app calls.
package com.amap.api.location;

/** A location result: error code 0 with the place, or a non-zero code and its text. */
public class AMapLocation {
    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_LOCATION = 13;
    static final int ERROR_NO_CITY = 14;

    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude, String province, String city) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** Geocoder gives no city code, so this is empty. */
    public String getCityCode() {
        return "";
    }
}
