// Stand-in for AMap location 5.x (device + AMap cloud; plain stand-in): only the members this app calls.
package com.amap.api.location;

/** Every request is a single lookup of the last known location, so the options are not read. */
public class AMapLocationClientOption {
    public enum AMapLocationPurpose { SignIn }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }
}
