/*
 * Shows the gifts a user has received as a four-column grid. init reads the user id passed in the
 * intent and builds the adapter before the request, so the asynchronous reply always has an
 * adapter to fill. It then asks the server for the list. A non-empty reply replaces the adapter
 * data and swaps the empty-state layout for the grid; a null or empty reply changes nothing on
 * screen.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.GiftListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.ImageUtils;

import java.util.List;

public class ReceiveGiftActivity extends TitleBarActivity {
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;

    @BindView(R.id.ly_no_gift)
    LinearLayout lyNogift;

    /**
     * Read from the intent data in init and passed to the gift-list request.
     */
    private String userId;
    private BaseQuickAdapter<GiftListBean.ReceiveGiftBean, BaseViewHolder> giftAdapter;
    private List<GiftListBean.ReceiveGiftBean> gifts;

    @Override
    protected String getActivityTitle() {
        return "礼物";
    }

    @Override
    protected void init() {
        super.init();
        userId = getIntentData();
        initGiftAdapter();
        requsetGiftList(userId);
    }

    /**
     * The callback acts only in onSuccessful; onComplete is empty.
     */
    private void requsetGiftList(String userId) {
        ApiUtil.getMyGiftList(userId).enqueue(new CommonCallBack<BaseBean<List<GiftListBean.ReceiveGiftBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<GiftListBean.ReceiveGiftBean>> baseBean) {
                List<GiftListBean.ReceiveGiftBean> data = baseBean.data;
                // Null or empty data leaves the grid and the empty layout as the layout file first
                // shows them.
                if (null != data && data.size() > 0) {
                    giftAdapter.setNewData(baseBean.data);
                    rvGift.setVisibility(View.VISIBLE);
                    lyNogift.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initGiftAdapter() {
        // Four cells per row, so 9 gifts fill two full rows plus one cell of a third.
        rvGift.setLayoutManager(new GridLayoutManager(context, 4));
        giftAdapter = new BaseQuickAdapter<GiftListBean.ReceiveGiftBean, BaseViewHolder>(R.layout.item_gift_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, GiftListBean.ReceiveGiftBean item) {
                ImageUtils.loadRadiusImage(context, helper.getView(R.id.iv), item.getGiftUrl(), 0);
                helper.setText(R.id.tv_count, item.getNum());
            }
        };
        // Attaching the adapter to rvGift here lets setNewData in the reply redraw the grid
        // directly.
        giftAdapter.bindToRecyclerView(rvGift);
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_recive_gift;
    }


}
