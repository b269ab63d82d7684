/*
 * Shows a user's dates and parties in two lists that a tab bar switches between, and sends each
 * list's item buttons to a profile page, a group or private chat, sign-up, or deletion. init reads
 * the intent JSON into lookUserId and two page flags, builds both list views inside
 * llMainContainer, wires their click listeners and the tab listener, then refreshes the date list.
 * Each list asks back through requestData, which takes the record type from whichever list is
 * visible and the endpoint from isMySignUpPage. One sign-up popup is shared: a click fills it with
 * a record, and its dismiss listener opens the group chat and posts a group message once sign-up
 * has succeeded.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.login.LoginBean;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.entity.plazaV2.ActSign;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.rongyun.messageContent.SignUpMessage;
import com.galvodex.socialonthemoon.ui.common.EngagementListV2View;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.common.PlazaPartyListView;
import com.galvodex.socialonthemoon.ui.common.popupwindown.EvaluatePopup;
import com.galvodex.socialonthemoon.ui.plazaV2.popupwindow.SignUpPopup;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 我的约会记录
 */
public class MyBroadcastActivity extends TitleBarActivity implements RequestDataListener {
    /**
     * Tab bar whose selected tab text, not its index, decides which list is shown; it is set by
     * the generated view binding.
     */
    @BindView(R.id.tab)
    TabLayout tab;

    /**
     * List of dates, record type "1"; it is visible from the start and is the first list
     * refreshed.
     */
    private EngagementListV2View engagementListView;
    private EvaluatePopup evaluatePopup;
    /**
     * List of parties, record type "2"; it stays hidden until its tab is selected.
     */
    private PlazaPartyListView plazaPartyListView;
    /**
     * Created in init before its dismiss listener is set, and reused for every party sign-up on
     * this page.
     */
    private SignUpPopup signUpPopup;
    /**
     * Holds both lists one after the other; visibility, not removal, decides which one is on
     * screen.
     */
    @BindView(R.id.ll_main_container)
    LinearLayout llMainContainer;

    @Override
    protected boolean isTab() {
        return true;
    }

    /**
     * Id of the user whose records are shown, taken from the intent's "userId" key and sent to
     * both list endpoints.
     */
    private String lookUserId;
    // 是否为 我报名过的派对(所有)
    boolean isMySignUpPage = false;
    // 是否为我发布的约会
    Boolean isMyDatePage = false;

