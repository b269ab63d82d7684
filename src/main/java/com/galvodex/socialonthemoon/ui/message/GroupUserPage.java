/*
 * Shows the members of an event whose details arrive as JSON in the launching intent, loading them
 * page by page through BaseListLoadMoreView, which calls requestData with its current page. Each
 * row shows profile data and a follow toggle, and a tap opens that member's profile. For type 2
 * events it may add a settings button whose popup toggles chat muting or leaves the group, and the
 * event's creator can long-press a row to remove that member. The isMuted field and each row's
 * islike flag are flipped locally only after the matching request succeeds.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.IsomerismListBean;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.common.popupwindown.NoteDialogPopup;
import com.galvodex.socialonthemoon.ui.plaza.popupwindow.SelectListPopup;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class GroupUserPage extends TitleBarActivity implements RequestDataListener {
    private BaseQuickAdapter<IsomerismListBean, BaseViewHolder> adapter;
    private BaseListLoadMoreView<IsomerismListBean> userInfoListView;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private String title = "";
    SelectListPopup selectListPopup;
    NoteDialogPopup noteDialogPopup;
    /**
     * Parsed from the "intent_type" extra in init; its id, type, signType and userId drive every
     * branch below.
     */
    ActDateInfo data;
    /**
     * The event id, used for the member list, the mute setting and the group chat calls.
     */
    String baseId;
    private NoteDialogPopup delUserNoteDialogPopup;
    /**
     * Server mute flag: "0" selects the first popup label and sends "1" on toggle; any other value
     * sends "0".
     */
    String isMuted = "0";
    @Override
    protected int getChildLayoutId() {
        return 0;
    }

    @Override
    protected String getActivityTitle() {
        return title;
    }

    @Override
    protected void init() {
        // The title is chosen and initChatNote runs before super.init(), so getActivityTitle
        // already returns the right text.
        String json = getIntent().getStringExtra("intent_type");
        data = new Gson().fromJson(json, ActDateInfo.class);
        baseId = data.getId();
        if (data.getType() == 1) {
            title = "报名成员";
        } else {
            title = "派对成员";
            initChatNote();
        }
        super.init();
        userInfoListView = new BaseListLoadMoreView<IsomerismListBean>(context, this) {
            @Override
            protected void onBind(BaseViewHolder helper, IsomerismListBean item) {
                TextView tvNickname = helper.getView(R.id.tv_nickname);
                helper.setText(R.id.tv_nickname, item.getNickname());
                helper.setText(R.id.tv_photo_num, item.getPhotoCount() + "");
                TextView tvIdentity = helper.getView(R.id.tv_identity);
                // Gender "1" shows a VIP badge such as "VIP3" when the grade is not "0",
                // unselected; other genders show a selected badge only when isAuth is "2".
                // INVISIBLE keeps the badge's space in the row.
                if (item.getGender().equals("1")) {
                    if (!item.getVipGrade().equals("0")) {
                        tvIdentity.setVisibility(View.VISIBLE);
                        tvIdentity.setText("VIP" + item.getVipGrade());
                        tvIdentity.setSelected(false);
                    } else {
                        tvIdentity.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (item.getIsAuth().equals("2")) {
                        tvIdentity.setVisibility(View.VISIBLE);
                        tvIdentity.setText("真实");
                        tvIdentity.setSelected(true);
                    } else {
                        tvIdentity.setVisibility(View.INVISIBLE);
                    }
                }
                tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(item.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female), null);
                String age = item.getAge();
                // The "·" prefix is added only to non-empty parts, so city "X", age "25" and empty
                // occupation give "X·25".
                age = TextUtils.isEmpty(age) ? "" : "·" + age;
                String occupation = item.getOccupation();
                occupation = TextUtils.isEmpty(occupation) ? "" : "·" + occupation;
                helper.setText(R.id.tv_location, item.getWhereCity() + age + occupation);
                helper.setText(R.id.tv_online, item.getDistance() + "·" + item.getOnLineTime());
                ImageView ivLike = helper.getView(R.id.iv_like);
                ivLike.setImageResource(item.getIslike().equals("1") ? R.drawable.ic_like_press : R.drawable.ic_unlike);
                ImageUtils.loadCircleImage(context, helper.getView(R.id.iv_head), item.getHeadimage());
                helper.addOnClickListener(R.id.iv_like);
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_user_info;
            }
        };
        adapter = userInfoListView.getAdapter();
        // The lambda's own adapter parameter shadows the field, so this.adapter is used to read
        // the row.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            IsomerismListBean item = this.adapter.getItem(position);
            String targetUserId = item.getId();
            openActivity(OtherUserActivity.class, "" + targetUserId);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            IsomerismListBean item = this.adapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_like:
                    changeLike(item);
                    break;
            }
        });
        // Member removal by long press is offered only to the event's creator, and only for type 2
        // events.
        if (data.getUserId().equals(UserInfoSetting.getUserId(context)) && data.getType() == 2) {
            adapter.setOnItemLongClickListener((adapter, view, position) -> {
                if (delUserNoteDialogPopup == null) {
                    delUserNoteDialogPopup = new NoteDialogPopup(context, "确认删除成员", "删除该成员，将返回报名费（奖励），是否确认？");
                }
                // The OK listener is replaced on every long press, so the reused popup removes the
                // row that was pressed last.
                delUserNoteDialogPopup.setOnOKClickListener(v -> {
                    delGroupUser(this.adapter.getItem(position));
                    delUserNoteDialogPopup.dismiss();
                });
                delUserNoteDialogPopup.showPopupWindow();
                return true;
            });
        }
        llMainContainer.addView(userInfoListView);
        // Starting the refresh makes the list view call requestData for the first page.
        userInfoListView.getRefreshLayout().autoRefresh();
    }

    private void initChatNote() {
        // For signType 2, members other than the creator get no settings button at all.
        if (data.getSignType() == 2 && !data.getUserId().equals(UserInfoSetting.getUserId(context))) {
            return;
        } else {
            ApiUtil.chatNotificationGet("2", baseId).enqueue(new CommonCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> data) {
                    // The server flag is kept so the first menu item and later toggles start from
                    // the stored state.
                    isMuted = data.data;
                    List<String> list = new ArrayList<>();
                    if ("0".equals(isMuted))
                        list.add("消息免打扰");
                    else
                        list.add("关闭免打扰");
                    // Only non-creators get the leave option, so the list holds one or two
                    // entries.
                    if (!GroupUserPage.this.data.getUserId().equals(UserInfoSetting.getUserId(context))) {
                        list.add("退出群聊");
                    }
                    ivRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_set));
                    ivRight.setVisibility(View.VISIBLE);
                    ivRight.setOnClickListener(v -> {
                        if (selectListPopup == null) {
                            // The popup is built once and keeps this list, so edits to its entries
                            // show on later openings.
                            selectListPopup = new SelectListPopup(context, list, (adapter, view, position) -> {
                                // Position 0 is always the mute toggle; the request sends the
                                // inverse of the current flag.
                                if (position == 0) {
                                    ApiUtil.chatNotificationSet("2", baseId, isMuted.equals("0") ? "1" : "0").enqueue(new CommonCallBack<BaseBean<String>>() {
                                        @Override
                                        public void onSuccessful(BaseBean<String> data) {
                                            // The flag is flipped only after the server accepted
                                            // the change, keeping it equal to the server state.
                                            isMuted = isMuted.equals("0") ? "1" : "0";
                                            if ("0".equals(isMuted)) {
                                                ToastUtils.show("取消消息免打扰");
                                                list.set(0, "消息免打扰");
                                            } else {
                                                list.set(0, "关闭免打扰");
                                                ToastUtils.show("消息免打扰设置成功");
                                            }
                                            // Here adapter is the popup's list adapter, not the
                                            // member list, so only the menu labels refresh.
                                            adapter.replaceData(list);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                                } else if (list.get(position).equals("退出群聊")) {
                                    if (noteDialogPopup == null) {
                                        noteDialogPopup = new NoteDialogPopup(context, "注意", "您是否确认退出该群，报名费不会返还，是否确认？");
                                    }
                                    noteDialogPopup.showPopupWindow();
                                    noteDialogPopup.setOnOKClickListener(okView -> logoutGroup());
                                }
                                selectListPopup.dismiss();
                            });
                        }
                        selectListPopup.setOffsetX((int) resource.getDimension(R.dimen.dp_10));
                        selectListPopup.showPopupWindow(ivRight);
                    });
                }

                @Override
                public void onComplete() {

                }
            });
            // Until the notification request answers, the button gets a listener that does
            // nothing; the success callback then replaces it.
            ivRight.setOnClickListener(v -> {
            });
        }
    }

    /**
     * Posts a leaving notice to the group chat, then asks the server to remove the current user,
     * closing the page once that succeeds.
     */
    final void logoutGroup() {
        sendGroupMessage(data);
        ApiUtil.quitGroupChat(UserInfoSetting.getUserId(context), data.getId()).enqueue(new CommonCallBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean data) {
                finish();
                ToastUtils.show("成功退出该群");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks the server to remove the given member from this event as the current user, then reloads
     * the list so the row disappears.
     */
    private void delGroupUser(IsomerismListBean item) {
        ApiUtil.quitedGroupChat(item.getId(),
                data.getId(), UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean data) {
                userInfoListView.autoRefresh();
                ToastUtils.show("成功移出该群");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a text message to the group conversation whose id is the event id; all send callbacks
     * are empty, so failures are ignored.
     */
    private void sendGroupMessage(ActDateInfo data) {
        TextMessage textMessage = new TextMessage("我退出了聚会");
        Message message = Message.obtain(data.getId(), Conversation.ConversationType.GROUP, textMessage);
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
     * islike "1" means followed: it sends type "2" to unfollow, otherwise "1" to follow. On
     * success the flag flips, so "1" becomes "2" and the row shows the unliked icon after the
     * redraw.
     */
    private void changeLike(IsomerismListBean item) {
        String isLiked = item.getIslike();
        String type = isLiked.equals("1") ? "2" : "1";
        ApiUtil.addOrDelFollow(UserInfoSetting.getUserId(context), item.getId(), type).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> data) {
                item.setIslike(item.getIslike().equals("1") ? "2" : "1");
                ToastUtils.show(item.getIslike().equals("1") ? "关注成功" : "取消成功");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestData() {
        // The page number comes from the list view, which advances it for load-more and resets it
        // on refresh.
        ApiUtil.lookSignV2(baseId, userInfoListView.requestPage).enqueue(new CommonCallBack<BaseBean<List<IsomerismListBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<IsomerismListBean>> data) {
                userInfoListView.setData(data.data, data.getTotal());
            }

            @Override
            public void onComplete() {
                // Ends the list view's refresh or load-more in onComplete.
                userInfoListView.loadDone();
            }
        });
    }
}
