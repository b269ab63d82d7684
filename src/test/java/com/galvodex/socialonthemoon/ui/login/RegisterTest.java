/*
 * Robolectric tests for registration: the register form on the login screen, the
 * RegisterPersonalActivity profile step, and then a login as the new account. The main test reads
 * the SMS and invite codes from the server store and fills in every profile field. It picks an
 * avatar through PictureSelectorActivity and two cities through a list dialog, then checks the
 * stored user's fields and avatar bytes. The second test triggers the client and server input
 * checks in the order they fire. pickAvatar puts an image in the media store and drives the
 * picker; pickCity taps a named row in the latest dialog.
 */
package com.galvodex.socialonthemoon.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.User;

import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.next;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.type;
import static com.galvodex.socialonthemoon.TestSupport.waitForToast;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Register on the login screen, fill in the profile with an avatar, then log in as the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        server();
        // A logged-out start makes the login screen show its form instead of forwarding to the tab
        // host.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    private LoginActivity openRegister() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // Every test reaches the register form by tapping tv_register on a freshly set up login
        // screen.
        click(activity.findViewById(R.id.tv_register));
        return activity;
    }

    @Test
    public void registerFillProfileAndLogIn() throws Exception {
        String phone = newPhone();
        LoginActivity login = openRegister();
        type(login, R.id.et_phone, phone);
        click(login.findViewById(R.id.tv_send_code));
        waitForToast("验证码已发送");
        click(login.findViewById(R.id.tv_invite_code));
        // Both codes must have been issued before the store is read below.
        waitForToast("邀请码已发送,请耐心等待");
        synchronized (store()) {
            // Registration codes are stored under the phone plus ":2", and the invite code under
            // the phone alone.
            type(login, R.id.et_code, store().smsCodes.get(phone + ":2"));
            type(login, R.id.et_invite_code, store().inviteCodes.get(phone));
        }
        type(login, R.id.et_pass, "secret1");
        click(login.findViewById(R.id.tv_next));
        // Finishing the login screen marks the move to the profile step; next() then yields the
        // RegisterPersonalActivity it started.
        waitUntil(login::isFinishing);

        RegisterPersonalActivity personal = next(login, RegisterPersonalActivity.class);
        byte[] image = pickAvatar(personal);
        type(personal, R.id.et_nickname, "小美");
        personal.findViewById(R.id.rb_female).performClick();
        type(personal, R.id.et_age, "22");
        type(personal, R.id.et_height, "165");
        type(personal, R.id.et_weight, "48");
        type(personal, R.id.et_stature, "C");
        type(personal, R.id.et_wechat, "xm22");
        type(personal, R.id.et_content, "你好");
        click(personal.findViewById(R.id.ll_city));
        // The city picked from the city row is the one later expected in whereCity.
        pickCity("上海");
        // opened from the city row and closed without a pick: the range's pick leaves the city
        click(personal.findViewById(R.id.ll_city));
        // The dialog is cancelled and the main looper is drained, so the cancel's callbacks run
        // before the range row is tapped.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(getMainLooper()).idle();
        click(personal.findViewById(R.id.ll_range));
        // The city picked from the range row is expected in trystCity.
        pickCity("杭州");
        TagFlowLayout style = personal.findViewById(R.id.tfl_style);
        TagFlowLayout like = personal.findViewById(R.id.tfl_like);
        // The style and interest tags fill in asynchronously, so the test waits until both layouts
        // have children before it taps them by index.
        waitUntil(() -> style.getChildCount() > 0 && like.getChildCount() > 0);
        // These are the second style tag and the third interest tag; the asserts below expect
        // "102" and "203" for them.
        click(style.getChildAt(1));
        click(like.getChildAt(2));
        click(personal.findViewById(R.id.tv_done));
        waitForToast("注册成功");
        // A finished registration returns to LoginActivity, not to the tab host.
        assertEquals(LoginActivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = login(phone, "secret1");
        assertEquals("小美", UserInfoSetting.getNickname(main));
        synchronized (store()) {
            User u = store().usersByPhone.get(phone);
            assertEquals("2", u.gender);
            assertEquals("上海", u.whereCity);
            assertEquals("杭州", u.trystCity);
            assertEquals("102", u.styleLableIds);
            assertEquals("203", u.interestLableIds);
            // The key of the uploaded bytes is the avatar URL's last path segment; for example
            // "x/y/a.png" gives "a.png". The stored bytes must equal the picked image exactly.
            assertArrayEquals(image, store().files.get(u.headimage.substring(u.headimage.lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void registerChecksRefuseBadInput() throws Exception {
        String phone = newPhone();
        LoginActivity login = openRegister();
        // Seven digits, which the send-code check refuses with its own toast.
        type(login, R.id.et_phone, "1380013");
        click(login.findViewById(R.id.tv_send_code));
        waitForToast("请输入正确的手机号码");
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_code, "123456");
        type(login, R.id.et_invite_code, "654321");
        // Two characters, below the 5 to 25 the toast asks for; the password is checked before the
        // invite code is sent.
        type(login, R.id.et_pass, "ab");
        click(login.findViewById(R.id.tv_next));
        waitForToast("请输入5-25位字母或数字");
        // a made-up invite code is refused by the server
        type(login, R.id.et_pass, "secret1");
        click(login.findViewById(R.id.tv_next));
        waitForToast("邀请码错误");
        // A refused invite code keeps the register form open.
        assertFalse(login.isFinishing());

        // the profile step as RegisterFragment opens it
        Intent intent = new Intent().putExtra("intent_type", phone + ",secret1,654321");
        RegisterPersonalActivity personal = Robolectric.buildActivity(RegisterPersonalActivity.class, intent).setup().get();
        // A one-character nickname; the avatar check fires first, and only once an avatar is
        // picked does the nickname check show its toast.
        type(personal, R.id.et_nickname, "小");
        click(personal.findViewById(R.id.tv_done));
        waitForToast("请上传头像");
        pickAvatar(personal);
        click(personal.findViewById(R.id.tv_done));
        waitForToast("昵称必须大于两个字哦");
    }

    /** Saves an image on the device and in its media store, taps the avatar and picks it in the picker; returns its bytes. */
    private static byte[] pickAvatar(Activity personal) throws Exception {
        // Seven bytes: the first four bytes of a PNG signature and then filler. They are returned
        // so the caller can compare them with what the server stored.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "head.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // insert returns the new row's URI, and its DATA column gives the path the picker will
        // read. The bytes are written there after the parent folders are created.
        Uri uri = personal.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = personal.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
        }
        // The tap starts the picker for a result, and that request's intent is used to build a
        // real PictureSelectorActivity.
        click(personal.findViewById(R.id.iv_head));
        ShadowActivity.IntentForResult pick = shadowOf(personal).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(2)).performItemClick(null, 0, 0);
        click(root.getChildAt(0));
        // The picker's result code and data are handed to the profile screen as if the picker had
        // returned them.
        shadowOf(personal).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return bytes;
    }

    /** Taps the row of the city in the city picker dialog. */
    private static void pickCity(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Compares each adapter item with the name using equals, taps the first match and returns;
        // if nothing matches, the test fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }
}
