/*
 * Shows one date posting and lets the viewer act on it according to who posted it, whether it is a
 * team or personal date, and the viewer's sign-up state. init parses the intent's JSON only to get
 * the date id; initData fetches the full record, stores it in actDateInfo, then calls initClick to
 * wire buttons and bindView to fill the fields. initClick runs again after a sign-up or after the
 * owner starts a party, with signType or isPartyStart changed, so the labels and listeners are
 * rebuilt from the updated record. Chats and messages go through RongIM: group chats are keyed by
 * the date id and private chats by the poster's user id.
 */
package com.galvodex.socialonthemoon.ui.plazaV2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.orhanobut.logger.Logger;
import com.previewlibrary.GPreviewBuilder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.UserViewInfo;
import com.galvodex.socialonthemoon.entity.login.LoginBean;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfoFile;
import com.galvodex.socialonthemoon.entity.plazaV2.ActSign;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.rongyun.messageContent.PlazaStartMessage;
import com.galvodex.socialonthemoon.rongyun.messageContent.SignUpMessage;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.common.popupwindown.NoteDialogPopup;
import com.galvodex.socialonthemoon.ui.message.GroupUserPage;
import com.galvodex.socialonthemoon.ui.plazaV2.popupwindow.SignUpPopup;
import com.galvodex.socialonthemoon.utils.Constants;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.galvodex.socialonthemoon.utils.WXShareUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 广场详情
 */
public class PlazaDetailPage extends TitleBarActivity {

    /**
     * App id handed to WXAPIFactory when init creates the WeChat API handle.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";//appId

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_act_theme)
    TextView tvTheme;
    @BindView(R.id.tv_place_time)
    TextView placeTime;
    @BindView(R.id.tv_date_gender)
    TextView dateGender;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date_length)
    TextView tvDateLength;
    @BindView(R.id.tv_who_buy)
    TextView tvWhoBuy;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.tv_man_cost)
    TextView tvManCost;
    @BindView(R.id.tv_woman_reward)
    TextView tvWomanReward;
    @BindView(R.id.tv_users)
    TextView tvUsers;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.tv_start)
    TextView tvStart;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_official)
    TextView tvOfficial;
    /**
     * Image grid whose items are UserViewInfo, so the same list it displays can be passed straight
     * to the full-screen preview.
     */
    @BindView(R.id.ngl_images)
    NineGridImageView<UserViewInfo> mNglContent;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;

    @BindView(R.id.ll_date_gender)
    LinearLayout llDateGender;
    @BindView(R.id.ll_date_length)
    LinearLayout llDateLength;
    @BindView(R.id.ll_man_cost)
    LinearLayout llManCost;
    @BindView(R.id.ll_woman_reward)
    LinearLayout llWomanReward;

    /**
     * Poster header row; initClick makes a tap on it open the poster's profile.
     */
    @BindView(R.id.plz_user_info)
    LinearLayout plzUserInfo;

    /**
     * Asks the owner to confirm before a team party starts. It is built once in initClick, and its
     * OK button runs startParty.
     */
    private NoteDialogPopup startPartyPopup;
    /**
     * Lets a signed-up participant report whether a started party was really held. It is built
     * once in initClick together with startPartyPopup.
     */
    NoteDialogPopup comfirmPopup;

    private IWXAPI wxApi;

    /**
     * Server copy of the date, set only when initData succeeds; bindView reads it, so it stays
     * null until that response arrives.
     */
    private ActDateInfo actDateInfo;
    private String dateId;


    /**
     * Team sign-up popup, created lazily by bindView or by the sign-up click, whichever runs
     * first. The dismiss listener added in bindView decides what happens after a successful
     * sign-up.
     */
    private SignUpPopup signUpPopup;

    @Override
    protected String getActivityTitle() {
        return "约会详情";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.page_plaza_detail;
    }

