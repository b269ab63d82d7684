/*
 * Edits the signed-in user's profile. init decodes the profile JSON from the launching intent into
 * otherUserInfoBean, fills the form from it and requests the style and interest tag lists, and the
 * title bar's right button runs submit. The avatar row opens an image crop picker whose result
 * comes back through onActivityResult into selectList. The city and range rows share one
 * CityPicker that is built on first use, and the isCity and isRange flags decide which row a pick
 * fills. submit checks the form, turns the chosen tag positions into label IDs, uploads a new
 * avatar first when one was picked, then sends everything in one updateInfo call and closes the
 * screen on success.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.LableListBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.http.UploadCompletedCallback;
import com.galvodex.socialonthemoon.http.UploadService;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.SelectLocaResUtils;
import com.galvodex.socialonthemoon.utils.SingleLocationUtil;
import com.galvodex.socialonthemoon.utils.StringUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 个人资料
 *
 */
public class PersonalDataActivity extends TitleBarActivity {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_body_weight)
    EditText etBodyWeight;
    @BindView(R.id.et_bust)
    EditText etBust;
    @BindView(R.id.ll_bust)
    LinearLayout llBust;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.ll_range)
    LinearLayout llRange;
    @BindView(R.id.tfl_like)
    TagFlowLayout tflLike;
    @BindView(R.id.tfl_style)
    TagFlowLayout tflStyle;

    /**
     * Images chosen in the picker; an empty list means the avatar was not changed, so submit
     * reuses the existing head image URL. Each picker result replaces the whole list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Passed to the picker as the selection limit; only the first entry of selectList is ever
     * read.
     */
    private int maxSelectNum = 1;
    /**
     * Profile decoded from the intent in init, read again by the tag adapters and by submit for
     * the gender and the current avatar URL.
     */
    private OtherUserInfoBean otherUserInfoBean;
    /**
     * Request code given to the crop picker and matched in onActivityResult to recognise the
     * avatar result.
     */
    private final int REQUEST_HEAD = 1;

    @Override
    protected void init() {
        super.init();
        showRightButton();
        tvRight.setText("保存");
        tvRight.setEnabled(true);
        String data = getIntentData();
        // Gson returns null for a null payload, in which case the form is left blank.
        otherUserInfoBean = new Gson().fromJson(data, OtherUserInfoBean.class);
        if (otherUserInfoBean != null) {
            ImageUtils.loadCircleImage(context, ivHead, otherUserInfoBean.getHeadimage());
            etNickname.setText(otherUserInfoBean.getNickname());
            etSignature.setText(otherUserInfoBean.getSignature());
            etWechat.setText(otherUserInfoBean.getWechat());
            etAge.setText(otherUserInfoBean.getAge());
            etHeight.setText(otherUserInfoBean.getHeight());
            etBodyWeight.setText(otherUserInfoBean.getWeight());
            // Gender "1" hides the bust row entirely; any other value shows it with the stored
            // value. submit applies the same test to decide whether bust is required.
            if (otherUserInfoBean.getGender().equals("1")) {
                llBust.setVisibility(View.GONE);
            } else {
                etBust.setText(otherUserInfoBean.getStature());
            }
            tvCity.setText(otherUserInfoBean.getWhereCity());
            tvRange.setText(otherUserInfoBean.getTrystCity());
        }

        // Type "2" feeds the interest tag layout and "1" the style layout; the two requests run
        // independently and may finish in either order.
        getLableData("2");
        getLableData("1");
        tvRight.setOnClickListener(v -> submit());
    }

    @OnClick({R.id.iv_head, R.id.ll_city, R.id.ll_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                selectHeadImg();
                break;
            case R.id.ll_city:
                // The flag tells the shared picker's onPick which text view to fill. Each row clears
                // the other's flag, which a cancelled pick leaves set.
                isCity = true;
                isRange = false;
                goLocation();
                break;
            case R.id.ll_range:
                isRange = true;
                isCity = false;
                goLocation();
                break;
        }
    }

    /**
     * Fetches the tag list for one type and installs a TagAdapter on the matching layout, marking
     * as preselected each tag whose name the saved profile already holds.
     */
    private void getLableData(String type) {

        ApiUtil.getListByType(UserInfoSetting.getUserId(context), type).enqueue(new CommonCallBack<BaseBean<List<LableListBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<LableListBean>> listBaseBean) {
                // Sets of adapter positions; each call uses only one of them, chosen by type.
                Set styleSet = new HashSet<>();
                Set likeSet = new HashSet<>();
                if (type.equals("1")) {
                    tflStyle.setAdapter(new TagAdapter<LableListBean>(listBaseBean.data) {
                        @Override
                        public View getView(FlowLayout parent, int position, LableListBean label) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_check_lable, null);
                            tv.setText(label.getName());
                            // Tags are matched by name against the profile's style value, while
                            // submit sends label IDs. The set is filled as each tag view is built.
                            if (otherUserInfoBean.getStyleLable().contains(label.getName())) {
                                styleSet.add(position);
                            }
                            return tv;
                        }
                    });
                    // The same set object that the adapter's getView adds to is passed as the
                    // selection.
                    tflStyle.getAdapter().setSelectedList(styleSet);
                }


                if (type.equals("2")) {
                    tflLike.setAdapter(new TagAdapter<LableListBean>(listBaseBean.data) {
                        @Override
                        public View getView(FlowLayout parent, int position, LableListBean label) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_check_lable, null);
                            tv.setText(label.getName());
                            if (otherUserInfoBean.getInterLable().contains(label.getName())) {
                                likeSet.add(position);
                            }

                            return tv;
                        }
                    });
                    tflLike.getAdapter().setSelectedList(likeSet);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Reads every field, then stops at the first failed check with a toast. The checks run in this
     * order: nickname present and at least two characters, age, city, dating range, WeChat ID,
     * bust when gender isn't "1", then at least one style tag and one interest tag.
     */
    private void submit() {
        String nickname = StringUtils.getEtText(etNickname);
        String age = StringUtils.getEtText(etAge);
        String bust = StringUtils.getEtText(etBust);
        String signature = StringUtils.getEtText(etSignature);
        String city = tvCity.getText().toString().trim();
        String range = tvRange.getText().toString().trim();
        String wechat = StringUtils.getEtText(etWechat);
        String height = StringUtils.getEtText(etHeight);
        String weight = StringUtils.getEtText(etBodyWeight);
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show("请填写昵称");
            return;
        }

        // A one-character nickname such as "A" is rejected; two characters pass.
        if (nickname.length() < 2) {
            ToastUtils.show("昵称必须大于两个字");
            return;
        }

        if (TextUtils.isEmpty(age)) {
            ToastUtils.show("请填写年龄");
            return;
        }

        if (TextUtils.isEmpty(city)) {
            ToastUtils.show("请填写城市");
            return;
        }
        if (TextUtils.isEmpty(range)) {
            ToastUtils.show("请填写约会范围");
            return;
        }
        if (TextUtils.isEmpty(wechat)) {
            ToastUtils.show("请填写微信号");
            return;
        }
        if (TextUtils.isEmpty(wechat)) {
            ToastUtils.show("请填写微信号");
            return;
        }
        if (TextUtils.isEmpty(wechat)) {
            ToastUtils.show("请填写微信号");
            return;
        }
        if (!otherUserInfoBean.getGender().equals("1")) {
            if (TextUtils.isEmpty(bust)) {
                ToastUtils.show("请填写胸围");
                return;

            }
        }

        if (tflStyle.getSelectedList().size() == 0) {
            ToastUtils.show("请选择风格标签");
            return;
        }
        if (tflLike.getSelectedList().size() == 0) {
            ToastUtils.show("请选择兴趣标签");
            return;
        }


        // The ID lists are fields reused across saves, so they are cleared before refilling.
        // getSelectedList gives adapter positions, which are mapped back to label items to read
        // their IDs.
        selectStyleList.clear();
        for (Integer i : tflStyle.getSelectedList()) {
            LableListBean item = (LableListBean) tflStyle.getAdapter().getItem(i);
            selectStyleList.add(item.getId());
        }

        selectLikeList.clear();
        for (Integer i : tflLike.getSelectedList()) {
            LableListBean item = (LableListBean) tflLike.getAdapter().getItem(i);
            selectLikeList.add(item.getId());
        }
        // For example, selected tags with IDs 3 and 7 give "3,7".
        String styleLableIds = TextUtils.join(",", selectStyleList);
        String interestLableIds = TextUtils.join(",", selectLikeList);
        // Coordinates come from stored preferences and are empty strings when none were saved.
        String longitude = (String) SPUtils.get(context, "longitude", "");
        String latitude = (String) SPUtils.get(context, "latitude", "");
        // With no new image the current avatar URL is sent unchanged; otherwise the file is
        // uploaded first and the URL it returns is sent.
        if (selectList == null || selectList.size() == 0) {
            showDialog("正在发布中，请稍后...");
            updateUserData(otherUserInfoBean.getHeadimage(), nickname, age, signature, city, range, wechat, bust, height, weight, longitude, latitude, styleLableIds, interestLableIds);
        } else {
            LocalMedia instance = selectList.get(0);
            File file;
            // A cropped image is uploaded from its crop output path rather than from the original
            // file.
            if (instance.isCut()) {
                file = new File(instance.getCutPath());
            } else {
                file = new File(instance.getPath());
            }
            showDialog("正在发布中，请稍后...");
            UploadService.uploadFile(UploadService.FileType.image, UploadService.FilePlace.HEAD, file, new UploadCompletedCallback() {
                @Override
                public void onSuccess(String url, String extra) {
                    updateUserData(url, nickname, age, signature, city, range, wechat, bust, height, weight, longitude, latitude, styleLableIds, interestLableIds);
                }

                @Override
                public void onFailure(String msg) {
                    // Only the failure path hides the dialog here; after a successful upload it
                    // stays up until updateUserData's callback completes.
                    ToastUtils.show("上传失败");
                    hideDialog();
                }

                @Override
                public void onCompleted() {

                }
            });

        }
    }

    /**
     * headimage is the avatar URL, either the existing one or the freshly uploaded one.
     */
    private void updateUserData(String headimage, String nickname, String age, String signature, String city, String range, String wechat, String bust, String height, String weight, String longitude, String latitude, String styleLableIds, String interestLableIds) {

        ApiUtil.updateInfo(UserInfoSetting.getUserId(context),
                headimage, nickname, age, signature, city, range, wechat, bust
                , height, weight, latitude, longitude, styleLableIds, interestLableIds)
                .enqueue(new CommonCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> stringBaseBean) {
                        // A successful save closes the screen without passing any result back.
                        ToastUtils.show("修改成功");
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the progress dialog that submit showed before either request
                        // path.
                        hideDialog();
                    }
                });
    }


    /**
     * 选择头像
     */
    private void selectHeadImg() {
        // Passes the current selection along; the result comes back to onActivityResult under
        // REQUEST_HEAD.
        SelectLocaResUtils.goCropImage(activity, maxSelectNum, selectList, REQUEST_HEAD);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, so selectList and the preview stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_HEAD:
                    // Replaces the whole selection; only the first item is previewed here and
                    // later uploaded.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        if (localMedia.isCut()) {
                            ImageUtils.loadLocalCircleImage(context, ivHead, localMedia.getCutPath());
                        } else {
                            ImageUtils.loadLocalCircleImage(context, ivHead, localMedia.getPath());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Buffers of label IDs that submit refills on each save.
     */
    private ArrayList<String> selectLikeList = new ArrayList<>();
    private ArrayList<String> selectStyleList = new ArrayList<>();
    /**
     * Created on first use and then kept, so every later open reuses the same picker and listener.
     */
    CityPicker cityPicker;

    private void goLocation() {

        if (cityPicker == null) {
            List<HotCity> hotCities = new ArrayList<>();
            // Hot cities shown at the top of the picker, each given as a name, a province and a
            // city code.
            hotCities.add(new HotCity("北京", "北京", "101010100"));
            hotCities.add(new HotCity("上海", "上海", "101020100"));
            hotCities.add(new HotCity("广州", "广东", "101280101"));
            hotCities.add(new HotCity("深圳", "深圳", "101280601"));
            hotCities.add(new HotCity("杭州", "浙江", "101210101"));
            cityPicker = CityPicker.from(((FragmentActivity) activity))
                    .enableAnimation(true)
                    .setLocatedCity(null)
                    .setHotCities(hotCities)
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City data) {
                            // Each flag is cleared after use, so a pick fills only the row that
                            // opened the picker.
                            if (isCity) {
                                tvCity.setText(data.getName());
                                isCity = false;
                            }
                            if (isRange) {
                                tvRange.setText(data.getName());
                                isRange = false;
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onLocate() {
                            // The located city is passed back to the picker with a success state
                            // through locateComplete.
                            SingleLocationUtil.getLocation(context, location -> {
                                String city = location.getCity();
                                // Drops the last character of the reported city name before
                                // passing it on; a three-character name becomes two characters.
                                String substring = city.substring(0, city.length() - 1);
                                cityPicker.locateComplete(new LocatedCity(substring, location.getProvince(), location.getCityCode()), LocateState.SUCCESS);
                            });

                        }
                    });
        }
        cityPicker.show();

    }

    /**
     * Set by onViewClicked just before goLocation and read in onPick to choose the target text
     * view.
     */
    boolean isCity;
    boolean isRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected String getActivityTitle() {
        return "个人资料";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_personal_data;
    }

}
