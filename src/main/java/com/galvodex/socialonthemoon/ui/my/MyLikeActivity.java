/*
 * Shows the current user's liked videos in one paging list. init wraps a VideoListView for the
 * current user in a load-more view, adds it to the page and starts a refresh. The wrapper then
 * calls requestData, which fetches 20 items for the wrapper's current page and passes them with
 * the total to setData.
 */
package com.galvodex.socialonthemoon.ui.my;

import com.galvodex.socialonthemoon.base.BaseLoadMoreView;
import com.galvodex.socialonthemoon.base.BaseSetAndAddDataView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.VideoListView;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

/**
 * 我的喜欢
 */
public class MyLikeActivity extends TitleBarActivity implements RequestDataListener {

    private BaseLoadMoreView<HomeVideoListBean> videoListView;

    @Override
    protected void init() {
        super.init();
        // The anonymous subclass supplies the inner list; the wrapper keeps the page number in
        // requestPage.
        videoListView = new BaseLoadMoreView<HomeVideoListBean>(context, this) {
            @Override
            protected BaseSetAndAddDataView<HomeVideoListBean> addChildView() {
                return new VideoListView(context
                        , UserInfoSetting.getUserId(context));
            }
        };
        llMainContainer.addView(videoListView);
        videoListView.autoRefresh();
    }

    @Override
    public void requestData() {
        // Page size is fixed at 20, and onComplete takes no action here.
        ApiUtil.getMyLikeVideoList(UserInfoSetting.getUserId(context)
                , 20
                , videoListView.requestPage)
                .enqueue(new CommonCallBack<BaseBean<List<HomeVideoListBean>>>() {
                    @Override
                    public void onSuccessful(BaseBean<List<HomeVideoListBean>> data) {
                        videoListView.setData(data.data, data.getTotal());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getChildLayoutId() {
        return 0;
    }

    @Override
    protected String getActivityTitle() {
        return "我的喜欢";
    }
}
