/*
 * Lets the user pick a gender, an age range and tags for one of several lists, then saves the
 * choice and tells listeners to reload. The intent string read in init decides three things: which
 * saved settings seed the form, which tag type is requested from the server, and how many tags may
 * be chosen. onViewClicked switches on the same string to choose where the result is stored and
 * which event is posted. The gender field is the shared state: it starts from saved settings or a
 * default and is then overwritten by the radio group listener. The age range is read back from the
 * two label views, not from the seek bar.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.LableListBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.entity.home.VideoSetBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterVideoActivity extends TitleBarActivity {
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rsb_left)
    TextView rsbLeft;
    @BindView(R.id.rsb_age)
    RangeSeekBar rsbAge;
    @BindView(R.id.rsb_right)
    TextView rsbRight;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_tag_title)
    TextView tvTagTitle;
    @BindView(R.id.tfl_tag)
    TagFlowLayout tflTag;

    /**
     * Gender code that ends up in the saved settings: "1", "2", or empty for all. The radio group
     * listener keeps it in step with the checked button.
     */
    private String gender;
    /**
     * Intent value naming the list being filtered; init and onViewClicked both switch on it. A
     * value matching no case leaves videoSetBean null and tagType unset.
     */
    private String type;
    private String tagType;


    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_selected;
    }

    @Override
    protected String getActivityTitle() {
        return "筛选";
    }

    @Override
    protected void init() {
        super.init();
        type = getIntentData();
        VideoSetBean videoSetBean=null;
        // 约会 and party both read the plaza settings, so they share one saved filter, and only
        // these two limit the tag flow to a single selection; 视频 and 榜单 allow many.
        switch (type) {
            case "视频":
                videoSetBean = UserInfoSetting.getVideoSet(context);
                tagType = "1";
                tvTagTitle.setText("风格标签");
                break;
            case "榜单":
                videoSetBean = UserInfoSetting.getCharmSet(context);
                tagType = "1";
                tvTagTitle.setText("风格标签");
                break;
            case "约会":
                videoSetBean = UserInfoSetting.getPlazaSet(context);
                tagType = "7";
                tvTagTitle.setText("约会主题");
                tflTag.setMaxSelectCount(1);
                tvTagTitle.setMaxEms(1);
                break;
            case "party":
                videoSetBean = UserInfoSetting.getPlazaSet(context);
                tagType = "8";
                tflTag.setMaxSelectCount(1);
                tvTagTitle.setText("派对主题");
                tvTagTitle.setMaxEms(1);
                break;
        }
        // With no saved settings, 约会 and party default to all genders while the other types
        // default to the opposite of the user's own sex. In both cases the age range starts at 18
        // to 50.
        if (videoSetBean==null){
            if (type.equals("约会")||type.equals("party")){
                gender = "";
            }else {
                gender = UserInfoSetting.getOppositeSex(context);
            }
            rsbAge.setValue(18, 50);
        }else {
            videoSetBean.setTag("");
            gender = videoSetBean.getGender();
            rsbAge.setValue(Integer.parseInt(videoSetBean.getSmallAge()),Integer.parseInt(videoSetBean.getBigAge()));
            // The range listener is set below, so the labels are given the saved ages here.
            rsbLeft.setText(videoSetBean.getSmallAge());
            rsbRight.setText(videoSetBean.getBigAge());
        }
        // Checks the button for the loaded code before the listener is attached. A code other than
        // "1", "2" or empty checks nothing, and gender keeps that value until the user picks a
        // button.
        switch (gender){
            case "1":
                rg.check(R.id.rb_man);
                break;
            case "2":
                rg.check(R.id.rb_female);
                break;
            case "":
                rg.check(R.id.rb_all);
                break;
        }
        // Keeps the two labels equal to the bar's ends as whole numbers, since onViewClicked reads
        // the ages from the labels; dragging to 22.6 and 35.2 shows 22 and 35.
        rsbAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                rsbLeft.setText((int) leftValue + "");
                rsbRight.setText((int) rightValue + "");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_man:
                    gender = "1";
                    break;
                case R.id.rb_female:
                    gender = "2";
                    break;
                case R.id.rb_all:
                    gender = "";
                    break;
            }
        });

        // Tags for the chosen type load asynchronously and the flow layout gets its adapter only
        // here. Until the reply arrives, or if it never does, no tags can be picked.
        ApiUtil.getListByType(UserInfoSetting.getUserId(context), tagType).enqueue(new CommonCallBack<BaseBean<List<LableListBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<LableListBean>> baseBean) {
                tflTag.setAdapter(new TagAdapter<LableListBean>(baseBean.data){
                    @Override
                    public View getView(FlowLayout parent, int position, LableListBean lableListBean) {
                        // Each tag chip is inflated without a parent and shows only the label
                        // name.
                        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_check_lable, null);
                        textView.setText(lableListBean.getName());
                        return textView;
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Joins the selected positions into ids and names; with tags of id 3 and 5 named A and B
        // selected, tag becomes "3,5," and tagNames "A,B", as only the names lose their final
        // comma. With nothing selected both stay empty.
        String tag = "";
        String tagNames="";
        if (tflTag.getSelectedList().size()>0){
            for (Integer integer : tflTag.getSelectedList()) {
                LableListBean lableListBean = (LableListBean) tflTag.getAdapter().getItem(integer);
                tag += lableListBean.getId() + ",";
                tagNames += lableListBean.getName() + ",";
            }
            tagNames = tagNames.substring(0, tagNames.length() - 1);
        }
        // The ages come from the label texts, right label passed before left, and the gender from
        // the radio group.
        VideoSetBean videoSetBean = new VideoSetBean(gender, rsbRight.getText().toString(), rsbLeft.getText().toString(), tag, tagNames);
        // The filter is stored as JSON under the setting that matches type, and the posted message
        // lets the matching list reload; 榜单 posts CHANGE_CHARM, which FoundSimilarPage listens
        // for. A type matching no case saves nothing, though the screen still closes.
        switch (type) {
            case "视频":
                UserInfoSetting.saveVideoSet(context,new Gson().toJson(videoSetBean));
                EventBus.getDefault().post(new MessageEvent("CHANGE_VIDEO"));
                break;
            case "榜单":
                UserInfoSetting.saveCharmSet(context,new Gson().toJson(videoSetBean));
                EventBus.getDefault().post(new MessageEvent("CHANGE_CHARM"));
                break;
            case "约会":
            case "party":
                UserInfoSetting.savePlazaSet(context,new Gson().toJson(videoSetBean));
                EventBus.getDefault().post(new MessageEvent("CHANGE_PLAZA"));
                break;
        }
        finish();
    }
}
