/*
 * Lists the users the current user follows in a paged load-more list, and opens a tapped user's
 * profile. The activity is its own RequestDataListener. The list calls requestData, which fetches
 * the page in firendListView.requestPage, passes the rows and total to setData, and calls loadDone
 * from onComplete. autoRefresh at the end of init starts the first load.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

/**
 * 我的关注列表，点击进入对方主页
 */
public class MyFriendActivity extends TitleBarActivity implements RequestDataListener {

    /**
     * Created in init. requestData dereferences it, so it must exist before any load starts.
     */
    BaseListLoadMoreView<OtherUserInfoBean> firendListView;

    @Override
    protected void init() {
        super.init();
        firendListView = new BaseListLoadMoreView<OtherUserInfoBean>(this, this) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.item_black_house_user;
            }

            @Override
            protected void onBind(BaseViewHolder holder, OtherUserInfoBean bean) {
                ImageUtils.loadCircleImage(context, holder.getView(R.id.iv_head), bean.getHeadimage());
                holder.setText(R.id.tv_nickname, bean.getNickname());
                ((TextView) holder.getView(R.id.tv_nickname))
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable("1".equals(bean.getGender()) ? R.drawable.ic_man : R.drawable.ic_female), null);
                // This list hides the action button in the shared item layout.
                holder.getView(R.id.tv_btn).setVisibility(View.GONE);
            }
        };
        firendListView.getAdapter().setOnItemClickListener((adapter, view, position) ->
                openActivity(OtherUserActivity.class, firendListView.getAdapter().getItem(position).getId()));
        // The list is added to the title-bar container in code; getChildLayoutId returns 0 here.
        llMainContainer.addView(firendListView);
        // Started last, after the click listener and attachment are in place.
        firendListView.autoRefresh();
    }

    @Override
    protected int getChildLayoutId() {
        return 0;
    }

    @Override
    protected String getActivityTitle() {
        return "我的关注";
    }

    @Override
    public void requestData() {
        ApiUtil.getAllFollow(UserInfoSetting.getUserId(context), firendListView.requestPage).enqueue(new CommonCallBack<BaseBean<List<OtherUserInfoBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<OtherUserInfoBean>> data) {
                firendListView.setData(data.data, data.getTotal());
            }

            @Override
            public void onComplete() {
                // Called from onComplete instead of onSuccessful, so ending the load does not
                // depend on a successful response.
                firendListView.loadDone();
            }
        });
    }
}
