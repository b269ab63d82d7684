/*
 * Shows another user's avatar and nickname, with a three-column grid of evaluation tags and their
 * counts loaded from the server for that user. When clicking is allowed, tapping a tag posts that
 * evaluation; on success the tag's local clicked flag flips and its count moves by one. setData
 * must be called to fill the popup and to set the user id that saveUserEval sends.
 */
package com.galvodex.socialonthemoon.ui.common.popupwindown;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.UserEvaluateListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class EvaluatePopup extends BasePopupWindow {

    RecyclerView recyclerView;

    ImageView ivHead;

    TextView tvNickname;


    private BaseQuickAdapter<UserEvaluateListBean, BaseViewHolder> adapter;

    /**
     * Set by setData; when false, tag taps are ignored and the grid is read-only.
     */
    private boolean canClick;
    private String otherUserId;

    public EvaluatePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        recyclerView = findViewById(R.id.rv);
        ivHead = findViewById(R.id.iv_head);
        tvNickname = findViewById(R.id.tv_nickname);
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BaseQuickAdapter<UserEvaluateListBean, BaseViewHolder>(R.layout.item_evaluate) {
            @Override
            protected void convert(BaseViewHolder helper, UserEvaluateListBean item) {
                helper.setText(R.id.tv_tag, item.getName());
                TextView tvNum = helper.getView(R.id.tv_num);
                tvNum.setText(item.getNum());
                // The count is a decimal string, and a tag is drawn selected whenever its count is
                // not exactly "0".
                tvNum.setSelected(!item.getNum().equals("0"));
            }
        };
        // The lambda's adapter parameter hides the field, so the item is read through
        // this.adapter; both refer to the same adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!canClick) {
                return;
            }
            saveUserEval(this.adapter.getItem(position), position);
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    private void saveUserEval(UserEvaluateListBean item, int position) {
        // Sends the logged-in user, the shown user set by setData, and the tag's id and name.
        ApiUtil.saveUserEval(UserInfoSetting.getUserId(getContext()), otherUserId, item.getId(), item.getName())
                .enqueue(new CommonCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> bean) {
                        // Nothing changes locally unless the call succeeds, and the flag decides
                        // the direction: for example, a count of "3" becomes "4" on the first
                        // successful tap and goes back to "3" on the next.
                        item.isClicked = !item.isClicked;
                        int num = Integer.parseInt(item.getNum());

                        if (item.isClicked) {
                            num++;
                        } else {
                            num--;
                        }

                        item.setNum(num + "");

                        // Rebinds only this row, so its count text and selected state refresh.
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_evaluate);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in vertically over 200 ms; the dismiss animation runs in the opposite direction.
        return getTranslateVerticalAnimation(1, 0, 200);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 200);
    }

    public EvaluatePopup setData(String id, String avatarUrl, String nickname, boolean canClick) {
        this.canClick = canClick;
        this.otherUserId = id;
        ImageUtils.loadCircleImage(getContext(), ivHead, avatarUrl);
        tvNickname.setText(nickname);

        // The list arrives asynchronously and replaces whatever data the grid held before.
        ApiUtil.getListByUserId(id).enqueue(new CommonCallBack<BaseBean<List<UserEvaluateListBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<UserEvaluateListBean>> bean) {

                adapter.setNewData(bean.data);
            }

            @Override
            public void onComplete() {

            }
        });


        // Returns this so calls can be chained.
        return this;
    }

}
