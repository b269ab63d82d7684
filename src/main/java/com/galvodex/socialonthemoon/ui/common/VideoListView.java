/*
 * Shows videos as a four-column grid of screenshots with play icons, filled by setData and
 * addData. showCheck turns on a check mode in which taps toggle selection, and the ids of selected
 * items are gathered in checkIdList as cells are rebound; deleteCheck sends them to
 * ApiUtil.delPhotes. Outside check mode, a tap opens VideoPlayDateListActivity with the tapped
 * index and the whole list as JSON.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseSetAndAddDataView;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class VideoListView extends BaseSetAndAddDataView<HomeVideoListBean> {
    @BindView(R.id.rv)
    RecyclerView rv;
    public BaseQuickAdapter<HomeVideoListBean, BaseViewHolder> adapter;
    private boolean isShowCheck;
    /**
     * Filled only inside convert, so an id enters or leaves this list when its cell is rebound,
     * not at the moment isSelect flips.
     */
    private List<String> checkIdList = new ArrayList<>();

    public VideoListView(@NonNull Context context, String userId) {
        super(context);
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new BaseQuickAdapter<HomeVideoListBean, BaseViewHolder>(R.layout.item_photo) {
            @Override
            protected void convert(BaseViewHolder helper, HomeVideoListBean item) {
                ImageView iv = helper.getView(R.id.iv);
                ImageUtils.loadRadiusImage(context, iv, item.getScreenshotUrl(),20);
                helper.getView(R.id.iv_play).setVisibility(VISIBLE);
                ImageView check = helper.getView(R.id.iv_check);
                if (isShowCheck) {
                    check.setVisibility(VISIBLE);
                    check.setImageResource(item.isSelect ? R.drawable.ic_checked_black : R.drawable.ic_uncheck);
                    if (item.isSelect) {
                        if (!checkIdList.contains(item.getId())) {
                            checkIdList.add(item.getId());
                        }
                    } else {
                        // Removing an id that is absent does nothing, so deselected items can be
                        // rebound repeatedly.
                        checkIdList.remove(item.getId());
                    }
                } else {
                    check.setVisibility(INVISIBLE);
                }
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            HomeVideoListBean item = this.adapter.getItem(position);
            // The mode is read from the visibility of the tapped cell's check icon, which convert
            // sets from isShowCheck.
            if (view.findViewById(R.id.iv_check).getVisibility() == VISIBLE) {
                item.isSelect = !item.isSelect;
                // Rebinding the cell is what brings checkIdList up to date with the new isSelect.
                this.adapter.notifyItemChanged(position);
            } else {
                Intent intent = new Intent(context, VideoPlayDateListActivity.class);
                // The position is sent as a string, for example 3 becomes "3".
                intent.putExtra("index", position + "");
                intent.putExtra("date", new Gson().toJson(this.adapter.getData()));
                context.startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(rv);
        visible();
    }

    @Override
    public void requestData() {

    }

    @Override
    public void setData(List<HomeVideoListBean> data) {
        super.setData(data);
        adapter.setNewData(data);
    }

    @Override
    public void addData(List<HomeVideoListBean> data) {
        super.setData(data);
        adapter.addData(data);
    }

    @Override
    public BaseQuickAdapter<HomeVideoListBean, BaseViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onGone() {

    }

    /**
     * Sends no request while nothing is collected, so the callback is not called in that case; ids
     * are joined with commas, for example "a,b".
     */
    public void deleteCheck(Callback<BaseBean<String>> callback) {
        if (checkIdList.size() > 0) {
            ApiUtil.delPhotes(UserInfoSetting.getUserId(context), TextUtils.join(",", checkIdList), "2").enqueue(callback);
        }
    }

    public void showCheck(boolean isShowCheck) {
        this.isShowCheck = isShowCheck;
        // A full rebind makes every visible cell show or hide its check icon, which also resyncs
        // checkIdList for the cells that get rebound.
        adapter.notifyDataSetChanged();
    }
}
