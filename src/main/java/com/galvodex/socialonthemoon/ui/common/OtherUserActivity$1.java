package com.galvodex.socialonthemoon.ui.common;

import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.CommonCallBack;

/**
 * Both handlers are empty, so the response to this request is ignored.
 */
class OtherUserActivity$1 extends CommonCallBack<BaseBean> {
    final OtherUserActivity activity;

    OtherUserActivity$1(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessful(BaseBean data) {

    }

    @Override
    public void onComplete() {

    }
}
