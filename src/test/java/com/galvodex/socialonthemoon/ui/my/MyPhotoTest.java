/*
 * Robolectric tests for MyPhotoActivity, opened from the My tab. They cover photo upload with a
 * burn-or-permanent choice, batch delete, the album price popup, and video upload through
 * UploadVideoActivity. The media picker never runs; pick answers its request with a small temp
 * file, in the same result extra the picker would use. Popups are found by comparing
 * ShadowDialog's latest dialog with `last`, so that field is set when the activity opens and again
 * after every popup. MyPhotoActivity is built through an ActivityController so a test can replay
 * its lifecycle and make a tab load again.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.ui.UploadVideoActivity;
import com.galvodex.socialonthemoon.ui.common.VideoPlayDateListActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.MyApi;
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
import static com.galvodex.socialonthemoon.ui.my.MyPageTest.list;
import static com.galvodex.socialonthemoon.ui.my.MyPageTest.row;
import static com.galvodex.socialonthemoon.ui.my.MyPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My photos and videos from the My tab: upload and delete photos, album price, upload a video.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoTest {
    private User me;
    private MainActivity main;
    /**
     * Kept so uploadVideoIsListed can take the activity through pause, stop, restart and resume.
     */
    private ActivityController<MyPhotoActivity> controller;
    private MyPhotoActivity activity;
    /**
     * The latest dialog already seen. popup() waits for a different one.
     */
    private Dialog last;

    @Before
    public void setUp() {
        server();
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        String phone = newPhone();
        me = account(phone, "secret1", "小红", "2");
        main = login(phone, "secret1");
        main.findViewById(R.id.rb_my).performClick();
        View page = ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(4);
        // As in MyPageTest, the profile has loaded before any My row is clicked.
        waitUntil(() -> text(page, R.id.tv_nickname).equals("小红"));
    }

    private void openMyPhotos() {
        click(main.findViewById(R.id.rl_my_photo));
        // The intent MainActivity started becomes a live activity through
        // buildActivity(...).setup(), which runs create, start and resume.
        controller = Robolectric.buildActivity(MyPhotoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
        // Records whatever dialog is latest once the activity is up, possibly null, so popup()
        // will not return it.
        last = ShadowDialog.getLatestDialog();
    }

    /** The photo (0) or video (1) tab. */
    private View tab(int index) {
        // fl_container holds the two tabs as children in this order.
        return ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(index);
    }

    /** Answers the picker the activity opened with one file, as PictureSelectorActivity does. */
    private static void pick(Activity from, String name, int type) {
        // This takes the pending request off the queue and checks that it targets
        // PictureSelectorActivity. If nothing was started for a result, it throws.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), request.getComponent().getClassName());
        File file;
        try {
            // The name is used as the temp file's suffix, so ".jpg" or ".mp4" ends the path. Four
            // bytes give the upload some content.
            file = File.createTempFile("pick", name);
            Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(file.getPath(), type, false, false));
        // The list goes back under "extra_result_media", and receiveResult delivers it to the
        // activity's onActivityResult for the same request.
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", media));
    }

    /** The next popup shown. */
    private Dialog popup() {
        // Waits until a dialog other than `last` is the latest one and is showing, then records
        // it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog().isShowing());
        last = ShadowDialog.getLatestDialog();
        return last;
    }

    @Test
    public void uploadPhotosBurnOrPermanentAndDelete() {
        openMyPhotos();
        click(activity.tvUpload);
        pick(activity, ".jpg", PictureConfig.TYPE_IMAGE);
        Dialog burn = popup();
        // rb1 is the burn-after-reading choice. Confirming without changing it uploads the photo
        // as burn-after-reading.
        assertEquals("阅后即焚", ((TextView) burn.findViewById(R.id.rb1)).getText().toString());
        click(burn.findViewById(R.id.tv_confirm));
        TextView label = row(tab(0), 0).itemView.findViewById(R.id.tv_die);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("阅后即焚", label.getText().toString());

        click(activity.tvUpload);
        pick(activity, ".jpg", PictureConfig.TYPE_IMAGE);
        Dialog permanent = popup();
        ((RadioButton) permanent.findViewById(R.id.rb2)).setChecked(true);
        click(permanent.findViewById(R.id.tv_confirm));
        assertEquals(View.INVISIBLE, row(tab(0), 1).itemView.findViewById(R.id.tv_die).getVisibility());

        // Edit, check the burn-after-reading photo, delete.
        click(activity.tvRight);
        assertEquals("删除", activity.tvRight.getText().toString());
        click(row(tab(0), 0).itemView);
        click(activity.tvRight);
        // The list is read again from the server: the permanent photo is left.
        waitUntil(() -> list(tab(0)).getAdapter().getItemCount() == 1);
        // The one row left is the permanent photo, whose label is hidden.
        assertEquals(View.INVISIBLE, row(tab(0), 0).itemView.findViewById(R.id.tv_die).getVisibility());
    }

    @Test
    public void albumFreeOrPaid() {
        openMyPhotos();
        click(activity.tvSet);
        Dialog paid = popup();
        assertEquals("收费", ((TextView) paid.findViewById(R.id.rb2)).getText().toString());
        ((RadioButton) paid.findViewById(R.id.rb2)).setChecked(true);
        // Only the paid choice shows the ll_price input.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.ll_price).getVisibility());
        ((EditText) paid.findViewById(R.id.et_pirce)).setText("50");
        click(paid.findViewById(R.id.tv_confirm));
        waitForToast("设置成功");
        synchronized (store()) {
            // The price is stored as the string "50".
            assertEquals("50", me.photoPrice);
        }
        click(activity.tvSet);
        // Confirming without picking rb2 saves the free choice, so photoPrice goes back to "0".
        click(popup().findViewById(R.id.tv_confirm));
        waitUntil(() -> {
            synchronized (store()) {
                return me.photoPrice.equals("0");
            }
        });
    }

    @Test
    public void uploadVideoIsListed() {
        openMyPhotos();
        // Switching to the video tab makes tvUpload start UploadVideoActivity instead of the
        // picker.
        activity.rb2.performClick();
        click(activity.tvUpload);
        UploadVideoActivity upload = next(activity, UploadVideoActivity.class);
        // Row 0 of the upload screen starts the video picker that pick then answers.
        click(row(upload.getWindow().getDecorView(), 0).itemView);
        pick(upload, ".mp4", PictureConfig.TYPE_VIDEO);
        type(upload, R.id.et_title, "海边");
        click(upload.findViewById(R.id.tv_right));
        waitForToast("上传成功");
        assertTrue(upload.isFinishing());
        // Back on the video tab, which reloads.
        controller.pause().stop().restart().resume();
        click(row(tab(1), 0).itemView);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayDateListActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("date").contains("海边"));
    }

    /** An upload the server refuses (the login ended meanwhile) ends: the screen says so and can send again. */
    @Test
    public void refusedVideoUploadEnds() {
        openMyPhotos();
        activity.rb2.performClick();
        click(activity.tvUpload);
        UploadVideoActivity upload = next(activity, UploadVideoActivity.class);
        click(row(upload.getWindow().getDecorView(), 0).itemView);
        pick(upload, ".mp4", PictureConfig.TYPE_VIDEO);
        type(upload, R.id.et_title, "海边");
        // The saved login is cleared after the pick and before sending, so the server refuses the
        // upload.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        click(upload.findViewById(R.id.tv_right));
        waitForToast("上传失败");
        // tv_right is enabled again after the failure, so the user can send once more.
        assertTrue(upload.findViewById(R.id.tv_right).isEnabled());
    }

    @Test
    public void emptyChoicesSendNothing() {
        String photo;
        synchronized (store()) {
            photo = store().nextId();
            // The photo is put straight into the store with a URL under the api.host system
            // property, so it is listed when the activity opens.
            store().photos.put(photo, new MyApi.Photo(photo, me.id, System.getProperty("api.host") + "files/a.jpg", "2"));
        }
        openMyPhotos();
        // Waits until the stored photo's row is shown before editing starts.
        row(tab(0), 0);
        // Delete with nothing checked.
        click(activity.tvRight);
        click(activity.tvRight);
        assertEquals("编辑", activity.tvRight.getText().toString());
        // A paid album needs an amount.
        click(activity.tvSet);
        Dialog paid = popup();
        ((RadioButton) paid.findViewById(R.id.rb2)).setChecked(true);
        // A paid choice with no amount shows a toast and keeps the popup open, and photoPrice
        // stays "0".
        click(paid.findViewById(R.id.tv_confirm));
        waitForToast("请输入收费金额");
        assertTrue(paid.isShowing());
        synchronized (store()) {
            assertEquals("0", me.photoPrice);
            assertTrue(store().photos.containsKey(photo));
        }
        // The send button stays off without a title (or without a video).
        activity.rb2.performClick();
        click(activity.tvUpload);
        UploadVideoActivity upload = next(activity, UploadVideoActivity.class);
        type(upload, R.id.et_title, "海边");
        // A title alone leaves send off and the picked video turns it on. A title of only spaces
        // turns it off again, so the title is judged after trimming.
        assertFalse(upload.findViewById(R.id.tv_right).isEnabled());
        click(row(upload.getWindow().getDecorView(), 0).itemView);
        pick(upload, ".mp4", PictureConfig.TYPE_VIDEO);
        assertTrue(upload.findViewById(R.id.tv_right).isEnabled());
        type(upload, R.id.et_title, "  ");
        assertFalse(upload.findViewById(R.id.tv_right).isEnabled());
    }
}
