/*
 * Shows a city picker dialog with a fixed list of hot cities and, as its located entry, the city
 * last saved under the "city" preference. Picking a city saves its name under "city" and posts a
 * "CHANGE_LOCATION" event. Pressing locate starts a one-shot location request. Unless a manual
 * pick came first, its result saves the city, longitude and latitude and reports success back to
 * the open picker. The static isUserPick flag links the pick and locate callbacks, and the static
 * cityPicker field lets the location callback reach the dialog.
 */
package com.galvodex.socialonthemoon.utils;

import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PickCityUtils {
    private static List<HotCity> hotCities;
    private static CityPicker cityPicker;
    private static boolean isUserPick = false;

    public static void pickCity(final FragmentActivity context) {
        // The hot city list is built on the first call only and reused by later calls.
        if (hotCities == null) {
            hotCities = new ArrayList<>();
            hotCities.add(new HotCity("全国", "全国", "10"));
            hotCities.add(new HotCity("北京", "北京", "101010100"));
            hotCities.add(new HotCity("上海", "上海", "101020100"));
            hotCities.add(new HotCity("广州", "广东", "101280101"));
            hotCities.add(new HotCity("深圳", "广东", "101280601"));
            hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        }
        String cityName = (String) SPUtils.get(context, "city", "");
        LocatedCity locatedCity = null;
        // With no saved city, null is passed as the located city.
        if(!cityName.isEmpty()){
            locatedCity = new LocatedCity(cityName,"","");
        }

        // The static field is overwritten on each call, so a location result always completes the
        // most recently opened picker.
        cityPicker = CityPicker.from(context)
                .enableAnimation(true)
                .setLocatedCity(locatedCity)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // This flag stops a location result that arrives after a manual pick from
                        // overwriting the chosen city.
                        isUserPick = true;
                        SPUtils.put(context,"city",data.getName());
                        EventBus.getDefault().post(new MessageEvent("CHANGE_LOCATION"));
                    }

                    @Override
                    public void onLocate() {
                        SingleLocationUtil.getLocation(context, new SingleLocationUtil.OnLocationResultListener() {
                            @Override
                            public void onLocation(AMapLocation location) {
                                // Longitude and latitude are saved only on this branch, so a
                                // manual pick leaves the old coordinates in place.
                                if(!isUserPick){
                                    String fullName = location.getCity();
                                    // The last character of the located city name is dropped, so a
                                    // four-character name is saved as its first three characters.
                                    String city = fullName.substring(0,fullName.length()-1);
                                    SPUtils.put(context,"city",city);
                                    SPUtils.put(context,"longitude",location.getLongitude()+"");
                                    SPUtils.put(context,"latitude",location.getLatitude()+"");
                                    cityPicker.locateComplete(new LocatedCity(city, location.getProvince(), location.getCityCode()), LocateState.SUCCESS);
                                }
                                // The flag is reset after every location result, even a skipped
                                // one, so the next locate works normally.
                                isUserPick = false;
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        cityPicker.show();
    }
}
