/*
 * Tests the password change from My page and the password reset from the login screen with
 * Robolectric against the test server. Both go through submitWithCode, which requests an SMS code,
 * reads it from the shared store, tries a different code first and then the real one. The tests
 * then check the new password in the store, or log in with the old password and then the new one.
 */
package com.galvodex.socialonthemoon.ui.login;

import android.content.Intent;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.User;

import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.next;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.type;
import static com.galvodex.socialonthemoon.TestSupport.waitForToast;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Change the password from My page and retrieve it from the login screen, each with the SMS
 * code; a wrong code is refused and the old password stops working.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPassWordTest {

    @Before
    public void setUp() {
        server();
        // Cleared so the login-screen test starts logged out.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /** Asks for the SMS code on the screen, then submits a wrong one and the right one. */
    private void submitWithCode(FindPassWordActivity find, String phone, String password, String done) {
        click(find.findViewById(R.id.tv_find_code));
        waitForToast("验证码已发送");
        String code;
        synchronized (store()) {
            // The code is read straight from the store, keyed by the phone plus :3.
            code = store().smsCodes.get(phone + ":3");
        }
        type(find, R.id.et_find_pass, password);
        // Picks a code that cannot match: 000000, or 111111 when the real code is 000000.
        type(find, R.id.et_find_code, code.equals("000000") ? "111111" : "000000");
        click(find.findViewById(R.id.tv_find_submit));
        waitForToast("验证码错误");
        // A wrong code leaves the screen open for another try.
        assertFalse(find.isFinishing());
        type(find, R.id.et_find_code, code);
        click(find.findViewById(R.id.tv_find_submit));
        waitForToast(done);
        assertTrue(find.isFinishing());
    }

    @Test
    public void changePasswordFromMyPage() {
        String phone = newPhone();
        User user = account(phone, "secret1", "小明", "1");
        MainActivity main = login(phone, "secret1");
        main.findViewById(R.id.rb_my).performClick();
        click(main.findViewById(R.id.rl_change_password));
        FindPassWordActivity find = next(main, FindPassWordActivity.class);
        // Opened from My page, the phone field already holds the logged-in number.
        assertEquals(phone, ((TextView) find.findViewById(R.id.et_find_phone)).getText().toString());
        submitWithCode(find, phone, "newpass2", "修改成功");
        synchronized (store()) {
            assertTrue(user.checkPassword("newpass2"));
            assertFalse(user.checkPassword("secret1"));
        }
    }

    @Test
    public void retrievePasswordFromLoginScreen() {
        String phone = newPhone();
        account(phone, "secret1", "小红", "2");
        // Starts the login screen directly rather than through MainActivity; setup() drives it to
        // the resumed state.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        type(activity, R.id.et_login_phone, phone);
        click(activity.findViewById(R.id.tv_forget));
        submitWithCode(next(activity, FindPassWordActivity.class), phone, "newpass3", "密码已重置，请登录");

        // After the reset the old password is refused, then the new one logs in and closes the
        // screen.
        type(activity, R.id.et_login_pass, "secret1");
        click(activity.findViewById(R.id.tv_login));
        waitForToast("密码错误");
        type(activity, R.id.et_login_pass, "newpass3");
        click(activity.findViewById(R.id.tv_login));
        waitUntil(activity::isFinishing);
    }
}
