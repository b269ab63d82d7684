/*
 * Profile screen for another user, whose id arrives as the intent data. init records the visit and
 * builds the info view plus two paged tabs, for photos and videos, inside one FrameLayout. It then
 * requests the profile and both lists at once; the radio group only toggles which of the three
 * views is shown. The profile reply fills data and the header through refreshUI, and clicks are
 * ignored until it arrives. The follow, chat and WeChat buttons each start a request whose
 * callback either updates local state or opens a pay popup when the server says payment is needed.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseLoadMoreView;
import com.galvodex.socialonthemoon.base.BaseSetAndAddDataView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.entity.login.LoginBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.entity.my.SeeInfoByPayBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.popupwindown.EvaluatePopup;
import com.galvodex.socialonthemoon.ui.common.popupwindown.LookWechatPopup;
import com.galvodex.socialonthemoon.ui.common.popupwindown.PayPopup;
import com.galvodex.socialonthemoon.ui.common.popupwindown.ReportPopup;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 他人主页：头部资料，资料/相册/视频三个标签，关注、评价、私聊、查看微信、举报。
 * intent_type 为被查看用户的 id。
 */
public class OtherUserActivity extends TitleBarActivity {
    ImageView ivHead;
    ImageView ivLike;
    TextView tvNickname;
    TextView tvPhotoNum;
    TextView tvLocation;
    TextView tvOnline;
    TextView tvTag;
    TextView tvTagMore;
    TextView tvCertificateVideo;
    TextView tvEvaluate;
    TextView tvPrivateChat;
    TextView tvWechat;
    RelativeLayout rlUserInfo;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioGroup rg;
    View line;
    FrameLayout flContainer;

