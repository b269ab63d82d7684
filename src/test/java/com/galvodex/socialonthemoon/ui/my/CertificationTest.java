/*
 * Robolectric tests for certification from the My tab: a man's car form, a woman's form with
 * photo, video and occupation, and the car card's routing by audit state. Photos are supplied by
 * pick(), which taps a grid's add cell and answers with a made-up picker result holding a temp
 * file, so no picker screen runs. Each test triggers the form's missing-input toasts in order,
 * then checks the store's authState and the authRequest fields the upload sent. carCard and shows
 * wait for state coming from the server before reading the started screen or the state text.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.User;

import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.next;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.waitForToast;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static com.galvodex.socialonthemoon.ui.my.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Certification from the My tab: men's car and licence photos, women's video, photos and
 * occupation; both end under review.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void setUp() {
        server();
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /** Logs in and opens the My tab. */
    private static MainActivity myTab(User user) {
        MainActivity main = login(user.phone, "secret1");
        main.findViewById(R.id.rb_my).performClick();
        // The fifth child of the content frame is taken as the My page; the user's nickname
        // appearing there shows its data has loaded.
        View page = ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(4);
        waitUntil(() -> text(page, R.id.tv_nickname).equals(user.nickname));
        return main;
    }

    private static void pick(Activity activity, int grid, String suffix, int type) {
        // Defaults to four non-empty bytes; the empty-file case passes its own bytes.
        pick(activity, grid, suffix, type, new byte[]{1, 2, 3, 4});
    }

    /** Taps the add cell of a photo grid and answers the picker with one new file of these bytes, as PictureSelectorActivity does. */
    private static void pick(Activity activity, int grid, String suffix, int type, byte[] bytes) {
        RecyclerView rv = activity.findViewById(grid);
        // The last adapter position is the add cell; the wait lets the RecyclerView lay it out
        // before it is tapped.
        int add = rv.getAdapter().getItemCount() - 1;
        waitUntil(() -> rv.findViewHolderForAdapterPosition(add) != null);
        click(rv.findViewHolderForAdapterPosition(add).itemView);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The tap must request PictureSelectorActivity; its intent is only checked here, never
        // run.
        assertEquals(PictureSelectorActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<LocalMedia> media = new ArrayList<>();
        try {
            File file = File.createTempFile("pick", suffix);
            Files.write(file.toPath(), bytes);
            media.add(new LocalMedia(file.getPath(), type, false, false));
        } catch (IOException e) {
            // I/O failures are rethrown unchecked so that this helper needs no throws clause.
            throw new IllegalStateException(e);
        }
        // The result is delivered with RESULT_OK under the "extra_result_media" key, holding the
        // one LocalMedia built above.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", media));
    }

    /** The screen the certification centre's car card opens once the audit state has arrived. */
    private static <T extends Activity> T carCard(CertificateAuthorityActivity center, Class<T> type) {
        click(center.findViewById(R.id.cv_car));
        // The card starts its screen only after the audit state has arrived, so the test waits
        // using peek and leaves the intent for next().
        waitUntil(() -> shadowOf(center).peekNextStartedActivity() != null);
        return next(center, type);
    }

    private static void shows(AuditResultActivity result, String state) {
        waitUntil(() -> text(result, R.id.tv_state).equals(state));
    }

    @Test
    public void carAndLicencePhotosGoUnderReview() {
        User me = account(newPhone(), "secret1", "阿强", "1");
        MainActivity main = myTab(me);
        click(main.findViewById(R.id.rl_certificate_authority));
        CarCertificateActivity car = carCard(next(main, CertificateAuthorityActivity.class), CarCertificateActivity.class);
        click(car.findViewById(R.id.tv_submit));
        waitForToast("请上传车辆照片");

        pick(car, R.id.rv_car, ".jpg", PictureConfig.TYPE_IMAGE);
        // The submit label returning to "提交" is taken as the upload having ended.
        waitUntil(() -> text(car, R.id.tv_submit).equals("提交"));
        // a second pick replaces the car photo and its URL
        pick(car, R.id.rv_car, ".jpg", PictureConfig.TYPE_IMAGE);
        waitUntil(() -> text(car, R.id.tv_submit).equals("提交"));
        pick(car, R.id.rv_license, ".jpg", PictureConfig.TYPE_IMAGE);
        waitUntil(() -> text(car, R.id.tv_submit).equals("提交"));
        click(car.findViewById(R.id.tv_submit));
        waitForToast("上传成功");
        shows(next(car, AuditResultActivity.class), "审核中");
        synchronized (store()) {
            // "3" is the state the result screen shows as "审核中", matching the first case in
            // carCardFollowsAuditState.
            assertEquals("3", me.authState);
            assertTrue(me.authRequest.get("cradFileUrls").startsWith(System.getProperty("api.host")));
            // No comma in the value shows that a single car URL remained after the replacing pick;
            // each URL must start with the api.host system property.
            assertFalse(me.authRequest.get("cradFileUrls").contains(","));
            assertTrue(me.authRequest.get("licenseFileUrls").startsWith(System.getProperty("api.host")));
        }
    }

    @Test
    public void videoPhotosAndOccupationGoUnderReview() {
        User me = account(newPhone(), "secret1", "小美", "2");
        MainActivity main = myTab(me);
        click(main.findViewById(R.id.rl_certificate_authority));
        FemaleCertificateActivity female;
        synchronized (store()) {
            // the occupations have not arrived yet: a tap on the row does nothing
            female = next(main, FemaleCertificateActivity.class);
            click(female.findViewById(R.id.rl_job));
        }
        // The code line is a fixed prefix, the nickname and the last six characters of my id; for
        // example, an id ending in "123456" gives "月上 小美 123456".
        assertEquals("月上 小美 " + me.id.substring(me.id.length() - 6), text(female, R.id.tv_yzm));
        click(female.findViewById(R.id.tv_submit));
        waitForToast("请上传照片");

        // an empty photo is refused: the reason shows and the photo leaves the grid
        pick(female, R.id.rv_image, ".jpg", PictureConfig.TYPE_IMAGE, new byte[0]);
        waitForToast("请选择文件");
        // Only the add cell remains once the empty photo is refused.
        assertEquals(1, ((RecyclerView) female.findViewById(R.id.rv_image)).getAdapter().getItemCount());
        click(female.findViewById(R.id.tv_submit));
        waitForToast("请上传照片");
        pick(female, R.id.rv_image, ".jpg", PictureConfig.TYPE_IMAGE);
        // A successful upload shows a dialog, and the test waits for it to close before tapping
        // submit.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(female.findViewById(R.id.tv_submit));
        waitForToast("请上传视频");
        pick(female, R.id.rv_video, ".mp4", PictureConfig.TYPE_VIDEO);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(female.findViewById(R.id.tv_submit));
        waitForToast("请选择职业");

        // The occupations arrive from the server; pick 白领 and confirm.
        click(female.findViewById(R.id.rl_job));
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The wheels are the second child of the confirm button's grandparent; value 2 on the
        // first wheel is expected to give 白领.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) found.get(0).getParent().getParent()).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2);
        click(found.get(0));
        assertEquals("白领", text(female, R.id.tv_job));
        click(female.findViewById(R.id.tv_submit));
        waitForToast("上传成功");
        shows(next(female, AuditResultActivity.class), "审核中");
        synchronized (store()) {
            assertEquals("3", me.authState);
            assertEquals("白领", me.authRequest.get("vocationName"));
            assertTrue(me.authRequest.get("videoUrl").startsWith(System.getProperty("api.host")));
            assertTrue(me.authRequest.get("imageUrl").startsWith(System.getProperty("api.host")));
        }
    }

    /**
     * The car card follows the audit state the server holds: under review and passed show the
     * result, failed opens the form again, which wants both kinds of photo.
     */
    @Test
    public void carCardFollowsAuditState() {
        User me = account(newPhone(), "secret1", "阿强", "1");
        MainActivity main = myTab(me);
        click(main.findViewById(R.id.rl_certificate_authority));
        CertificateAuthorityActivity center = next(main, CertificateAuthorityActivity.class);
        // Each pair is a server audit state and the text that the result screen must show for it.
        String[][] cases = {{"3", "审核中"}, {"1", "审核通过"}};
        for (String[] c : cases) {
            synchronized (store()) {
                me.authState = c[0];
            }
            // The same centre is tapped again for each state, so each change in the store must be
            // picked up at the next tap.
            shows(carCard(center, AuditResultActivity.class), c[1]);
        }
        synchronized (store()) {
            // "2" is the failed state, which opens the car form again.
            me.authState = "2";
        }
        CarCertificateActivity car = carCard(center, CarCertificateActivity.class);
        pick(car, R.id.rv_car, ".jpg", PictureConfig.TYPE_IMAGE);
        waitUntil(() -> text(car, R.id.tv_submit).equals("提交"));
        click(car.findViewById(R.id.tv_submit));
        // With only the car photo picked, submit asks for the licence photo.
        waitForToast("请上传行驶证照片");
    }
}