    @Override
    protected void init() {
        super.init();
        signUpPopup = new SignUpPopup(context);
        // Gson parses the intent data as a JSON object into a Map; it must contain "userId", since
        // lookUserId.equals is called on it below.
        Map<String, String> intentJson = new Gson().fromJson(getIntentData(), Map.class);
        lookUserId = intentJson.get("userId");
        // Only the key's presence counts: any non-null value selects the signed-up page.
        if (intentJson.get("isMySignUpPage") != null) {
            isMySignUpPage = true;
        }
        // Viewing one's own records offers deletion and makes party buttons open the group chat
        // directly.
        if (lookUserId.equals(UserInfoSetting.getUserId(context))) {
            isMyDatePage = true;
        }

        plazaPartyListView = new PlazaPartyListView(this, this);
        // Deletion is offered only on one's own published records, not on records one signed up
        // for.
        if (isMyDatePage && !isMySignUpPage) {
            plazaPartyListView.canDelete(true);
        }
        llMainContainer.addView(plazaPartyListView);
        // The party list starts hidden, so the first requestData call, which checks the date
        // list's visibility, asks for dates.
        plazaPartyListView.setVisibility(View.GONE);
        engagementListView = new EngagementListV2View(this, this);
        if (isMyDatePage && !isMySignUpPage) {
            engagementListView.canDelete(true);
        }
        llMainContainer.addView(engagementListView);
        // =============================派对=============================
        plazaPartyListView.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            ActDateInfo dateInfo = (ActDateInfo) plazaPartyListView.getAdapter().getItem(position);
            switch (view.getId()) {
                case R.id.plz_user_info:
                    // Official records open no profile page.
                    if (dateInfo.getIsOfficial() == 1) {
                        return;
                    }
                    // The profile page opens only on the signed-up page; on a user's published
                    // records, tapping the poster does nothing.
                    if(isMySignUpPage)
                    startActivity(OtherUserActivity.class,dateInfo.getUserId());
                    break;
                case R.id.tv_reg_button:
                case R.id.tv_data_read:
                    // 需要登录才能操作
                    if (UserInfoSetting.getLoginData(context) == null) {
                        return;
                    }
                    // 报名
                    if (isMyDatePage) {
                        // The owner goes straight into the party's group chat, keyed by the record
                        // id; without a stored group name, the title is built from nickname, "的",
                        // theme and "邀请".
                        RongIM.getInstance().startGroupChat(context
                                , dateInfo.getId() + ""
                                , TextUtils.isEmpty(dateInfo.getGroupChatName()) ?
                                        dateInfo.getNickName() + "的" + dateInfo.getActTheme() + "邀请" :
                                        dateInfo.getGroupChatName());
                    } else if (dateInfo.getSignType() == 1) {
                        // Sign type 1 also joins the group chat directly, without the sign-up
                        // popup.
                        RongIM.getInstance().startGroupChat(this.context
                                , dateInfo.getId() + ""
                                , TextUtils.isEmpty(dateInfo.getGroupChatName()) ?
                                        dateInfo.getNickName() + "的" + dateInfo.getActTheme() + "邀请" :
                                        dateInfo.getGroupChatName());
                    } else {
                        // Any other sign type shows the sign-up popup for this record; the dismiss
                        // listener below acts on the outcome.
                        if (signUpPopup == null) signUpPopup = new SignUpPopup(context);
                        signUpPopup.setItemData(dateInfo);
                        signUpPopup.showPopupWindow();
                    }
                    break;
                // Deletion runs only for the owner of the records.
                case R.id.iv_delete:
                    if (isMyDatePage) {
                        delDateInfo(dateInfo);
                    }
                    break;
            }
        });
        // Runs on every dismissal, so the chat and group message follow only when the popup
        // reports a successful sign-up; the record is read back from the popup, which holds the
        // last one set on it.
        signUpPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (signUpPopup.isSignOk()) {
                    ActDateInfo item = signUpPopup.getItemData();
                    RongIM.getInstance().startGroupChat(context
                            , item.getId() + ""
                            , TextUtils.isEmpty(item.getGroupChatName()) ?
                                    item.getNickName() + "的" + item.getActTheme() + "邀请" :
                                    item.getGroupChatName());
                    //发送群消息
                    sendGroupMessage(item);
                }
            }
        });
        // =============================约会=============================
        // 列表item button 按钮 点击监听
        engagementListView.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            // Login data is read once per click and captured by the join callback below to set the
            // chat user's name and avatar.
            ActDateInfo dateInfo = (ActDateInfo) engagementListView.getAdapter().getItem(position);
            LoginBean loginData = UserInfoSetting.getLoginData(context);
            switch (view.getId()) {
                case R.id.plz_user_info:
                    if (dateInfo.getIsOfficial() == 1) {
                        return;
                    }
                    if(isMySignUpPage)
                        startActivity(OtherUserActivity.class,dateInfo.getUserId());
                    break;
                case R.id.tv_reg_button:
                    // 自己发布的约会不能报名
                    if (isMyDatePage) {
                        return;
                    }
                    // 需要登录才能操作
                    if (loginData == null || dateInfo == null) {
                        return;
                    }
                    // 判断用户性别
                    if (dateInfo.getAllowJoinGender() != null &&
                            !dateInfo.getAllowJoinGender().equals("3")) {
                        // A gender rule of null or "3" lets anyone join; any other value must
                        // equal the viewer's stored gender string, so rule "1" stops a viewer
                        // whose gender is "2", and the toast shows the record's date gender.
                        if (!dateInfo.getAllowJoinGender().equals(UserInfoSetting.getGender(context))) {
                            Toast.makeText(context, "对方只允许[" + dateInfo.getDateGender() + "]报名哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // 报名
                    if (dateInfo.getSignType() != null && (dateInfo.getSignType() == 1 || dateInfo.getSignType() == 3)) {
                        // Sign types 1 and 3 need no server sign-up: the viewer just opens a
                        // private chat with the poster.
                        RongIM.getInstance().startPrivateChat(context
                                , dateInfo.getUserId() + ""
                                , dateInfo.getNickName());
                        return;
                    }
                    // Other sign types post a sign-up to the server first, and the chat opens from
                    // its callback.
                    ApiUtil.joinSingleDate(dateInfo.getId(), UserInfoSetting.getUserId(context))
                            .enqueue(new CommonCallBack<BaseBean<ActSign>>() {
                                @Override
                                public void onSuccessful(BaseBean<ActSign> data) {
                                    // The viewer's name and avatar are set on the chat SDK before
                                    // any chat or message is started.
                                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(loginData.getId(), loginData.getNickname(),
                                            Uri.parse(ImageUtils.addImageUrlHead(loginData.getHeadimage()))));
                                    // An already-signed code skips the sign-up message and only
                                    // reopens the private chat.
                                    if (data.getCode() == CommonCallBack.CODE_ALREADY_SIGNED) {
                                        RongIM.getInstance().startPrivateChat(context
                                                , dateInfo.getUserId() + ""
                                                , dateInfo.getNickName());
                                    } else {
                                        // The server's sign-up record is stored on the item so it
                                        // travels inside the JSON payload.
                                        dateInfo.setActSign(data.data);
                                        SignUpMessage signUpMessage = null;
                                        try {
                                            // The whole record is serialized with Gson and sent as
                                            // UTF-8 bytes in a sign-up message to the poster; the
                                            // two strings are the push content and push data.
                                            signUpMessage = new SignUpMessage(new Gson().toJson(dateInfo).getBytes("utf-8"));
                                            Message myMessage = Message.obtain(dateInfo.getUserId() + "", Conversation.ConversationType.PRIVATE, signUpMessage);
                                            RongIM.getInstance().sendMessage(myMessage
                                                    , "您有一条报名信息，请及时查收哦！"
                                                    , "您有一条报名信息，请及时查收哦！"
                                                    , new IRongCallback.ISendMessageCallback() {
                                                        @Override
                                                        public void onAttached(Message message) {
                                                            // The chat opens as soon as the message is attached
                                                            // locally, without waiting for delivery; success and
                                                            // error take no action.
                                                            RongIM.getInstance().startPrivateChat(context
                                                                    , dateInfo.getUserId() + ""
                                                                    , dateInfo.getNickName());
                                                        }

                                                        @Override
                                                        public void onSuccess(Message message) {
                                                        }

                                                        @Override
                                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                                        }
                                                    });
                                        } catch (UnsupportedEncodingException e) {
                                            // UTF-8 is a standard charset on every Java platform,
                                            // so this branch is not expected to run.
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                    break;
                case R.id.iv_delete:
                    if (isMyDatePage) {
                        delDateInfo(dateInfo);
                    }
                    break;
            }
        });
        // Cases match the tab's visible text, so the labels must equal the tab titles exactly; a
        // title that matches no case changes nothing.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getText().toString()) {
                    case "私密约会":
                        if (plazaPartyListView != null) {
                            // Closing the header or footer ends any running refresh or load-more
                            // animation before the list is hidden.
                            plazaPartyListView.getRefreshLayout().closeHeaderOrFooter();
                            plazaPartyListView.setVisibility(View.GONE);
                        }
                        engagementListView.setVisibility(View.VISIBLE);
                        // A list is fetched only while it is empty, for example on its first
                        // showing; otherwise its earlier data stays on screen.
                        if (engagementListView.getData() == null || engagementListView.getData().size() == 0) {
                            engagementListView.getRefreshLayout().autoRefresh();
                        }
                        break;
                    case "派对狂欢":
                        if (engagementListView != null) {
                            engagementListView.getRefreshLayout().closeHeaderOrFooter();
                            engagementListView.setVisibility(View.GONE);
                        }
                        plazaPartyListView.setVisibility(View.VISIBLE);
                        if (plazaPartyListView.getData() == null || plazaPartyListView.getData().size() == 0) {
                            plazaPartyListView.getRefreshLayout().autoRefresh();
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // First load; requestData will ask for dates because the party list is hidden at this
        // point.
        engagementListView.autoRefresh();
    }

    /**
     * 融云发送消息
     */
    private void sendGroupMessage(ActDateInfo item) {
        // Posts a fixed text into the party's group, whose id is the record id; no push content is
        // set and no callback result is used.
        TextMessage messageContent = new TextMessage("我报名了聚会活动");
        Message message = Message.obtain(item.getId(), Conversation.ConversationType.GROUP, messageContent);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 删除动态
     */
    private void delDateInfo(ActDateInfo item) {
        // Deletion goes through updateMyABaseV2 with the record id and the viewer's id; on
        // success, item type 1 refreshes the date list and any other type the party list.
        ApiUtil.updateMyABaseV2(item.getId(), UserInfoSetting.getUserId(context))
                .enqueue(new CommonCallBack<BaseBean>() {
                    @Override
                    public void onSuccessful(BaseBean data) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        if (item.getType() == 1) {
                            engagementListView.autoRefresh();
                        } else {
                            plazaPartyListView.autoRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called back by whichever list refreshes or loads more. The type is "1" (dates) when the date
     * list is visible and "2" (parties) otherwise, and the page number is read from that same
     * list.
     */
    @Override
    public void requestData() {
        String type = "2";
        if (engagementListView.getVisibility() == View.VISIBLE) {
            type = "1";
        }
        final boolean isDate = "1".equals(type);
        CommonCallBack<BaseBean<List<ActDateInfo>>> callBack = new CommonCallBack<BaseBean<List<ActDateInfo>>>() {
            @Override
            public void onSuccessful(BaseBean<List<ActDateInfo>> data) {
                // The response goes to the list that asked for it, even if the tab has changed since.
                if (isDate) {
                    engagementListView.setData(data.data, data.getTotal());
                } else {
                    plazaPartyListView.setData(data.data, data.getTotal());
                }
            }

            @Override
            public void onComplete() {
                // loadDone ends the loading state of the list that made the request.
                if (isDate) {
                    engagementListView.loadDone();
                } else {
                    plazaPartyListView.loadDone();
                }
            }
        };

        // 如果是查看我的聚会信息
        if (!isMySignUpPage) {
            // The same user id, type and page go to either the user's published records or the
            // records they signed up for.
            ApiUtil.getAllBaseByUserIdV2(
                    lookUserId,
                    type,
                    isDate ? engagementListView.requestPage : plazaPartyListView.requestPage//请求页数
            )
                    .enqueue(callBack);
        }
        // 如果是查看我报名的派对信息
        else {
            ApiUtil.getMySignDate(
                    lookUserId,
                    type,
                    isDate ? engagementListView.requestPage : plazaPartyListView.requestPage//请求页数
            )
                    .enqueue(callBack);
        }
    }

    @Override
    protected int getChildLayoutId() {
        return 0;
    }

    @Override
    protected String getActivityTitle() {
        return "约会记录";
    }
}