    String lookUserId;
    /**
     * Null until InfoCallBack stores the profile. The chat and WeChat callbacks read it through
     * the activity without a null check, relying on onViewClicked having checked it before sending
     * their requests.
     */
    OtherUserInfoBean data;
    /**
     * The signed-in user's id, sent alongside lookUserId in the profile, list, follow, chat and
     * WeChat requests.
     */
    private String me;
    private StatureInfoView infoView;
    private BaseLoadMoreView<OtherUserInfoBean.PhotoListBean> photoView;
    private BaseLoadMoreView<HomeVideoListBean> videoView;

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_other_user;
    }

    @Override
    protected String getActivityTitle() {
        return "个人主页";
    }

    @Override
    protected void init() {
        super.init();
        // VideoTab 读取 lookUserId，须在创建视频页之前赋值
        lookUserId = getIntentData();
        me = UserInfoSetting.getUserId(context);
        //记录访问（历史访客）
        ApiUtil.lookSomeone(lookUserId).enqueue(new VisitCallBack(this));
        //右上角：举报、拉黑
        showRightIcon();
        ivRight.setImageResource(R.drawable.ic_set);
        ivRight.setOnClickListener(v -> {
            ReportPopup reportPopup = new ReportPopup(context);
            reportPopup.setUserId(lookUserId);
            reportPopup.showPopupWindow();
        });
        infoView = new StatureInfoView(this);
        // The lambda reads the field photoView when it runs, not when it is built, so it works
        // only if the listener is first called after this assignment; each call asks for 20 items
        // at the tab's current requestPage.
        photoView = new PhotoTab(context, () -> ApiUtil.getAllByUserId(me, lookUserId, 20, photoView.requestPage)
                .enqueue(new ListCallBack<>(photoView)));
        // Same pattern as the photo tab, with the video list request and the same page size of 20.
        videoView = new VideoTab(this, context, () -> ApiUtil.getAllVideoByUserId(me, lookUserId, 20, videoView.requestPage)
                .enqueue(new ListCallBack<>(videoView)));
        // Only the photo tab's child is made visible here; later tab switches change the
        // visibility of photoView itself, not of its child.
        photoView.childView.visible();
        // All three views stay attached and stacked, and showTab decides which one can be seen.
        flContainer.addView(infoView);
        flContainer.addView(photoView);
        flContainer.addView(videoView);
        rg.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        // Shows whichever button the layout checks; if none is checked the id is -1 and all three
        // views end up hidden.
        showTab(rg.getCheckedRadioButtonId());
        ApiUtil.getOtherUserInfo(me, lookUserId).enqueue(new InfoCallBack());
        // Both lists load now rather than on the first switch to their tab, so a tab already has
        // data when it is opened.
        photoView.autoRefresh();
        videoView.autoRefresh();
    }

    //rb1 资料，rb2 相册，rb3 视频
    private void showTab(int checkedId) {
        // The info view is switched through its own visible and invisible methods, while the two
        // list tabs only change their view visibility.
        if (checkedId == R.id.rb1) {
            infoView.visible();
        } else {
            infoView.invisible();
        }
        photoView.setVisibility(checkedId == R.id.rb2 ? View.VISIBLE : View.GONE);
        videoView.setVisibility(checkedId == R.id.rb3 ? View.VISIBLE : View.GONE);
    }

    /**
     * 头部的填法同我的页面（MyPage.refreshUI），再交给资料页和相册页
     */
    private void refreshUI() {
        ImageUtils.loadCircleImage(context, ivHead, data.getHeadimage());
        tvNickname.setText(data.getNickname());
        tvPhotoNum.setText(data.getPhotoNum());
        tvOnline.setText(data.getWhereCity());
        // Each optional part gets a leading dot only when present; for example city A, age 25 and
        // no vocation give A·25.
        String age = TextUtils.isEmpty(data.getAge()) ? "" : "·" + data.getAge();
        String vocationName = TextUtils.isEmpty(data.getVocationName()) ? "" : "·" + data.getVocationName();
        tvLocation.setText(data.getWhereCity() + age + vocationName);
        // Tag order: the auth label if there is one; otherwise VIP plus the grade for gender 1
        // with a grade other than 0, such as VIP2; otherwise 未认证 in gray.
        if (!TextUtils.isEmpty(data.getAuthLableName())) {
            tvTag.setText(data.getAuthLableName());
        } else if (data.getGender().equals("1") && !data.getVipGrade().equals("0")) {
            tvTag.setText("VIP" + data.getVipGrade());
        } else {
            tvTag.setText("未认证");
            tvTag.setTextColor(resource.getColor(R.color.color_33e));
            tvTag.setBackgroundResource(R.drawable.shape_gray_radius_13);
        }
        tvTagMore.setText(data.getAuthLableRemark());
        // Gender 1 hides the certificate video entry; for other genders its visibility is left as
        // the layout sets it.
        if (data.getGender().equals("1")) {
            tvCertificateVideo.setVisibility(View.GONE);
        }
        showLike();
        // The info view and the photo grid receive the profile only from here, after each
        // successful profile reply.
        infoView.setData(data);
        ((PhotoView) photoView.childView).setOtherUserInfoBean(data);
    }

    //islike "1" 已关注
    private void showLike() {
        // Any value other than 1, null included, shows the not-followed icon.
        ivLike.setImageResource("1".equals(data.getIslike()) ? R.drawable.ic_like_press : R.drawable.ic_unlike);
    }

    public void onViewClicked(View v) {
        //资料未返回前不响应
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_like:
                //已关注发 "2" 取消，否则发 "1" 关注
                ApiUtil.addOrDelFollow(me, lookUserId, "1".equals(data.getIslike()) ? "2" : "1").enqueue(new FollowCallBack());
                break;
            case R.id.tv_certificate_video:
                if (TextUtils.isEmpty(data.getAuthVideoUrl())) {
                    ToastUtils.show("Ta还未认证哦");
                } else {
                    startActivity(SingleVideoPlayActivity.class, data.getAuthVideoUrl());
                }
                break;
            case R.id.tv_evaluate:
                new EvaluatePopup(this).setData(data.getId(), data.getHeadimage(), data.getNickname(), true).showPopupWindow();
                break;
            case R.id.tv_private_chat:
                // The stored login data is captured now so the callback can register this user's
                // name and avatar with the chat service before opening the chat.
                ApiUtil.lookChat(me, lookUserId).enqueue(new ChatCallBack(this, UserInfoSetting.getLoginData(context)));
                break;
            case R.id.tv_wechat:
                // The reply's code decides between asking for payment and showing the id, as
                // handled in WechatCallBack.
                ApiUtil.lookWeixin(me, lookUserId).enqueue(new WechatCallBack(this));
                break;
        }
    }

    //相册页：他人的照片，付费相册显示解锁栏
    static class PhotoTab extends BaseLoadMoreView<OtherUserInfoBean.PhotoListBean> {
        PhotoTab(Context context, RequestDataListener listener) {
            super(context, listener);
        }

        @Override
        protected BaseSetAndAddDataView<OtherUserInfoBean.PhotoListBean> addChildView() {
            // The grid starts without profile data; refreshUI later gives it the profile through
            // setOtherUserInfoBean.
            return new PhotoView(context, false);
        }
    }

    /**
     * A load-more wrapper whose content is a VideoListView of the user being viewed.
     */
    static class VideoTab extends BaseLoadMoreView<HomeVideoListBean> {
        final OtherUserActivity activity;

        VideoTab(OtherUserActivity activity, Context contextarg, RequestDataListener listenerarg) {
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

    //分页结果交给列表；失败时也结束刷新
    static class ListCallBack<T> extends CommonCallBack<BaseBean<List<T>>> {
        private final BaseLoadMoreView<T> view;

        ListCallBack(BaseLoadMoreView<T> view) {
            this.view = view;
        }

        @Override
        public void onSuccessful(BaseBean<List<T>> bean) {
            // Passes the page of items and the total count from the reply to the load-more view.
            view.setData(bean.data, bean.getTotal());
        }

        @Override
        public void onComplete() {
            // CommonCallBack calls onComplete after a success, an error code or a network failure
            // alike, so loadDone runs after every request.
            view.loadDone();
        }
    }

    class InfoCallBack extends CommonCallBack<BaseBean<OtherUserInfoBean>> {
        @Override
        public void onSuccessful(BaseBean<OtherUserInfoBean> bean) {
            // A failed profile reply leaves data null, so the header stays empty and onViewClicked
            // keeps ignoring clicks.
            data = bean.data;
            refreshUI();
        }

        @Override
        public void onComplete() {

        }
    }

    //成功后才切换本地关注状态
    class FollowCallBack extends CommonCallBack<BaseBean<String>> {
        @Override
        public void onSuccessful(BaseBean<String> bean) {
            // Flips 1 to 2 and any other value to 1, matching the value sent in onViewClicked; for
            // example 0 becomes 1 and the toast says 关注成功.
            data.setIslike("1".equals(data.getIslike()) ? "2" : "1");
            showLike();
            ToastUtils.show(data.getIslike().equals("1") ? "关注成功" : "取消成功");
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Both handlers are empty, so the response to this request is ignored.
     */
    static class VisitCallBack extends CommonCallBack<BaseBean> {
        final OtherUserActivity activity;

        VisitCallBack(OtherUserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccessful(BaseBean data) {

        }

        @Override
        public void onComplete() {

        }
    }

    static class ChatCallBack extends CommonCallBack<BaseBean<SeeInfoByPayBean>> {
        final OtherUserActivity activity;
        /**
         * Login data taken when the button was pressed; its id, nickname and head image become the
         * chat service's current user.
         */
        final LoginBean loginData;

        ChatCallBack(OtherUserActivity activity, LoginBean loginData) {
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
                // The chat opens with the viewed user's id and nickname, taken from the loaded
                // profile.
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

    static class WechatCallBack extends CommonCallBack<BaseBean<SeeInfoByPayBean>> {
        final OtherUserActivity activity;

        WechatCallBack(OtherUserActivity activity) {
            this.activity = activity;
        }

        /**
         * CommonCallBack routes code 2036 here as a success, which is why this method has to tell
         * the pay case apart from the normal one.
         */
        @Override
        public void onSuccessful(BaseBean<SeeInfoByPayBean> data) {
            // Code 2036 leads to the pay popup for viewing the WeChat ID. Any other code shows the ID
            // from the response.
            if (data.getCode() == 2036) {
                // Kind "3" is passed to the popup; its callback marks the ID as viewable locally.
                PayPopup link = new PayPopup(activity.context).setPrice(activity.data.getWeixinPrice(), activity.data, "3", integer -> activity.data.setIsLookWechat("1"));
                link.showPopupWindow();
            } else {
                // The id shown comes from the reply, not from the cached profile.
                LookWechatPopup lookWechatPopup = new LookWechatPopup(activity.context).setWechat(data.data.getWechat());
                lookWechatPopup.showPopupWindow();
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
