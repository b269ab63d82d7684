/*
 * Drives the video players end to end under Robolectric against the test server. In the first case
 * a feed avatar opens a profile, a tap on its video grid opens VideoPlayDateListActivity, and
 * playback, pause and a like are then checked against the server store. VideoPlayListActivity is
 * started with a JSON extra naming a video and its owner, SingleVideoPlayActivity with one URL,
 * and SelectedActivity with nothing. Accounts, videos, login, clicks and view lookups come from
 * the shared TestSupport and VideoFeedTest helpers, and every case waits for asynchronous loading
 * before it asserts.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.ui.home.SelectedActivity;
import com.galvodex.socialonthemoon.ui.home.VideoDatePage;
import com.galvodex.socialonthemoon.ui.home.VideoPage;
import com.galvodex.socialonthemoon.utils.Constants;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.HomeApi;
import backend.User;

import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.next;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static com.galvodex.socialonthemoon.ui.home.VideoFeedTest.find;
import static com.galvodex.socialonthemoon.ui.home.VideoFeedTest.tap;
import static com.galvodex.socialonthemoon.ui.home.VideoFeedTest.texts;
import static com.galvodex.socialonthemoon.ui.home.VideoFeedTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's videos full screen (from a video grid, and by VideoPlayListActivity), one URL, and SelectedActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayersTest {

    /**
     * Runs before each test: server() comes first, then the stored user info is cleared, so each
     * case logs in on its own.
     */
    @Before
    public void setUp() {
        server();
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void playFromTheProfileVideoGrid() {
        String phone = newPhone();
        User me = account(phone, "secret1", "看客", "1");
        User her = account(newPhone(), "secret1", "小红", "2");
        // Two videos by the same owner; second is kept so the test can later check that it
        // received no like.
        video(her, "第一条");
        HomeApi.Video second = video(her, "第二条");
        MainActivity main = login(phone, "secret1");
        VideoPage feed = find(main.getWindow().getDecorView(), VideoPage.class);
        RecyclerView feedList = find(feed, RecyclerView.class);
        waitUntil(() -> feedList.getChildCount() > 0);
        // Only she has posted videos here, so the first feed row is hers, and its avatar opens her
        // profile.
        click(feedList.getChildAt(0).findViewById(R.id.iv_head));
        OtherUserActivity profile = next(main, OtherUserActivity.class);
        // The rb3 tab puts a VideoListView into fl_container, and its rv field is the grid.
        tap(profile.findViewById(R.id.rb3));
        RecyclerView grid = find(profile.findViewById(R.id.fl_container), VideoListView.class).rv;
        waitUntil(() -> grid.getChildCount() == 2);
        // Grid item 1 is tapped, yet the player's first page is expected to carry the text "第一条".
        click(grid.getChildAt(1));

        VideoPlayDateListActivity player = next(profile, VideoPlayDateListActivity.class);
        VideoDatePage page = find(player.getWindow().getDecorView(), VideoDatePage.class);
        RecyclerView pages = find(page, RecyclerView.class);
        // The test waits both for a page to be bound and for the player to be playing.
        waitUntil(() -> pages.getChildCount() > 0 && page.aliVcMediaPlayer.isPlaying());
        View shown = pages.getChildAt(0);
        assertTrue(texts(shown).contains("第一条"));
        // Hidden and shown again, the paused video plays on at a tap.
        page.invisible();
        page.visible();
        page.onPauseClick();
        assertTrue(page.aliVcMediaPlayer.isPlaying());
        TextView love = shown.findViewById(R.id.tv_love);
        click(love);
        // The like count reaches "1" asynchronously, once the server answers.
        waitUntil(() -> "1".equals(love.getText().toString()));
        // The store is read under its lock: exactly one like by this user, and none on second, so
        // the like went to the video on screen.
        synchronized (store()) {
            assertFalse(store().has("like", me.id, second.id));
            assertEquals(1, store().linked("like", me.id, false).size());
        }
    }

    @Test
    public void playListActivityPlaysThatUsersVideos() {
        String phone = newPhone();
        account(phone, "secret1", "看客", "1");
        User her = account(newPhone(), "secret1", "小红", "2");
        video(her, "她的旧视频");
        HomeApi.Video v = video(her, "她的新视频");
        video(account(newPhone(), "secret1", "别人", "2"), "别人的视频");
        login(phone, "secret1");
        // The extra is a JSON object with the video id and the owner's id, so the list holds her
        // two videos and leaves out the other user's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayListActivity.class)
                .putExtra(Constants.INTENT_TYPE, "{\"id\":\"" + v.id + "\",\"userId\":\"" + her.id + "\"}");
        VideoPlayListActivity activity = Robolectric.buildActivity(VideoPlayListActivity.class, intent).setup().get();
        VideoPage page = find(activity.getWindow().getDecorView(), VideoPage.class);
        RecyclerView pages = find(page, RecyclerView.class);
        // The adapter must hold exactly 2 items (hers only), and playback must have started.
        waitUntil(() -> pages.getAdapter().getItemCount() == 2 && page.aliVcMediaPlayer.isPlaying());
        assertTrue(texts(pages.getChildAt(0)).contains("她的新视频"));
        // The gift icon is visible on the page shown first.
        assertEquals(View.VISIBLE, pages.getChildAt(0).findViewById(R.id.iv_gift).getVisibility());
    }

    @Test
    public void singleVideoPlaysOneUrl() {
        // The URL is the api.host system property followed by a file path served by the test
        // server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVideoPlayActivity.class)
                .putExtra(Constants.INTENT_TYPE, System.getProperty("api.host") + "files/auth.mp4");
        SingleVideoPlayActivity activity = Robolectric.buildActivity(SingleVideoPlayActivity.class, intent).setup().get();
        // A ProgressDialog with the loading text appears at start; once it is dismissed, the
        // activity must still be open.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("加载中", shadowOf((android.app.ProgressDialog) loading).getMessage().toString());
        waitUntil(() -> !loading.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void selectedActivityShowsTheFilterScreen() {
        SelectedActivity activity = Robolectric.buildActivity(SelectedActivity.class, new Intent()).setup().get();
        // The filter screen must show all four labels: its title, gender, age and confirm.
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(java.util.List.of("筛选", "性别", "年龄", "确定")));
    }
}
