/*
 * Shows the user's blacklist as a paged list in which each row can be removed or opened. init
 * builds a BaseListLoadMoreView subclass that supplies the row layout and binding, wires the row
 * and button clicks, adds the view to llMainContainer and starts the first load. The activity
 * passes itself to the list view and implements requestData, which queries the blacklist and hands
 * the rows and total to setData, then calls loadDone in onComplete. blackListView is the state
 * that init, the click handlers and requestData share.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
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

import java.util.List;

public class BlackHouseActivity extends TitleBarActivity implements RequestDataListener {

    /**
     * Null until init runs, so requestData and the click handlers rely on init having built it
     * first.
     */
    BaseListLoadMoreView<OtherUserInfoBean> blackListView;

    @Override
    protected void init() {
        super.init();
        // The anonymous subclass supplies only the row layout and how a bean fills a row; paging
        // and refresh stay in BaseListLoadMoreView.
        blackListView = new BaseListLoadMoreView<OtherUserInfoBean>(this, this) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.item_black_house_user;
            }

            @Override
            protected void onBind(BaseViewHolder holder, OtherUserInfoBean bean) {
                ImageUtils.loadCircleImage(context, holder.getView(R.id.iv_head), bean.getHeadimage());
                // The nickname line below also gets a trailing gender icon: gender "1" picks
                // ic_man, and any other value picks ic_female.
                holder.setText(R.id.tv_nickname, bean.getNickname());
                ((TextView) holder.getView(R.id.tv_nickname))
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(bean.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female), null);
                ((TextView) holder.getView(R.id.tv_btn))
                        .setText("取消黑名单");
                // Registering tv_btn as a child click view is what routes its taps to
                // setOnItemChildClickListener instead of the row click handler.
                holder.addOnClickListener(R.id.tv_btn);
            }
        };
        // The row position picks the user to remove. On success the whole list reloads, so rows
        // stay in step with the server.
        blackListView.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            ApiUtil.blacklistRemove(blackListView.getAdapter().getItem(position).getId()).enqueue(new CommonCallBack<BaseBean>() {
                @Override
                public void onSuccessful(BaseBean data) {
                    ToastUtils.show("移除成功");
                    blackListView.autoRefresh();
                }

                // Nothing to clean up after removal; the list is refreshed only on success.
                @Override
                public void onComplete() {

                }
            });
        });
        // A tap on the row itself, as opposed to the button, opens that user's profile with their
        // id.
        blackListView.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            OtherUserInfoBean item = blackListView.getAdapter().getItem(position);
            openActivity(OtherUserActivity.class, item.getId());
        });
        // The list is added in code because getChildLayoutId supplies no layout resource.
        llMainContainer.addView(blackListView);
        // The first load goes through the same refresh path as a reload after a removal.
        blackListView.autoRefresh();
    }


    @Override
    protected int getChildLayoutId() {
        return 0;
    }

    @Override
    protected String getActivityTitle() {
        return "黑名单";
    }

    @Override
    public void requestData() {
        ApiUtil.blacklistQuery().enqueue(new CommonCallBack<BaseBean<List<OtherUserInfoBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<OtherUserInfoBean>> data) {
                // setData gets both the page of rows and the server total, so the list view can
                // tell whether more pages remain.
                blackListView.setData(data.data, data.getTotal());
            }

            @Override
            public void onComplete() {
                // loadDone is called in onComplete rather than onSuccessful, so the loading state
                // is closed by the callback's final step.
                blackListView.loadDone();
            }
        });
    }
}