    @Override
    protected void init() {
        super.init();

        // Share icon on the title bar; initClick sets its click listener.
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        ivRight.setVisibility(View.VISIBLE);
        String data = getIntentData();
        // Only the id of the parsed record is used. The request is asynchronous, so the views stay
        // unfilled and unwired until the response arrives.
        initData(new Gson().fromJson(data, ActDateInfo.class));

        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);

    }

    /**
     * Fills the header and detail views from actDateInfo, so it must run after initData has stored
     * the fetched record.
     */
    private void bindView() {
        ImageUtils.loadCircleImage(context, ivHead, actDateInfo.getHeadImg());
        String age = actDateInfo.getAge()+"";
        if (!TextUtils.isEmpty(age)){
            age = "·"+age;
        }
        tvNickname.setText(actDateInfo.getNickName());
        tvTime.setText("发布于：" + actDateInfo.getCrTime());
        tvTheme.setText(actDateInfo.getActTheme());
        placeTime.setText(actDateInfo.getCity() + "·" + actDateInfo.getArea());
        dateGender.setText(actDateInfo.getDateGender());
        tvContent.setText(actDateInfo.getContent());
        tvDateLength.setText(actDateInfo.getDateLength());
        tvWhoBuy.setText(actDateInfo.getCost());
        tvDateTime.setText(actDateInfo.getDateStartTime());

        // Team dates (type 2) hide the gender and length rows and show the fee and reward rows
        // instead.
        if (actDateInfo.getType()==2){//团约
            llDateGender.setVisibility(View.GONE);
            llDateLength.setVisibility(View.GONE);
            llManCost.setVisibility(View.VISIBLE);
            // A null or zero fee shows the free label; a fee of 50 shows "50月牙币".
            tvManCost.setText(actDateInfo.getRegisterFee()!= null&&actDateInfo.getRegisterFee()!=0 ? actDateInfo.getRegisterFee() +"月牙币":"免费");
            llWomanReward.setVisibility(View.VISIBLE);
            // isReward 0 shows the "as it comes" label; otherwise the reward cost is shown with
            // the currency suffix.
            tvWomanReward.setText(actDateInfo.getIsReward()==0?"随缘":actDateInfo.getRewardCost()+"月牙币");
        }

        // Official posters get the badge and no gender icon; everyone else gets a male or female
        // icon drawn to the right of the nickname.
        if (actDateInfo.getIsOfficial() == 1) {
            tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvOfficial.setVisibility(View.VISIBLE);
        } else {
            tvOfficial.setVisibility(View.GONE);
            Drawable gender;
            if (actDateInfo.getGender().equals(Constants.MAN)) {
                gender = getResources().getDrawable(R.drawable.ic_man);
            } else {
                gender = getResources().getDrawable(R.drawable.ic_female);
            }
            tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, gender, null);
        }
        // Men show their VIP grade when it is non-null and non-zero, so grade 3 gives "VIP3"
        // (unselected style). Others show the verified tag (selected style) only when isAuth is
        // "2". INVISIBLE keeps the tag's space in the layout.
        if (actDateInfo.getGender().equals(Constants.MAN)) {
            if (actDateInfo.getVipGrade()==null||actDateInfo.getVipGrade()==0){
                tvIdentity.setVisibility(View.INVISIBLE);
            } else {
                tvIdentity.setVisibility(View.VISIBLE);
                tvIdentity.setText("VIP" + actDateInfo.getVipGrade());
                tvIdentity.setSelected(false);
            }
        } else {
            if (actDateInfo.getIsAuth().equals("2")) {
                tvIdentity.setVisibility(View.VISIBLE);
                tvIdentity.setText("真实");
                tvIdentity.setSelected(true);
            } else {
                tvIdentity.setVisibility(View.INVISIBLE);
            }
        }

        // Each attached file URL gets a prefix from addImageUrlHead with mode 2 before it is
        // displayed.
        List<UserViewInfo> userViewInfoList = new ArrayList<>();
        for (ActDateInfoFile fileModel : actDateInfo.getActDateInfoFileList()) {
            userViewInfoList.add(new UserViewInfo(ImageUtils.addImageUrlHead(fileModel.getUrl(), 2)));
        }
        if (mNglContent != null) {
            mNglContent.setAdapter(new NineGridImageViewAdapter<UserViewInfo>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, UserViewInfo t) {
                    ImageUtils.loadRadiusImage(context, imageView, t.getUrl(), 0);
                }
            });
        }
        mNglContent.setImagesData(userViewInfoList);
        // On a tap, the on-screen rect of each grid child is stored in the list item at the same
        // index, so the preview can animate from the thumbnail. This relies on child i and list
        // item i being the same picture.
        mNglContent.setItemImageClickListener((context, imageView, index, list) -> {
            Logger.d("点击图片");
            for (int i = 0; i < mNglContent.getChildCount(); i++) {
                View itemView = mNglContent.getChildAt(i);
                Rect bounds = new Rect();
                if (itemView != null) {
                    itemView.getGlobalVisibleRect(bounds);
                }
                list.get(i).setBounds(bounds);
            }
            // The preview opens at the tapped image and uses a dot indicator.
            GPreviewBuilder.from((Activity) context)
                    .setData(list)
                    .setCurrentIndex(index)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        });

        if (signUpPopup == null) {
            signUpPopup = new SignUpPopup(context);
        }
        // Once the popup closes after a successful sign-up, the popup's own record is marked
        // signed (signType 1), the buttons are rebuilt, the group chat opens and a join text is
        // posted there.
        signUpPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (signUpPopup.isSignOk()){
                    ActDateInfo actDateInfo = signUpPopup.getItemData();
                    actDateInfo.setSignType(1);
                    initClick(actDateInfo);
                    toGroupChat(actDateInfo);
                    sendGroupMessage(actDateInfo);
                }
            }
        });
    }



    /**
     * Sets the labels and click listeners from the given record. The branch depends on whether the
     * current user posted it, whether it is a team date (type 2), and, for other people's dates,
     * on signType. Each call replaces the listeners set by earlier calls. For example, another
     * user's team date with signType 2 and isPartyStart 0 shows the sign-up label, and tapping it
     * opens signUpPopup.
     */
    final void initClick(ActDateInfo actDateInfo) {

        plzUserInfo.setOnClickListener(v -> {
            openActivity(OtherUserActivity.class,actDateInfo.getUserId());
        });

        tvUsers.setText("报名成员(" + actDateInfo.getRegisterCount() + ")");
        // The member page receives the whole record as JSON.
        tvUsers.setOnClickListener(v -> openActivity(GroupUserPage.class,new Gson().toJson(actDateInfo)));

        // The poster id is compared with the current user id read from UserInfoSetting.
        if (actDateInfo.getUserId().equals(UserInfoSetting.getUserId(context))) {//自己的约会
            if (actDateInfo.getType() == 2) {//团队
                tvSignUp.setText("进入聊天群");
                // The group chat id is the date id. With no group chat name, the title becomes
                // nickname + "的" + theme + "邀请".
                tvSignUp.setOnClickListener(v -> RongIM.getInstance().startGroupChat(context, actDateInfo.getId() + "", TextUtils.isEmpty(actDateInfo.getGroupChatName()) ? actDateInfo.getNickName()+"的"+actDateInfo.getActTheme()+"邀请":actDateInfo.getGroupChatName()));

                tvStart.setVisibility(View.VISIBLE);
                // 0 means the owner has not started the party, so the button offers to start it.
                // Otherwise isOver 0 shows "已开始", and any other value, including null, shows
                // "已结束", and the button no longer offers to start it.
                tvStart.setOnClickListener(null);
                if (actDateInfo.getIsPartyStart()!=null&&actDateInfo.getIsPartyStart() ==0){//没有点击开始
                    tvStart.setOnClickListener(v -> startPartyPopup.showPopupWindow());
                } else if (actDateInfo.getIsOver() != null && actDateInfo.getIsOver() == 0) {//未结束
                    tvStart.setText("已开始");
                } else {
                    tvStart.setText("已结束");
                }
            } else {//个人
                // The owner of a personal date has no sign-up action.
                tvSignUp.setVisibility(View.GONE);
            }

        } else {//他人发布
            if (actDateInfo.getType() == 2) {//团队

                // A signType value that matches no case leaves the sign-up button with its earlier
                // text and listener.
                switch (actDateInfo.getSignType()) {
                    case 1://已报名
                    case 3://已同意
                        tvSignUp.setText("已报名");
                        // The start button is shown only once the party has started (isPartyStart
                        // 1). Only while isOver is 0 can the participant open the confirm popup.
                        if (actDateInfo.getIsPartyStart()!=null&&actDateInfo.getIsPartyStart()==1){//已开始派对

                            tvStart.setVisibility(View.VISIBLE);
                            if (actDateInfo.getIsOver() != null && actDateInfo.getIsOver() == 0) {//未结束
                                tvStart.setText("已开始");

                                tvStart.setOnClickListener(v->{
                                    comfirmPopup.showPopupWindow();
                                });
                            } else {
                                tvStart.setText("已结束");
                            }
                        }
                        // For cases 1 and 3, the button opens the group chat whether or not the
                        // party has started, using the same title fallback as the owner branch.
                        tvSignUp.setOnClickListener(v -> RongIM.getInstance().startGroupChat(context, actDateInfo.getId() + "", TextUtils.isEmpty(actDateInfo.getGroupChatName()) ? actDateInfo.getNickName()+"的"+actDateInfo.getActTheme()+"邀请":actDateInfo.getGroupChatName()));
                        break;
                    case 2:
                        // A started party cannot be joined, and this branch sets no listener. The
                        // label says ended only when isOver is exactly 1; a null isOver counts as
                        // started.
                        if (actDateInfo.getIsPartyStart()!=null&&actDateInfo.getIsPartyStart()==1){//已经进行中
                            if (actDateInfo.getIsOver() != null && actDateInfo.getIsOver() == 1) {//已结束
                                tvSignUp.setText("派对已结束");
                            } else {
                                tvSignUp.setText("派对已开始");
                            }
                        } else {
                            tvSignUp.setText("报名");
                            // The popup gets this record; the dismiss listener from bindView
                            // handles what follows.
                            tvSignUp.setOnClickListener(v -> {
                                if (signUpPopup == null){
                                    signUpPopup = new SignUpPopup(context);
                                }
                                signUpPopup.setItemData(actDateInfo);
                                signUpPopup.showPopupWindow();
                            });
                        }
                        break;
                    case 4://已被拒绝
                        tvSignUp.setText("已被拒绝");
                        // A rejected user also loses the member-list entry.
                        tvUsers.setVisibility(View.GONE);
                        break;
                }
            } else {//个人
                // Personal dates never show the member list to other users.
                tvUsers.setVisibility(View.GONE);
                switch (actDateInfo.getSignType()) {
                    case 1://已报名
                    case 3://已同意
                        // Cases 1 and 3 share one action and differ only in the label.
                        if (actDateInfo.getSignType()==1){
                            tvSignUp.setText("已报名");
                        } else {
                            tvSignUp.setText("已同意");
                        }
                        tvSignUp.setOnClickListener(v -> RongIM.getInstance().startPrivateChat(context, actDateInfo.getUserId() + "", actDateInfo.getNickName()));
                        break;
                    case 2:
                        // Login data is read when this branch is built, not when the button is
                        // tapped. It refreshes RongIM's current user profile before any chat
                        // opens.
                        LoginBean loginData = UserInfoSetting.getLoginData(context);
                        tvSignUp.setText("报名");
                        // After any successful join response, whether code 2047 or a new sign-up,
                        // the record is set to signType 1 and rebuilt, so the button then opens
                        // the private chat instead.
                        tvSignUp.setOnClickListener(v -> ApiUtil.joinSingleDate(actDateInfo.getId(), UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean<ActSign>>() {
                            @Override
                            public void onSuccessful(BaseBean<ActSign> response) {

                                RongIM.getInstance().setCurrentUserInfo(new UserInfo(loginData.getId(), loginData.getNickname(), Uri.parse(ImageUtils.addImageUrlHead(loginData.getHeadimage()))));
                                if (response.getCode() == 2047) {//已报名
                                    RongIM.getInstance().startPrivateChat(context, actDateInfo.getUserId() + "", actDateInfo.getNickName());
                                } else {//提交报名信息
                                    actDateInfo.setActSign(response.getData());

                                    try {
                                        // The record, including the sign info the server returned,
                                        // is sent to the poster as UTF-8 JSON inside a custom
                                        // sign-up message. The same notice text is used for both
                                        // push content and push data.
                                        SignUpMessage signUpMessage = new SignUpMessage(new Gson().toJson(actDateInfo).getBytes("utf-8"));
                                        Message message = Message.obtain(actDateInfo.getUserId() + "", Conversation.ConversationType.PRIVATE, signUpMessage);
                                        RongIM.getInstance().sendMessage(message, "您有一条报名信息，请及时查收哦！", "您有一条报名信息，请及时查收哦！", new IRongCallback.ISendMessageCallback() {
                                            @Override
                                            public void onAttached(Message message) {
                                                // The chat opens once the message is attached,
                                                // without waiting for the send result.
                                                RongIM.getInstance().startPrivateChat(context, actDateInfo.getUserId() + "", actDateInfo.getNickName());
                                            }

                                            @Override
                                            public void onSuccess(Message message) {

                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                actDateInfo.setSignType(1);
                                initClick(actDateInfo);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
                        break;
                    case 4://已被拒绝
                        tvSignUp.setText("已被拒绝");
                        break;
                }
            }
        }

        // Both popups are built only on the first call, so their listeners keep the actDateInfo
        // passed to that first call.
        if (comfirmPopup == null) {
            comfirmPopup = new NoteDialogPopup(context, "确认派对已经开始", getString(R.string.partry_confirm), "确认举行", "未举行");
            comfirmPopup.setOnOKClickListener(v -> {

                // "1" reports the party as held and "2" (below) as not held. The popup closes only
                // when the server call succeeds.
                ApiUtil.confirmPartyStart(actDateInfo.getId(), "1").enqueue(new CommonCallBack<BaseBean>() {
                    @Override
                    public void onSuccessful(BaseBean response) {
                        comfirmPopup.dismiss();
                        ToastUtils.show("感谢支持");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            });
            comfirmPopup.setOnNotOkClickListener(v -> {
                ApiUtil.confirmPartyStart(actDateInfo.getId(), "2").enqueue(new CommonCallBack<BaseBean>() {
                    @Override
                    public void onSuccessful(BaseBean response) {
                        comfirmPopup.dismiss();
                        ToastUtils.show("感谢支持,如果您有任何问题，请联系客服");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            });
            startPartyPopup = new NoteDialogPopup(context, "是否确认派对开始?", getString(R.string.partry_start_note));
            startPartyPopup.setOnOKClickListener(v -> startParty(actDateInfo));
        }

        // The shared link carries the date id. The description is the first 20 characters of the
        // content, so a 35-character text is cut to 20 while a 12-character one is sent whole.
        ivRight.setOnClickListener(v -> {
            WXShareUtils.WxUrlMessage message = new WXShareUtils.WxUrlMessage();
            String content = actDateInfo.getContent();
            message.setUrl("http://share.example/date.html?dateId="+actDateInfo.getId());
            message.setTitle(actDateInfo.getNickName()+"发布了约会，邀请你来玩哦");
            message.setDescription(content.length()>20?content.substring(0,20):content);
            WXShareUtils.toShareURL(context, message);
        });
    }

    /**
     * 跳转到约会群聊
     */
    private void toGroupChat(ActDateInfo date) {
        // Uses the same title fallback as initClick: nickname + "的" + theme + "邀请" when the group
        // has no name.
        RongIM.getInstance().startGroupChat(context, date.getId() + "", TextUtils.isEmpty(date.getGroupChatName()) ? date.getNickName()+"的"+date.getActTheme()+"邀请":date.getGroupChatName());
    }

    /***
     * 向群聊发送报名消息
     */
    private void sendGroupMessage(ActDateInfo actDateInfo) {
        // Plain text posted to the group whose target id is the date id, with no push text. The
        // callbacks are empty, so send failures go unreported.
        TextMessage textMessage = new TextMessage("我报名了聚会活动");
        Message message = Message.obtain(actDateInfo.getId(), Conversation.ConversationType.GROUP, textMessage);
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
     * Asks the server to start the party. On success the record gets isPartyStart 1 and initClick
     * rebuilds the buttons, which clears the start button's listener. A custom start message
     * carrying the record as JSON is then broadcast to the group, and the group chat opens once
     * the message is attached. The popup is closed in onComplete rather than in onSuccessful.
     */
    private void startParty(ActDateInfo data) {
        ApiUtil.startActDate(data.getId()).enqueue(new CommonCallBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean response) {
                ToastUtils.show("派对开始");
                data.setIsPartyStart(1);
                initClick(data);

                try {
                    PlazaStartMessage plazaStartMessage = new PlazaStartMessage(new Gson().toJson(data).getBytes("utf-8"));
                    Message message = Message.obtain(data.getId()+"", Conversation.ConversationType.GROUP, plazaStartMessage);
                    RongIM.getInstance().sendMessage(message, getString(R.string.partry_confirm_push_data), getString(R.string.partry_confirm_push_data), new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            RongIM.getInstance().startGroupChat(context,data.getId()+"","");
                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                startPartyPopup.dismiss();

            }
        });
    }


    /**
     * Only the id of the passed record is used. The fetched record replaces the field, then
     * initClick runs before bindView, so bindView finds any signUpPopup that initClick created.
     */
    private void initData(ActDateInfo actDateInfo) {
        ApiUtil.getActBaseDetail(actDateInfo.getId()).enqueue(new CommonCallBack<BaseBean<ActDateInfo>>() {
            @Override
            public void onSuccessful(BaseBean<ActDateInfo> response) {
                PlazaDetailPage.this.actDateInfo= response.getData();
                initClick(PlazaDetailPage.this.actDateInfo);
                bindView();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
