/*
 * Lists the replies to one comment as a paged list that refreshes on open. init reads the comment
 * id from the intent and builds a load-more list view whose rows show the avatar, the nickname
 * with a gender icon, the time and the text. It then adds the list view to the main container and
 * starts a refresh. This activity is the list view's RequestDataListener: requestData fetches the
 * list view's requestPage for that id and hands the rows and total to setData. Tapping a row opens
 * that replier's profile.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.CommentListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

public class ReplyListActivity extends TitleBarActivity implements RequestDataListener {
    private BaseListLoadMoreView<CommentListBean> commentListView;
    /**
     * Id of the comment whose replies are listed; it is set from the intent before the first
     * refresh.
     */
    private String baseId;

    @Override
    protected String getActivityTitle() {
        return "查看回复";
    }

    @Override
    protected int getChildLayoutId() {
        // Returns 0 rather than a layout; the content is the list view that init adds.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init() {
        super.init();
        baseId = getIntentData();
        commentListView = new BaseListLoadMoreView<CommentListBean>(context, this) {
            @Override
            protected void onBind(BaseViewHolder helper, CommentListBean item) {
                ImageUtils.loadCircleImage(context, helper.getView(R.id.iv_head), item.getHeadimage());
                helper.setText(R.id.tv_nickname, item.getNickname());
                helper.setText(R.id.tv_time, item.getCreateTime());
                helper.setText(R.id.tv_content, item.getContent());
                ((TextView) helper.getView(R.id.tv_nickname)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(item.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female), null);
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_reply_list;
            }
        };
        commentListView.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            String userId = commentListView.getAdapter().getItem(position).getUserId();
            openActivity(OtherUserActivity.class, userId + "");
        });
        // Added and set up before autoRefresh, so baseId is already known when the first request
        // is made.
        llMainContainer.addView(commentListView);
        commentListView.getRefreshLayout().autoRefresh();
    }

    @Override
    public void requestData() {
        // Sends the current user id, baseId, the fixed type "2" and the page the list view is on.
        ApiUtil.getListByTypeAndCommentId(UserInfoSetting.getUserId(context), baseId, "2", commentListView.requestPage).enqueue(new CommonCallBack<BaseBean<List<CommentListBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<CommentListBean>> commentListBeanBaseBean) {
                // Hands the rows and the server's total back to the list view; onComplete does
                // nothing.
                commentListView.setData(commentListBeanBaseBean.data, commentListBeanBaseBean.getTotal());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
