/*
 * Robolectric tests that drive the login screen against the test server that server() starts. Each
 * test first clears the stored user info, so the app always begins logged out. Accounts are made
 * on the server with account(), and the form is filled in with type() and click(). Each outcome is
 * read from a toast, from whether the activity finishes, or from the next activity it started. The
 * last test logs two users in turn and checks in the server's store which of them a later request
 * acted as.
 */
package com.galvodex.socialonthemoon.ui.login;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.User;

import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.type;
import static com.galvodex.socialonthemoon.TestSupport.waitForToast;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher shows the login screen; password and SMS-code login open the tab host, which a
 * restart then opens straight away; a wrong password or code keeps the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        server();
        // Without this, a login saved by an earlier test would make launch() forward straight to
        // the tab host, and the wrong-password checks could not run.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    private LoginActivity launch() {
        // Builds a new LoginActivity through setup() on each call; the restart check at the end of
        // the first test depends on the new screen reading the login that is saved at that moment.
        return Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    @Test
    public void passwordLoginOpensTabHostAndRestartSkipsLogin() {
        String phone = newPhone();
        account(phone, "secret1", "小明", "1");
        LoginActivity activity = launch();
        type(activity, R.id.et_login_phone, phone);
        type(activity, R.id.et_login_pass, "wrong1");
        click(activity.findViewById(R.id.tv_login));
        // A wrong password must leave the screen running and save no login; only then is the right
        // password tried in the same form.
        waitForToast("密码错误");
        assertFalse(activity.isFinishing());
        assertFalse(UserInfoSetting.isLogin(activity));

        type(activity, R.id.et_login_pass, "secret1");
        click(activity.findViewById(R.id.tv_login));
        // A successful login ends by finishing the screen, so the test waits for that before it
        // reads the intent that was started.
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, UserInfoSetting.getPhone(activity));
        // The tab host opens on its Home tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> ((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        // The first child of the content frame is taken as the Home page, and it must be visible.
        assertEquals(View.VISIBLE, ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(0).getVisibility());

        // A restart goes straight to the tab host.
        LoginActivity again = launch();
        // This launch sees the login saved by the step above, so the new screen finishes at once
        // and starts MainActivity.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeLogin() {
        String phone = newPhone();
        account(phone, "secret1", "小红", "2");
        LoginActivity activity = launch();
        type(activity, R.id.et_login_phone, phone);
        click(activity.findViewById(R.id.tv_switch_login));
        click(activity.findViewById(R.id.tv_login_code));
        waitForToast("验证码已发送");
        String code;
        synchronized (store()) {
            // Login codes are stored under the phone plus ":1", while the registration test reads
            // ":2". Like every store access in these tests, the read is made under the store's
            // lock.
            code = store().smsCodes.get(phone + ":1");
        }
        // This picks a wrong code that always differs from the real one: "111111" if the real code
        // is "000000", otherwise "000000".
        type(activity, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        click(activity.findViewById(R.id.tv_login));
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_login_code, code);
        click(activity.findViewById(R.id.tv_login));
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** After a logout, requests carry the next user's login, not the earlier one's. */
    @Test
    public void requestsActAsWhoeverLoggedInLast() throws IOException {
        User first = account(newPhone(), "secret1", "先来", "1");
        User second = account(newPhone(), "secret1", "后到", "2");
        login(first.phone, "secret1");
        // Clearing the stored user between the two logins stands in for a logout.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        login(second.phone, "secret1");
        // blacklistAdd names its caller by the request's headers alone
        assertEquals(200, ApiUtil.blacklistAdd(first.id).execute().body().getCode());
        synchronized (store()) {
            // The blacklist row must name the second user as the one who blocked the first, which
            // shows the request carried the latest login.
            assertTrue(store().has("black", second.id, first.id));
        }
    }
}
