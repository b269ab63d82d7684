/*
 * Requests a single AMap location fix and passes a successful result to the caller's listener.
 * Each call creates its own client, sets a listener and a one-shot sign-in option, then starts
 * locating. A null result is ignored. A nonzero error code is only logged, so the listener is
 * never called on failure.
 */
package com.galvodex.socialonthemoon.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;

public class SingleLocationUtil {


    public static void getLocation(Context context, final OnLocationResultListener onLocationResultListener){
        AMapLocationClient mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (null != loc) {
                    //解析定位结果，
                    //错误码
                    int errorCode = loc.getErrorCode();
                    // An error code of 0 marks success. Every other code goes to the log branch
                    // and never reaches the listener.
                    if (errorCode == 0) {
                        //成功返回经纬度
                        double latitude = loc.getLatitude();
                        Logger.d("onLocationChanged: " + loc.getLongitude() + "," + latitude + "," + loc.getCity());
                        onLocationResultListener.onLocation(loc);
                    } else {
                        Logger.e( "location Error, ErrCode:"
                                + errorCode + ", errInfo:"
                                + loc.getErrorInfo());
                    }
                }
            }
        });
        //设置定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);//设置为签到定位场景
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.stopLocation();
        // The one-shot option is set before this call, so the client delivers one result instead
        // of continuous updates.
        mLocationClient.startLocation();
    }

    /**
     * Called only for a non-null location whose error code is 0.
     */
    public interface OnLocationResultListener {
        void onLocation(AMapLocation location);
    }
}
