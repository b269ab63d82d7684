/*
 * Drives the Home tab's location label through Robolectric against the test server that server()
 * starts, with each test beginning from a fresh server and cleared user info. One test seeds users
 * in two cities, picks a city from the label's dialog, and checks the stored preference, the Home
 * and plaza labels and the reloaded feed. The other shadows Geocoder, grants location permissions
 * and seeds a last-known GPS fix before login. It then checks the label, the stored city and
 * coordinates, and the coordinates the server recorded for the user.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.User;

import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A city picked from the Home location label; Home locates the user on its own. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** The device's geocoder: every place is in Hangzhou. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        /**
         * Ignores all its arguments and always returns one address; the test expects the label and
         * stored city to read 杭州, without the locality's trailing 市.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() {
        server();
        // Cleared so that no login or city saved by an earlier test leaks into this one.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the adapter's data list rather than the laid-out rows, so videos scrolled off screen
     * still count; it assumes a BaseQuickAdapter holding HomeVideoListBean items.
     */
    private static List<String> titles(VideoPage feed) {
        List<String> out = new ArrayList<>();
        for (Object video : ((BaseQuickAdapter<?, ?>) feed.rv.getAdapter()).getData()) {
            out.add(((HomeVideoListBean) video).getTitle());
        }
        return out;
    }

    private static void pick(TextView label, int position) {
        click(label);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's city ListView is the first child of its content frame; the item click
        // passes no view and id 0, so only the position matters.
        ListView cities = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        cities.performItemClick(null, position, 0);
    }

    @Test
    public void pickedCityIsStoredShownOnHomeAndPlazaAndFiltersTheFeed() {
        String phone = newPhone();
        account(phone, "secret1", "小明", "1");
        User shanghai = account(newPhone(), "secret1", "小红", "2");
        User beijing = account(newPhone(), "secret1", "小兰", "2");
        // Cities are set under the store's lock, as every store access in these tests is.
        synchronized (store()) {
            shanghai.whereCity = "上海";
            beijing.whereCity = "北京";
        }
        VideoFeedTest.video(shanghai, "外滩");
        VideoFeedTest.video(beijing, "故宫");
        MainActivity main = login(phone, "secret1");
        VideoPage feed = VideoFeedTest.find(main.getWindow().getDecorView(), VideoPage.class);
        // Waiting for the other city's video proves the unfiltered feed has loaded before any city
        // is picked.
        waitUntil(() -> titles(feed).contains("故宫"));
        // Child 0 of the content frame is the Home page and child 1 the plaza page, and each has
        // its own tv_location label.
        ViewGroup pages = main.findViewById(R.id.fl_content);
        TextView home = pages.getChildAt(0).findViewById(R.id.tv_location);
        TextView plaza = pages.getChildAt(1).findViewById(R.id.tv_location);
        // Entry 3 of the city list is 上海, as the assertions after it show.
        pick(home, 3);
        assertEquals("上海", SPUtils.get(main, "city", ""));
        // CHANGE_LOCATION reaches both pages, and the feed reloads with the picked city's videos
        assertEquals("上海", home.getText().toString());
        assertEquals("上海", plaza.getText().toString());
        waitUntil(() -> titles(feed).contains("外滩") && !titles(feed).contains("故宫"));
        // Entry 1 lifts the city filter, so the feed then holds both cities' videos again.
        pick(home, 1);
        waitUntil(() -> titles(feed).contains("外滩") && titles(feed).contains("故宫"));
    }

    @Test
    @Config(shadows = HangzhouGeocoder.class)
    public void homeLocatesAndSendsCoordinates() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.5);
        // Stamped with the current time and set before login, so the fix is in place when
        // MainActivity starts.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        String phone = newPhone();
        User user = account(phone, "secret1", "小明", "1");

        MainActivity main = login(phone, "secret1");
        TextView label = main.findViewById(R.id.tv_location);
        waitUntil(() -> "杭州".equals(label.getText().toString()));
        assertEquals("杭州", SPUtils.get(main, "city", ""));
        // Coordinates are stored as strings in Double.toString form, 120.5 and 30.25.
        assertEquals("120.5", SPUtils.get(main, "longitude", ""));
        assertEquals("30.25", SPUtils.get(main, "latitude", ""));
        // The test polls the user's fields until the upload lands; exact double comparison holds
        // because 30.25 and 120.5 are exact in binary.
        waitUntil(() -> {
            synchronized (store()) {
                return user.latitude == 30.25 && user.longitude == 120.5;
            }
        });
    }
}
