/*
 * Shows a ranked list of users with two filters. The radio group picks gender, and the type text
 * opens a popup for the period (day, week or month); each change calls autoRefresh on the list's
 * refresh layout. The activity is the list's RequestDataListener. Its requestData asks for page 1
 * from selUserConsume when gender is "1", or from selUserIncome otherwise, passing the chosen
 * period as state, and hands the result to CharmListView. CharmListView draws the first three rows
 * with their own layout and backgrounds and numbers the rest. Tapping a row opens that user's
 * profile.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseActivity;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.CharmListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.common.adapter.MultiAdapter;
import com.galvodex.socialonthemoon.ui.plaza.popupwindow.SelectListPopup;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.ArrayList;
import java.util.List;

// 魅力榜
public class CharmListActivity extends BaseActivity implements RequestDataListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_type)
    TextView tvType;

    private CharmListView charmListView;
    /**
     * The period sent to the server is the 1-based index of the choice in typeList: "1" for 日榜,
     * "2" for 周榜, "3" for 月榜. It starts at "2".
     */
    private String state="2";
    /**
     * "1" selects the selUserConsume ranking; any other value selects selUserIncome.
     */
    private String gender="1";
    private ArrayList<String> typeList;
    private SelectListPopup selectListPopup;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_charm_list;
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(v -> finish());
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb1:
                    gender = "1";
                    charmListView.getRefreshLayout().autoRefresh();
                    break;
                case R.id.rb2:
                    gender = "2";
                    charmListView.getRefreshLayout().autoRefresh();
                    break;
                default:break;
            }
        });
        // this is passed both as the Context and as the RequestDataListener, so the list view's
        // data requests come back to requestData below.
        charmListView = new CharmListView(this, this);
        charmListView.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            String userId =  charmListView.getAdapter().getItem(position).getId();
            openActivity(OtherUserActivity.class,userId+"");
        });
        // Inserted at index 1, so the list sits after the first existing child of llContainer.
        llContainer.addView(charmListView,1);
        charmListView.getRefreshLayout().autoRefresh();


        typeList = new ArrayList<>();
        typeList.add("日榜");
        typeList.add("周榜");
        typeList.add("月榜");
        tvType.setOnClickListener(v -> {
            // The popup is built once. Its item listener maps position to state, sets the label
            // and reloads; for example, picking 周榜 at position 1 sets state to "2".
            if (selectListPopup == null){
                selectListPopup = new SelectListPopup(context,typeList, (adapter, view, position) -> {
                    tvType.setText(typeList.get(position));
                    state = (position+1)+"";
                    charmListView.getRefreshLayout().autoRefresh();
                    selectListPopup.dismiss();
                });
            }
            // The horizontal offset is applied again on every show, before the popup is anchored
            // to tvType.
            selectListPopup.setOffsetX((int) resource.getDimension(R.dimen.dp_10));
            selectListPopup.showPopupWindow(tvType);
        });
    }

    @Override
    public void requestData() {
        changeList();
    }

    private void changeList(){
        // Every request here fetches page 1 and passes 1 to setData, so the paging counter is
        // reset to match.
        charmListView.requestPage = 1;
        if(gender.equals("1")){
        ApiUtil.selUserConsume(UserInfoSetting.getUserId(CharmListActivity.this),state,1).enqueue(new CommonCallBack<BaseBean<List<CharmListBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<CharmListBean>> bean) {
                charmListView.setData(bean.data,1);
            }

            @Override
            public void onComplete() {
                // loadDone is called from onComplete rather than onSuccessful, so it does not
                // depend on a successful response.
                charmListView.loadDone();
            }
        });
        }else{
            ApiUtil.selUserIncome(UserInfoSetting.getUserId(CharmListActivity.this),state,1).enqueue(new CommonCallBack<BaseBean<List<CharmListBean>>>() {
                @Override
                public void onSuccessful(BaseBean<List<CharmListBean>> bean) {
                    charmListView.setData(bean.data,1);
                }

                @Override
                public void onComplete() {
                    charmListView.loadDone();
                }
            });
        }
    }

    /**
     * 魅力榜列表
     */
    private class CharmListView extends BaseListLoadMoreView<CharmListBean>{

        public CharmListView(@NonNull Context context, @NonNull RequestDataListener dataListener) {
            super(context, dataListener);
        }

        /**
         * Returns a MultiAdapter whose view type is the row position itself whenever data exists,
         * so each position gets its own view type. With an empty list it falls back to the base
         * view type.
         */
        @Override
        protected BaseQuickAdapter initAdapter() {
            return new MultiAdapter<CharmListBean>() {
                @Override
                public int getItemViewType(int position) {
                    if(CharmListView.this.getData().size() > 0){
                        return position;
                    }else {
                    return super.getItemViewType(position);
                    }
                }

                @Override
                protected void setMultiLayout() {
                }

                @Override
                protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                    // When data exists, types 0, 1 and 2 are the first three rows and use
                    // item_regal1; every later position uses item_regal.
                    if(viewType ==0 || viewType ==1 ||  viewType ==2){
                        return createBaseViewHolder(parent,R.layout.item_regal1);
                    }else {
                    return createBaseViewHolder(parent,R.layout.item_regal);
                    }
                }

                @Override
                protected BaseViewHolder createBaseViewHolder(View view) {
                    return super.createBaseViewHolder(view);
                }

                @Override
                protected void convert(BaseViewHolder helper, CharmListBean item) {
                    helper.setText(R.id.tv_nickname,item.getNickname());
                    // tv_level shows the value from getAllMoney, with the nickname and a circular
                    // head image alongside.
                    helper.setText(R.id.tv_level,item.getAllMoney());
                    ImageUtils.loadCircleImage(CharmListView.this.getContext(),helper.getView(R.id.iv_head),item.getHeadimage());

                    View view = helper.getView(R.id.rl_item);
                    // Position chooses the decoration. Rows 0 to 2 get the ic_bd1, ic_bd2 and
                    // ic_bd3 backgrounds. Other rows show their 1-based rank instead; for example,
                    // position 3 shows "4".
                    switch (helper.getLayoutPosition()){
                        case 0:
                            view.setBackground(getResources().getDrawable(R.drawable.ic_bd1));
                            break;
                        case 1:
                            view.setBackground(getResources().getDrawable(R.drawable.ic_bd2));
                            break;
                        case 2:
                            view.setBackground(getResources().getDrawable(R.drawable.ic_bd3));
                            break;
                        default:
                            helper.setText(R.id.tv_index,(helper.getLayoutPosition()+1)+"");
                            break;
                    }
                }
            };
        }

        @Override
        protected int getItemLayoutId() {
            // Layouts come from onCreateDefViewHolder in the adapter above, so no single item
            // layout id is given here.
            return 0;
        }

        @Override
        protected void onBind(BaseViewHolder helper, CharmListBean item) {
        }
    }

}
