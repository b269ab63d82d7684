package com.galvodex.socialonthemoon.ui.my;

import android.content.Context;

import com.galvodex.socialonthemoon.base.BaseLoadMoreView;
import com.galvodex.socialonthemoon.base.BaseSetAndAddDataView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.ui.common.PhotoView;

/**
 * Load-more list of photos; each page is rendered by a PhotoView created here, and paging requests
 * go through the listener passed in.
 */
class MyPhotoActivity$1 extends BaseLoadMoreView<OtherUserInfoBean.PhotoListBean> {
    final MyPhotoActivity activity;

    MyPhotoActivity$1(MyPhotoActivity activity, Context context, RequestDataListener listener) {
        super(context, listener);
        this.activity = activity;
    }

    @Override // com.galvodex.socialonthemoon.base.BaseLoadMoreView
    protected BaseSetAndAddDataView<OtherUserInfoBean.PhotoListBean> addChildView() {
        return new PhotoView(this.context, true);
    }
}
