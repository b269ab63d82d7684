/*
 * Shows the people who signed up for the item whose id arrives as intent data, in a refreshable,
 * paged list, and lets the owner accept or refuse each one. The list view is given this activity
 * as its RequestDataListener, so page loads go through requestData, which passes the view's
 * current page to lookSign and hands the rows and total back through setData. Taps on a row's
 * agree or refuse label store the tapped bean in the item field and then call setActState.
 * setActState posts the new state and redraws only that row. Tapping the avatar opens that user's
 * profile instead.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.plaza.SignUpListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

public class SignUpListActivity extends TitleBarActivity implements RequestDataListener {

    /**
     * Id taken from the intent once in init and sent unchanged with every page request.
     */
    private String                              baseId;
    private BaseListLoadMoreView<SignUpListBean> signUpListView;

    @Override
    protected void init() {
        super.init();
        baseId = getIntentData();

        // The anonymous subclass only supplies row binding and the row layout; paging and refresh
        // are left to BaseListLoadMoreView.
        signUpListView = new BaseListLoadMoreView<SignUpListBean>(context, this) {
            @Override
            protected void onBind(BaseViewHolder helper, SignUpListBean item) {
                ImageUtils.loadCircleImage(context, helper.getView(R.id.iv_head), item.getHeadimage());

                helper.setText(R.id.tv_nickname, item.getNickname());
                helper.setText(R.id.tv_time, item.getCreateTime());
                helper.setText(R.id.tv_price, item.getPrice());

                TextView tvName = helper.getView(R.id.tv_nickname);
                // Gender "1" puts the man icon to the right of the nickname; any other value gets
                // the female icon.
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(item.getGender()
                        .equals("1") ? R.drawable.ic_man : R.drawable.ic_female), null);

                TextView tvAgree = helper.getView(R.id.tv_agree);
                TextView tvRefuse = helper.getView(R.id.tv_refuse);
                // Both labels are made visible again before the switch because a reused row may
                // still hide one from an earlier bind in state "2" or "3".
                tvAgree.setVisibility(View.VISIBLE);
                tvRefuse.setVisibility(View.VISIBLE);
                // State "1" is pending, with both actions offered; "2" keeps only the agreed
                // label; "3" keeps only the refused label; any other value leaves both labels with
                // their current text.
                switch (item.getState()) {
                    case "1":
                        tvAgree.setText("同意");
                        tvRefuse.setText("拒绝");
                        break;
                    case "2":
                        tvAgree.setText("已同意");
                        tvRefuse.setVisibility(View.GONE);
                        break;
                    case "3":
                        tvAgree.setVisibility(View.GONE);
                        tvRefuse.setText("已拒绝");
                        break;
                    default:
                        break;
                }

                // These ids must be registered here or taps on them never reach the child click
                // listener set below.
                helper.addOnClickListener(R.id.tv_agree)
                        .addOnClickListener(R.id.tv_refuse)
                        .addOnClickListener(R.id.iv_head);
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_sign_up_list;
            }
        };

        signUpListView.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            // item holds the row tapped last; setActState keeps its own copy for the callback.
            item = (SignUpListBean) signUpListView.getAdapter().getItem(position);
            switch (view.getId()) {
                case R.id.tv_agree:

                    // Only the actionable label starts a request, so tapping "已同意" on an already
                    // accepted row does nothing; accepting sends state "2".
                    if (((TextView) view).getText().toString().equals("同意"))
                        setActState("2", position);
                    break;
                case R.id.tv_refuse:

                    // Refusing sends state "3", and only while the label still reads "拒绝".
                    if (((TextView) view).getText().toString().equals("拒绝"))
                        setActState("3", position);
                    break;
                case R.id.iv_head:
                    String uid = item.getUserId();
                    // The profile screen gets the sign-up's user id as its intent data.
                    openActivity(OtherUserActivity.class, uid + "");
                    break;
                default:
                    break;
            }
        });
        llMainContainer.addView(signUpListView);
        // Starts the first load; without it the list stays empty until the user pulls to refresh.
        signUpListView.getRefreshLayout().autoRefresh();
    }

    /**
     * Set by the child click listener right before setActState reads it.
     */
    private SignUpListBean item;

    @Override
    protected int getChildLayoutId() {
        return 0;
    }

    @Override
    protected String getActivityTitle() {
        return "查看报名";
    }

    /**
     * 同意 拒绝
     */
    private void setActState(String state, int position) {
        SignUpListBean item = this.item;
        ApiUtil.setActState(item.getId(), state).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> data) {
                // Changing the bean and then notifying the row makes onBind run again, so for
                // state "2" the refuse label disappears and the agree label reads "已同意".
                item.setState(state);
                signUpListView.getAdapter().notifyItemChanged(position);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void requestData() {
        // Paging is 1:1 with the view: it owns requestPage, and requestSize fixes how many rows
        // each page asks for.
        ApiUtil.lookSign(UserInfoSetting.getUserId(context), baseId, ApiUtil.requestSize, signUpListView.requestPage)
                .enqueue(new CommonCallBack<BaseBean<List<SignUpListBean>>>() {
                    @Override
                    public void onSuccessful(BaseBean<List<SignUpListBean>> data) {
                        signUpListView.setData(data.data, data.getTotal());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
