// Stand-in for AMap location 5.x (device + AMap cloud; plain stand-in): only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
