// Stand-in for AMap location 5.x (device + AMap cloud; plain stand-in): only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * startLocation reports Android's newest last known location (any provider) and its city from
 * Geocoder, worked out on a worker thread and delivered on the main thread.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private volatile boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        new Thread(() -> {
            AMapLocation result = locate();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (started && listener != null) listener.onLocationChanged(result);
                started = false;
            });
        }).start();
    }

    /** A result still under way is dropped. */
    public void stopLocation() {
        started = false;
    }

    private AMapLocation locate() {
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(false)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "没有定位权限", 0, 0, "", "");
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_NO_LOCATION, "没有可用的位置", 0, 0, "", "");
        }
        try {
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (list != null && !list.isEmpty() && list.get(0).getLocality() != null && !list.get(0).getLocality().isEmpty()) {
                Address a = list.get(0);
                return new AMapLocation(0, "success", best.getLatitude(), best.getLongitude(), a.getAdminArea(), a.getLocality());
            }
        } catch (Exception e) {
            // no geocoder answer: reported below
        }
        return new AMapLocation(AMapLocation.ERROR_NO_CITY, "无法解析所在城市", best.getLatitude(), best.getLongitude(), "", "");
    }
}
