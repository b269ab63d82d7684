/*
 * Shows the signed-in user's own profile card, counters and menu rows, and sends each tap to
 * another screen or action. Every time the page becomes visible, requestData sends two
 * asynchronous requests keyed on the stored user id. The profile reply goes through refreshUI,
 * which fills the header and tag and caches the bean in the field data; the counts reply fills
 * five counter views. onViewClicked dispatches on the tapped view's id, and rows that read the
 * profile do nothing until data is cached. Logout asks the server first, then clears stored user
 * info, drops the RongIM connection and restarts at the login screen.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.entity.my.UserInfoNumber;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.SingleVideoPlayActivity;
import com.galvodex.socialonthemoon.ui.common.popupwindown.EvaluatePopup;
import com.galvodex.socialonthemoon.ui.login.FindPassWordActivity;
import com.galvodex.socialonthemoon.ui.login.LoginActivity;
import com.galvodex.socialonthemoon.ui.message.BlackHouseActivity;
import com.galvodex.socialonthemoon.ui.message.MyFriendActivity;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

/**
 * Lifecycle hooks come from BaseView. Only onVisible does work here, so onInvisible and onGone
 * leave pending requests and shown values alone.
 */
public class MyPage extends BaseView implements RequestDataListener {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_tag_more)
    TextView tvTagMore;
    @BindView(R.id.tv_certificate_video)
    TextView tvCertificateVideo;
    @BindView(R.id.rl_certificate_authority)
    RelativeLayout rlCertificateAuthority;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.rl_vip_center)
    RelativeLayout rlVipCenter;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.rl_my_photo)
    RelativeLayout rlMyPhoto;
    @BindView(R.id.rl_my_evaluation)
    RelativeLayout rlMyEvaluation;
    @BindView(R.id.rl_my_like)
    RelativeLayout rlMyLike;
    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;
    @BindView(R.id.tv_my_date_count)
    TextView tvDateCount;
    @BindView(R.id.tv_my_sign_count)
    TextView tvSignCount;
    @BindView(R.id.tv_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.tv_my_care_count)
    TextView tvCareCount;
    @BindView(R.id.tv_look_me_count)
    TextView tvLookMeCount;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;

    /**
     * Last profile received from getUserInfo, and null until the first successful reply. Tap
     * handlers that need the user's video URL, id, head image or the whole bean check it first;
     * rl_user_info sends it on as Gson JSON.
     */
    private OtherUserInfoBean data;

    /**
     * ivLike is touched right after super(context), so the base constructor must already have
     * bound the views, or this line throws a NullPointerException.
     */
    public MyPage(@NonNull Context context) {
        super(context);
        ivLike.setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_my;
    }

    /**
     * Refetches on every change to visible, not just once, so the header and counters reload
     * whenever the page is shown again.
     */
    @Override
    protected void onVisible() {
        requestData();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onGone() {

    }


    /**
     * Fires both requests at once. Their replies can arrive in either order but update separate
     * views, so no ordering between them is needed. Both onComplete bodies are empty, so only
     * onSuccessful changes what is shown.
     */
    @Override
    public void requestData() {
        ApiUtil.getUserInfo(UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean<OtherUserInfoBean>>() {


            @Override
            public void onSuccessful(BaseBean<OtherUserInfoBean> otherUserInfoBean) {
                // The reply's data is handed on without a null check, so refreshUI expects a
                // filled payload.
                refreshUI(otherUserInfoBean.data);
            }

            @Override
            public void onComplete() {

            }


        });

        ApiUtil.getUserInfoNum(UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean<UserInfoNumber>>() {


            @Override
            public void onSuccessful(BaseBean<UserInfoNumber> userInfoNumberBean) {
                // This local shadows the field data. The counts are only written to the views, so
                // the field still holds the profile for the tap handlers.
                UserInfoNumber data = userInfoNumberBean.data;
                tvCareCount.setText(data.getFollowedNum());
                tvDateCount.setText(data.getDateNum());
                tvSignCount.setText(data.getSignNum());
                tvGiftCount.setText(data.getGiftNum());
                tvLookMeCount.setText(data.getLookMeNum());
            }

            @Override
            public void onComplete() {

            }


        });

    }

    /**
     * Caches the bean before touching any view, so the first successful profile reply is what
     * enables the profile-based taps. The city appears twice: alone in tvOnline and as the start
     * of the tvLocation line.
     */
    private void refreshUI(final OtherUserInfoBean data) {
        this.data = data;
        ImageUtils.loadCircleImage(context, ivHead, data.getHeadimage());
        tvNickname.setText(data.getNickname());
        tvPhotoNum.setText(data.getPhotoNum());
        tvOnline.setText(data.getWhereCity());

        String age = data.getAge();
        // An empty part is dropped together with its separator: city "Beijing", age "25" and an
        // empty vocation give "Beijing·25"; all three filled give "Beijing·25·Teacher".
        age = TextUtils.isEmpty(age) ? "" : "·" + age;

        String vocationName = data.getVocationName();
        vocationName = TextUtils.isEmpty(vocationName) ? "" : "·" + vocationName;
        tvLocation.setText(data.getWhereCity() + age + vocationName);

        // Tag priority: the auth label name wins. Next, gender "1" with a nonzero grade shows
        // "VIP" plus the grade, e.g. "3" gives "VIP3". Otherwise the tag shows "未认证" with gray
        // styling; the layout's styling is set back first, for a refresh after an unverified one.
        tvTag.setTextColor(context.getResources().getColor(R.color.accent));
        tvTag.setBackgroundResource(0);
        if (TextUtils.isEmpty(data.getAuthLableName())) {
            if (data.getGender().equals("1") && !data.getVipGrade().equals("0")) {
                tvTag.setText("VIP" + data.getVipGrade());
            } else {
                tvTag.setText("未认证");
                tvTag.setTextColor(context.getResources().getColor(R.color.color_33e));
                tvTag.setBackgroundResource(R.drawable.shape_gray_radius_13);
            }
        } else {
            tvTag.setText(data.getAuthLableName());
        }
        tvTagMore.setText(data.getAuthLableRemark());
        // Only gender "1" hides the certificate-video entry; for any other value its visibility is
        // left as it already was.
        if (data.getGender().equals("1")) {
            tvCertificateVideo.setVisibility(GONE);
        }
        // A null description maps to empty text, and the wallet shows getMoney exactly as
        // returned, with no formatting.
        tvVipLevel.setText(data.getVipDescribe() == null ? "" : data.getVipDescribe());
        tvWallet.setText(data.getMoney());
    }


    /**
     * One handler serves every listed id; the binding class attaches a listener to each and
     * forwards the tapped view here.
     */
    @OnClick({R.id.tv_certificate_video, R.id.rl_user_info, R.id.rl_certificate_authority, R.id.rl_vip_center, R.id.rl_wallet, R.id.rl_my_photo, R.id.rl_my_evaluation, R.id.rl_my_like, R.id.rl_change_password, R.id.rl_privacy, R.id.tv_log_out, R.id.rl_my_black, R.id.rl_set, R.id.ll_my_date, R.id.ll_my_sign, R.id.ll_my_care, R.id.ll_my_gift, R.id.ll_look_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_certificate_video:
                // Until the profile has loaded, the rows that read it do nothing.
                if (data == null) break;
                // With an auth video URL the player opens on it; without one a toast tells the
                // user they are not yet verified.
                if (!TextUtils.isEmpty(data.getAuthVideoUrl())) {
                    startActivity(SingleVideoPlayActivity.class, data.getAuthVideoUrl());
                } else {
                    ToastUtils.show("您还未认证哦");
                }
                break;
            case R.id.rl_user_info:
                if (data == null) break;
                // Passes the whole cached profile as a JSON string, so the next screen starts from
                // what this page last loaded.
                startActivity(PersonalDataActivity.class, new Gson().toJson(data));
                break;
            case R.id.rl_certificate_authority:
                // The route follows the gender kept by UserInfoSetting, not the loaded profile, so
                // this row works before any profile reply arrives.
                if (UserInfoSetting.getGender(context).equals("1")) {
                    startActivity(CertificateAuthorityActivity.class);
                } else {
                    startActivity(FemaleCertificateActivity.class);
                }
                break;
            case R.id.rl_vip_center:
                startActivity(RechargeActivity.class);
                break;
            case R.id.rl_wallet:
                startActivity(MyWalletActivity.class);
                break;
            case R.id.rl_my_photo:
                startActivity(MyPhotoActivity.class);
                break;
            case R.id.rl_my_evaluation:
                if (data == null) break;

                // The popup gets the user's own id, head image and nickname, with false as its
                // last flag.
                new EvaluatePopup(context)
                        .setData(data.getId(),
                                data.getHeadimage(),
                                data.getNickname(),
                                false)
                        .showPopupWindow();
                break;
            case R.id.rl_my_like:
                startActivity(MyLikeActivity.class);
                break;
            case R.id.rl_change_password:
                startActivity(FindPassWordActivity.class, "");
                break;
            case R.id.rl_kf:
                kfClick(this);
                break;
            case R.id.rl_privacy:
                startActivity(PrivacyActivity.class);
                break;
            case R.id.tv_log_out:
                logout();
                break;
            case R.id.rl_my_black:
                startActivity(BlackHouseActivity.class);
                break;
            case R.id.rl_set:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_my_date:
                //约会数量页面
                Map<String, Object> map = new HashMap<>();
                // The screen argument is a one-key JSON object, such as {"userId":"42"} when the
                // stored id is the string "42".
                map.put("userId", UserInfoSetting.getUserId(context));
                startActivity(MyBroadcastActivity.class, new Gson().toJson(map));
                break;
            case R.id.ll_my_sign:
                //报名数量页面
                Map<String, Object> map2 = new HashMap<>();
                map2.put("userId", UserInfoSetting.getUserId(context));
                // Same target screen as the date row. The extra isMySignUpPage flag set to true is
                // what tells the two cases apart in the JSON.
                map2.put("isMySignUpPage", true);
                startActivity(MyBroadcastActivity.class, new Gson().toJson(map2));
                break;

            case R.id.ll_my_care:
                startActivity(MyFriendActivity.class);
                break;

            case R.id.ll_my_gift:
                // Unlike the two rows above, the gift screen gets the bare user id rather than a
                // JSON object.
                startActivity(ReceiveGiftActivity.class, UserInfoSetting.getUserId(context));
                break;
            case R.id.ll_look_me:
                startActivity(LookMeActivity.class);

                break;
        }
    }

    private void logout() {
        // The local sign-out steps run only inside onSuccessful, after the server has answered.
        // Until then the stored login and this page stay as they are.
        ApiUtil.logout(UserInfoSetting.getUserId(context), UserInfoSetting.getToken(context)).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> msg) {
                // Stored user info is cleared and the IM connection dropped before the login
                // screen starts, so that screen sees no leftover session.
                UserInfoSetting.clearUserInfo(context);
                //融云停止连接
                RongIM.getInstance().disconnect();

                Intent mIntent = new Intent();
                mIntent.setClass(context, LoginActivity.class);
                //执行该操作时，会清空Task中所有Activity
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The cast on the next line requires this page's context to be an Activity. The
                // flags already clear the task, and finish also ends the hosting screen.
                context.startActivity(mIntent);
                ((Activity) context).finish();
            }


            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows a support-contact dialog whose only button closes it.
     */
    public void kfClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("联系客服");
        builder.setMessage("0000-00000000");
        // Back presses and outside taps do not dismiss the dialog; only the confirm button does.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
