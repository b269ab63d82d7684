package com.galvodex.socialonthemoon.ui.common;

import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.SeeInfoByPayBean;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.popupwindown.LookWechatPopup;
import com.galvodex.socialonthemoon.ui.common.popupwindown.PayPopup;

class OtherUserActivity$6 extends CommonCallBack<BaseBean<SeeInfoByPayBean>> {
    final OtherUserActivity activity;

    OtherUserActivity$6(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessful(BaseBean<SeeInfoByPayBean> data) {
        // Code 2036 leads to the pay popup for viewing the WeChat ID. Any other code shows the ID
        // from the response.
        if (data.getCode() == 2036) {
            // Kind "3" is passed to the popup; its callback marks the ID as viewable locally.
            PayPopup link = new PayPopup(activity.context).setPrice(activity.data.getWeixinPrice(), activity.data, "3", integer -> activity.data.setIsLookWechat("1"));
            link.showPopupWindow();
        } else {
            LookWechatPopup lookWechatPopup = new LookWechatPopup(activity.context).setWechat(data.data.getWechat());
            lookWechatPopup.showPopupWindow();
        }
    }

    @Override
    public void onComplete() {

    }
}
