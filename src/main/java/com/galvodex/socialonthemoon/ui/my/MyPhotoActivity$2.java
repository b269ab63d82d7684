package com.galvodex.socialonthemoon.ui.my;

import android.content.Context;

import com.galvodex.socialonthemoon.base.BaseLoadMoreView;
import com.galvodex.socialonthemoon.base.BaseSetAndAddDataView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.ui.common.VideoListView;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

/**
 * Load-more list of videos; each page is rendered by a VideoListView.
 */
class MyPhotoActivity$2 extends BaseLoadMoreView<HomeVideoListBean> {
    final MyPhotoActivity activity;

    MyPhotoActivity$2(MyPhotoActivity activity, Context context, RequestDataListener listener) {
        super(context, listener);
        this.activity = activity;
    }

    @Override // com.galvodex.socialonthemoon.base.BaseLoadMoreView
    protected BaseSetAndAddDataView<HomeVideoListBean> addChildView() {
        // The user id is read from stored settings each time a child view is created, so it
        // reflects the user at that moment.
        return new VideoListView(this.context, UserInfoSetting.getUserId(this.context));
    }
}
