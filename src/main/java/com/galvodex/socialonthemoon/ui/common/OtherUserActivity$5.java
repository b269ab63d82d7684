package com.galvodex.socialonthemoon.ui.common;

import android.net.Uri;

import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.login.LoginBean;
import com.galvodex.socialonthemoon.entity.my.SeeInfoByPayBean;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.popupwindown.PayPopup;
import com.galvodex.socialonthemoon.utils.ImageUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class OtherUserActivity$5 extends CommonCallBack<BaseBean<SeeInfoByPayBean>> {
    final OtherUserActivity activity;
    final LoginBean loginData;

    OtherUserActivity$5(OtherUserActivity activity, LoginBean loginData) {
        this.activity = activity;
        this.loginData = loginData;
    }

    @Override
    public void onSuccessful(BaseBean<SeeInfoByPayBean> data) {
        // Type "1" opens the chat directly. Otherwise a pay popup for the chat price is shown.
        if (data.data.getType().equals("1")) {
            // The current IM user is set before starting the chat so the conversation shows this
            // user's name and avatar.
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(loginData.getId(), loginData.getNickname(),
                    Uri.parse(ImageUtils.addImageUrlHead(loginData.getHeadimage()))));
            RongIM.getInstance().startPrivateChat(activity.context, activity.data.getId(), activity.data.getNickname());
        } else {
            // Kind "2" is passed to the popup. When the popup calls back, the profile is marked as
            // chat-enabled locally.
            PayPopup link = new PayPopup(activity.context).setPrice(activity.data.getSiliaoPrice(), activity.data.getId(), "2", integer -> activity.data.setIsChat("1"));
            link.showPopupWindow();
        }
    }

    @Override
    public void onComplete() {

    }
}
