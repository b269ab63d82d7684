/*
 * Shows a full-screen video page for one user, whose id is taken from the JSON data in the
 * launching intent, and forwards the activity's lifecycle events to that page. addChildView must
 * run before init and the lifecycle callbacks, since they all use the page it creates.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.galvodex.socialonthemoon.base.BaseActivity;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.ui.home.VideoPage;

public class VideoPlayListActivity extends BaseActivity {
    private VideoPage videoPage;


    protected void addChildView() {
        super.addChildView();

        // Only the userId of the parsed intent data is kept; the rest of the item is dropped.
        String userId = new Gson().fromJson(getIntentData(), HomeVideoListBean.class).getUserId();

        videoPage = new VideoPage(this);
        videoPage.setOtherUserId(userId);
        // The page fills the window in both directions.
        setContentView(videoPage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void init() {
        videoPage.visible();
    }

    @Override
    protected int setLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPage.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPage.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoPage.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPage.onDestroy();
    }
}
