/*
 * Shows the comments for one video in a popup that slides up from the bottom, with a text box for
 * posting a new comment. setListBean must supply the video before the popup is shown, because both
 * the comment fetch and the post read its id. Before each show, onBeforeShow hides the list and
 * triggers a refresh. requestData fetches the page that the list view asks for and makes the list
 * visible again. After a successful post, sendComment clears the input, refreshes the list and
 * bumps the video's comment count.
 */
package com.galvodex.socialonthemoon.ui.home.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.CommentListBean;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.KeyboardUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The popup serves as its own RequestDataListener and before-show callback, so the list view and
 * the show hook both call back into this instance.
 */
public class CommentPopup extends BasePopupWindow implements RequestDataListener, BasePopupWindow.OnBeforeShowCallback {
    private TextView tvCommentTitle;
    private ImageView ivClose;
    private FrameLayout flList;
    private EditText etComment;
    private TextView tvSend;
    private BaseListLoadMoreView<CommentListBean> commentListView;
    /**
     * The video whose comments are listed. requestData and sendComment dereference it, so it has
     * to be set before the popup is shown or Send is tapped.
     */
    private HomeVideoListBean listBean;

    /**
     * initAdapter adds the list to flList, so flList has to be looked up before initAdapter is
     * called.
     */
    public CommentPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        tvCommentTitle = findViewById(R.id.tv_comment_title);
        ivClose = findViewById(R.id.iv_close);
        flList = findViewById(R.id.fl_list);
        etComment = findViewById(R.id.et_comment);
        tvSend = findViewById(R.id.tv_send);

        initAdapter();

        setOnBeforeShowCallback(this);

        ivClose.setOnClickListener(v -> dismiss());
        tvSend.setOnClickListener(v -> sendComment());

    }

    /**
     * The keyboard is hidden before the empty check, so tapping Send with a blank or
     * whitespace-only box still closes it without sending anything.
     */
    private void sendComment() {
        KeyboardUtils.hideSoftInput(getContext(), etComment);
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) return;

        // The type argument "1" matches the one requestData queries with, so the new comment
        // belongs to the same list that is later reloaded.
        ApiUtil.saveEval(UserInfoSetting.getUserId(getContext()), listBean.getId(), "1", comment)
                .enqueue(new CommonCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> data) {
                        ToastUtils.show("评论成功!");
                        etComment.setText("");
                        // The list is refreshed from the server rather than having the new comment
                        // inserted locally.
                        commentListView.getRefreshLayout().autoRefresh();
                        // The count is kept as a string, so it is parsed, incremented and written
                        // back; for example, "12" becomes "13".
                        int commentCount = Integer.parseInt(listBean.getVideoEvaCount()) + 1;
                        listBean.setVideoEvaCount(commentCount + "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void initAdapter() {
        // The list view is given this popup as its data listener. This class supplies only the row
        // binding and the row layout.
        commentListView = new BaseListLoadMoreView<CommentListBean>(getContext(), this) {
            @Override
            protected void onBind(BaseViewHolder viewHolder, CommentListBean item) {
                ImageUtils.loadCircleImage(getContext(), viewHolder.getView(R.id.iv_head), item.getHeadimage());
                viewHolder.setText(R.id.tv_nickname, item.getNickname());
                ((TextView) viewHolder.getView(R.id.tv_nickname)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(item.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female), null);
                viewHolder.setText(R.id.tv_content, item.getContent());
                viewHolder.setText(R.id.tv_time, item.getCreateTime());
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_home_comment;
            }
        };
        flList.addView(commentListView);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_comment);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 200);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 200);
    }

    public void setListBean(HomeVideoListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public void requestData() {
        // The page number is read from the list view's requestPage rather than tracked in this
        // class.
        ApiUtil.getListByTypeAndCommentId(UserInfoSetting.getUserId(getContext()), listBean.getId(), "1", commentListView.requestPage)
                .enqueue(new CommonCallBack<BaseBean<List<CommentListBean>>>() {
                    @Override
                    public void onSuccessful(BaseBean<List<CommentListBean>> data) {
                        // This undoes the hiding done in onBeforeShow once a page has arrived.
                        commentListView.setVisibility(View.VISIBLE);
                        commentListView.setData(data.data, data.getTotal());
                    }

                    @Override
                    public void onComplete() {
                        // The list's loading state is ended from onComplete, separately from the
                        // success path that fills in the data.
                        commentListView.loadDone();
                    }
                });
    }

    @Override
    public boolean onBeforeShow(View popupContentView, View anchorView, boolean hasShowAnima) {
        // The list is kept invisible until fresh data arrives, so rows from a previously shown
        // video are not displayed. Returning true lets the show go ahead.
        commentListView.setVisibility(View.INVISIBLE);
        commentListView.getRefreshLayout().autoRefresh();
        return true;
    }
}
