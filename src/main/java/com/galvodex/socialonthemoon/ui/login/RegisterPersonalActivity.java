/*
 * Collects a new user's registration profile and sends it to the server: avatar, nickname, age,
 * height, weight, stature, city, dating range, WeChat id, signature, gender and style and interest
 * tags. init splits the intent data into phone, password and invitation code, loads both tag lists
 * into flow layouts, and wires the gender radio group. Clicks go through onViewClicked to the
 * avatar cropper, the shared city picker or submit. The city and range rows share one lazily built
 * CityPicker, and the isCity and isRange flags decide which text view a pick fills. submit
 * validates the fields, uploads the avatar, then sends the profile and opens login on success.
 */
package com.galvodex.socialonthemoon.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.LableListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.http.UploadCompletedCallback;
import com.galvodex.socialonthemoon.http.UploadService;
import com.galvodex.socialonthemoon.ui.common.popupwindown.NoteDialogPopup;
import com.galvodex.socialonthemoon.utils.ImageUtils;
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
import java.util.List;
import java.util.Set;

/**
 * 注册填写信息
 */
public class RegisterPersonalActivity extends TitleBarActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_range)
    LinearLayout llRange;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_stature)
    EditText etStature;
    @BindView(R.id.ll_stature)
    LinearLayout llStature;
    @BindView(R.id.tfl_style)
    TagFlowLayout tflStyle;
    @BindView(R.id.tfl_like)
    TagFlowLayout tflLike;
    @BindView(R.id.et_content)
    EditText etContent;


    /**
     * Holds the picker result, and onActivityResult replaces it as a whole; submit uses only
     * element 0 and stops with a toast while the list is empty.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Passed to the cropper as the selection limit, so at most one avatar is picked.
     */
    private int maxSelectNum = 1;
    private int chooseMode = PictureMimeType.ofImage();

    /**
     * Request code passed to the cropper and matched again in onActivityResult to recognise the
     * avatar result.
     */
    private final int REQUEST_HEAD = 1;
    /**
     * Built on the first goLocation call and reused afterwards, so its listener and hot-city list
     * are created only once.
     */
    CityPicker cityPicker;
    /**
     * Set by the row click that opens the picker and cleared on pick or cancel; onPick checks each
     * flag on its own and fills every text view whose flag is set.
     */
    boolean isCity;
    boolean isRange;
    /**
     * Read from the intent in init and forwarded unchanged to updateUserInfo.
     */
    private String phone;
    private String password;
    private String invitationCode;

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_register_personal;
    }

    @Override
    protected String getActivityTitle() {
        return "注册";
    }

    @Override
    protected void init() {
        super.init();

        // The intent data must hold three comma-separated parts with a non-empty last part.
        // String.split drops trailing empty strings, so "p,w," yields two elements and split[2]
        // throws.
        String[] split = getIntentData().split(",");
        phone = split[0];
        password = split[1];
        invitationCode = split[2];

        // Two independent requests: type "2" fills the interest layout and type "1" the style
        // layout, so it does not matter which response arrives first.
        getLableData("2");
        getLableData("1");

        // One popup serves both genders; only its note text changes. Its OK button merely
        // dismisses it, because gender has already been set by the time it shows.
        sexPopup = new NoteDialogPopup(context, "确认选择性别", "");
        sexPopup.setOnOKClickListener(v -> sexPopup.dismiss());
        // Female maps to "2" and shows the stature row, male maps to "1" and hides it; submit
        // still reads the stature field whether it is shown or hidden.
        rgGender.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_female:
                    sexPopup.setNote("您选择的是[女士],性别注册之后不可以修改哦");
                    sexPopup.showPopupWindow();
                    gender = "2";
                    llStature.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_man:
                    sexPopup.setNote("您选择的是[男士],性别注册之后不可以修改哦");
                    sexPopup.showPopupWindow();
                    gender = "1";
                    llStature.setVisibility(View.GONE);
                    break;
            }
        });
    }

    /**
     * The city and range rows set their flag before opening the shared picker, so onPick knows
     * which text view to fill.
     */
    @OnClick({R.id.iv_head, R.id.ll_city, R.id.ll_range,  R.id.tv_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                selectHeadImg();
                break;
            case R.id.ll_city:
                isCity = true;
                goLocation();
                break;
            case R.id.ll_range:
                isRange = true;
                goLocation();
                break;
            case R.id.tv_done:
                submit();
                break;
        }
    }

    /**
     * Fetches the labels of one type and installs a TagAdapter that inflates one item_check_lable
     * TextView per label. submit later maps the selected positions back through this adapter's
     * getItem to label ids.
     */
    private void getLableData(String type) {
        ApiUtil.getListByType(UserInfoSetting.getUserId(context),
                type).enqueue(new CommonCallBack<BaseBean<List<LableListBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<LableListBean>> bean) {
                if (type.equals("1")) {
                    tflStyle.setAdapter(new TagAdapter<LableListBean>(bean.data) {
                        @Override
                        public View getView(FlowLayout parent, int position, LableListBean lableListBean) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_check_lable, null);
                            tv.setText(lableListBean.getName());
                            return tv;
                        }
                    });
                }
                if (type.equals("2")) {
                    tflLike.setAdapter(new TagAdapter<LableListBean>(bean.data) {
                        @Override
                        public View getView(FlowLayout parent, int position, LableListBean lableListBean) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_check_lable, null);
                            tv.setText(lableListBean.getName());
                            return tv;
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Defaults to "1", the male code, which is what is sent if the radio group is never touched.
     */
    private String gender = "1";
    /**
     * Both lists are refilled with label ids on each submit and joined with commas for the
     * request.
     */
    ArrayList<String> selectLikeList = new ArrayList<>();
    ArrayList<String> selectStyleList = new ArrayList<>();


    /**
     * The checks run in order and the first one that fails shows a toast and returns: avatar, text
     * fields, city, range, WeChat id, signature, then both tag groups. Stature is never checked,
     * so it may be sent empty. The nickname needs at least two characters, so "A" is rejected and
     * "Ab" passes.
     */
    private void submit() {
        if (selectList.size() == 0) {
            ToastUtils.show("请上传头像");
            return;
        }
        String nickname = StringUtils.getEtText(etNickname);
        String age = StringUtils.getEtText(etAge);
        String height = StringUtils.getEtText(etHeight);
        String weight = StringUtils.getEtText(etWeight);
        String stature = StringUtils.getEtText(etStature);
        // City and range come from text views that only the picker fills, not from edit fields, so
        // they stay empty until something is picked.
        String city = tvCity.getText().toString().trim();
        String range = tvRange.getText().toString().trim();
        String content = StringUtils.getEtText(etContent);
        String wechat = StringUtils.getEtText(etWechat);
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show("请填写昵称");
            return;
        }
        if (nickname.length() < 2) {
            ToastUtils.show("昵称必须大于两个字哦");
            return;
        }
        if (TextUtils.isEmpty(age)) {
            ToastUtils.show("请填写年龄");
            return;
        }
        if (TextUtils.isEmpty(height)) {
            ToastUtils.show("请填写身高");
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            ToastUtils.show("请填写体重");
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
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请填写签名");
            return;
        }
        if (tflStyle.getSelectedList().size() == 0) {
            ToastUtils.show("请选择风格标签");
            return;
        }
        if (tflLike.getSelectedList().size() == 0) {
            ToastUtils.show("请选择兴趣标签");
            return;
        }

        // a repeated submit must not append the ids a second time
        selectStyleList.clear();
        selectLikeList.clear();

        // getSelectedList returns adapter positions, not labels; each position is turned back into
        // its LableListBean to get the id the server expects.
        Set<Integer> stylePositions = tflStyle.getSelectedList();
        for (Integer position : stylePositions) {
            LableListBean label = (LableListBean) tflStyle.getAdapter().getItem(position);
            selectStyleList.add(label.getId());
        }


        Set<Integer> likePositions = tflLike.getSelectedList();
        for (Integer position : likePositions) {
            LableListBean label = (LableListBean) tflLike.getAdapter().getItem(position);
            selectLikeList.add(label.getId());
        }

        // If the picker cropped the image, the cropped file is uploaded; otherwise the original
        // file is.
        LocalMedia localMedia = selectList.get(0);
        File uploadFile;
        if (localMedia.isCut()) {
            uploadFile = new File(localMedia.getCutPath());
        } else {
            uploadFile = new File(localMedia.getPath());
        }
        // For example, selected label ids "3" and "7" become "3,7".
        String styleId = TextUtils.join(",", selectStyleList);
        String likeId = TextUtils.join(",", selectLikeList);

        // The avatar is uploaded first, and the profile call runs only on success with the
        // callback's first value url. On upload failure nothing is registered.
        UploadService.uploadFile(UploadService.FileType.image, UploadService.FilePlace.PHOTO, uploadFile, new UploadCompletedCallback() {
            @Override
            public void onSuccess(final String url, String extra) {
                // The uploaded URL becomes the avatar. Every argument is a String, so the compiler
                // cannot catch a swapped order; the order must match updateUserInfo's parameters
                // exactly.
                ApiUtil.updateUserInfo(UserInfoSetting.getUserId(context), url, nickname, age,
                        gender, city, range, wechat, styleId, likeId, phone, password, invitationCode, height, weight, stature, content).enqueue(new CommonCallBack<BaseBean<Object>>() {
                    @Override
                    public void onSuccessful(BaseBean<Object> bean) {
                        ToastUtils.show("注册成功");
                        // Opens the login screen, then finish removes this registration screen
                        // from the back stack.
                        openSingleActivity(LoginActivity.class, null, true);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show("上传失败");
            }

            @Override
            public void onCompleted() {

            }
        });

    }


    /**
     * Passes the current selection to the cropper; the result comes back through onActivityResult
     * under REQUEST_HEAD.
     */
    private void selectHeadImg() {
        SelectLocaResUtils.goCropImage(activity, maxSelectNum, selectList, REQUEST_HEAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection and preview in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_HEAD:
                    // The preview uses the cropped path when there is one, matching the file that
                    // submit uploads.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        if (media.isCut()) {
                            ImageUtils.loadLocalCircleImage(context, ivHead, media.getCutPath());
                        } else {
                            ImageUtils.loadLocalCircleImage(context, ivHead, media.getPath());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Created in init and reused by every gender change.
     */
    private NoteDialogPopup sexPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity's views;
        // those fields are null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * On the first call, builds the picker with five hot cities and no preset located city; every
     * later call only shows the existing instance.
     */
    private void goLocation() {
        if (cityPicker == null) {
            List<HotCity> hotCities = new ArrayList<>();
            hotCities.add(new HotCity("北京", "北京", "101010100"));
            hotCities.add(new HotCity("上海", "上海", "101020100"));
            hotCities.add(new HotCity("广州", "广东", "101280101"));
            hotCities.add(new HotCity("深圳", "广东", "101280601"));
            hotCities.add(new HotCity("杭州", "浙江", "101210101"));
            cityPicker = CityPicker.from((FragmentActivity) activity)
                    .enableAnimation(true)
                    .setLocatedCity(null)
                    .setHotCities(hotCities)
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City city) {
                            if (isCity) {
                                tvCity.setText(city.getName());
                                isCity = false;
                            }
                            if (isRange) {
                                tvRange.setText(city.getName());
                                isRange = false;
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Nothing was picked: the next pick goes only to the row that opens it.
                            isCity = false;
                            isRange = false;
                        }

                        @Override
                        public void onLocate() {
                            // Asks SingleLocationUtil for a position and reports it to the picker
                            // as the located city, together with its province and city code.
                            SingleLocationUtil.getLocation(context, aMapLocation -> {
                                // drop the trailing "市" from the located city name
                                String fullCity = aMapLocation.getCity();
                                // For example, "杭州市" becomes "杭州". An empty city name would make
                                // substring throw.
                                String city = fullCity.substring(0, fullCity.length() - 1);
                                cityPicker.locateComplete(new LocatedCity(city, aMapLocation.getProvince(), aMapLocation.getCityCode()), LocateState.SUCCESS);
                            });
                        }
                    });
        }
        // Runs on every call, whether the picker was just built or reused.
        cityPicker.show();
    }

}
