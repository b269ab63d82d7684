package com.galvodex.socialonthemoon.ui.common;

import android.content.Context;

import com.galvodex.socialonthemoon.base.BaseLoadMoreView;
import com.galvodex.socialonthemoon.base.BaseSetAndAddDataView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;

/**
 * A load-more wrapper whose content is a VideoListView of the user being viewed.
 */
class OtherUserActivity$2 extends BaseLoadMoreView<HomeVideoListBean> {
    final OtherUserActivity activity;

    OtherUserActivity$2(OtherUserActivity activity, Context contextarg, RequestDataListener listenerarg) {
        super(contextarg, listenerarg);
        this.activity = activity;
    }

    @Override
    protected BaseSetAndAddDataView<HomeVideoListBean> addChildView() {
        // Runs inside the super constructor, before activity is assigned, so lookUserId is read
        // through context, which is the activity itself.
        return new VideoListView(context, ((OtherUserActivity) context).lookUserId);
    }
}
