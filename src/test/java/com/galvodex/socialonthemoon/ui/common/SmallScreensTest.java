/*
 * Starts several screens under Robolectric against the test server and checks what each one shows.
 * The profile-input screen must show its title text and a TestView must show its own text. The
 * city screen must stay open with an empty content view. Four accounts then each send a gift to
 * one recipient, she logs in, and her charm list is checked for the layout of each row. setUp
 * gives each run a fresh server call and no stored login, and two helpers search a view tree by
 * text and for a RecyclerView.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.ui.home.CharmListActivity;
import com.galvodex.socialonthemoon.ui.login.UserInfoInputActivity;
import com.galvodex.socialonthemoon.utils.Constants;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

import backend.User;

import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The first commit's small screens open with their layouts when started the way their code reads
 * its input; the charm list (a MultiAdapter) gives its first three rows the podium layout.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    /**
     * Runs before each test: server() comes first, then the stored user info is cleared, so nobody
     * is logged in until login() is called.
     */
    @Before
    public void setUp() {
        server();
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * findViewsWithText fills the list with every view under root whose displayed text matches, so
     * a non-empty list means the text is on screen.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void smallScreensOpenWithTheirLayouts() throws IOException {
        // The INTENT_TYPE extra "1" is the input this screen reads when it starts.
        UserInfoInputActivity input = Robolectric.buildActivity(UserInfoInputActivity.class,
                new Intent().putExtra(Constants.INTENT_TYPE, "1")).setup().get();
        assertTrue(shows(input.getWindow().getDecorView(), "完善个人资料"));
        assertTrue(shows(new TestView(input), "测试"));
        // Layout id 0: an empty screen that stays open.
        Activity city = Robolectric.buildActivity(CityLocationActivity.class, new Intent()).setup().get();
        assertFalse(city.isFinishing());
        assertEquals(0, ((ViewGroup) city.findViewById(android.R.id.content)).getChildCount());

        User her = account(newPhone(), "secret1", "小美", "2");
        // Four senders give the list one row past the three podium rows; each gift id is distinct
        // (100 to 103).
        for (int i = 0; i < 4; i++) {
            User payer = account(newPhone(), "secret1", "榜" + i, "1");
            // money is set while holding the store's lock, the same lock other tests take before
            // reading the store.
            synchronized (store()) {
                payer.money = 10000;
            }
            // execute() sends each call synchronously, so all four gifts are recorded before she
            // logs in.
            ApiUtil.sendGift(payer.id, her.id, String.valueOf(100 + i), "玫瑰", "10", "1").execute();
        }
        login(her.phone, "secret1");
        CharmListActivity charm = Robolectric.buildActivity(CharmListActivity.class, new Intent()).setup().get();
        RecyclerView rows = first(charm.findViewById(R.id.ll_container));
        // The rows load asynchronously, so the checks wait until at least four are bound.
        waitUntil(() -> rows.getChildCount() >= 4);
        // Podium rows 0 and 2 have no tv_index view, while row 3 shows "4", its 1-based rank.
        assertNull(rows.getChildAt(0).findViewById(R.id.tv_index));
        assertNull(rows.getChildAt(2).findViewById(R.id.tv_index));
        assertEquals("4", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_index)).getText().toString());
    }

    /**
     * Depth-first, pre-order search that returns the first RecyclerView found, or null; a leaf
     * that is neither RecyclerView nor ViewGroup fails the loop condition at once.
     */
    private static RecyclerView first(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = first(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
