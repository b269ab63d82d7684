/*
 * Opens a full-screen video page on a list of videos passed in the launching intent, starting at a
 * given position, and forwards the activity's resume, pause, stop and destroy events to that page.
 * The page is created in addChildView, so init and every lifecycle forward need addChildView to
 * have run first, or videoPage is still null.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvodex.socialonthemoon.base.BaseActivity;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.ui.home.VideoDatePage;

import java.util.List;
import java.util.Map;

public class VideoPlayDateListActivity extends BaseActivity {
    private VideoDatePage videoPage;


    protected void addChildView() {
        super.addChildView();

        Map<String, String> map = new Gson().fromJson(getIntentData(), Map.class);
        List<HomeVideoListBean> list = new Gson()
                .fromJson(getIntent().getStringExtra("date"),new TypeToken<List<HomeVideoListBean>>() {}.getType());
        // The "date" extra holds the list as JSON and the "index" extra holds the start position
        // as a decimal string; a missing or non-numeric index makes parseInt throw.
        Integer index = Integer.parseInt(getIntent().getStringExtra("index"));

        videoPage = new VideoDatePage(this);
        videoPage.setData(list, index);
        // The page fills the window in both directions.
        setContentView(videoPage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void init() {
        videoPage.visible();
    }

    @Override
    protected int setLayoutId() {
        // No layout id is given here; the content view is the page passed to setContentView in
        // addChildView.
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
