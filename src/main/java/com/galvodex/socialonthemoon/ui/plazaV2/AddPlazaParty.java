/*
 * Builds the screen for publishing a party invitation to the plaza. The user picks a city and
 * area, a theme, a start hour and who pays, writes a description, may attach up to nine images,
 * and chooses whether sign-up costs a fee and whether a reward is offered. init wires the pickers,
 * the image grid and two radio groups, which record costType and rewardType, and the right
 * title-bar button calls submit. submit checks the picker labels, fills an ActBaseVoV2, uploads
 * every selected image, joins the returned URLs into fileUrl and hands the object to submitPlaza,
 * which sends it and closes the screen on success.
 */
package com.galvodex.socialonthemoon.ui.plazaV2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.bean.ActBaseVoV2;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.CityJsonBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.http.UploadCompletedCallback;
import com.galvodex.socialonthemoon.http.UploadService;
import com.galvodex.socialonthemoon.picture_selector.FullyGridLayoutManager;
import com.galvodex.socialonthemoon.picture_selector.GridImageAdapter;
import com.galvodex.socialonthemoon.utils.GetJsonDataUtil;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * State is shared through fields: picker callbacks write the labels plus selectCity, selectArea
 * and themeId, and submit reads them back, so submit relies on the pickers having been confirmed.
 */
public class AddPlazaParty extends TitleBarActivity {

    @BindView(R.id.plz_city_text)
    TextView cityText;
    @BindView(R.id.plz_content)
    EditText contentText;
    @BindView(R.id.plz_data_cost_text)
    TextView dataCostText;
    @BindView(R.id.plz_data_time_text)
    TextView dataTimeText;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.plz_theme_text)
    TextView themeText;
    //地点选择器
    OptionsPickerView cityOptions;
    /**
     * Passed to openGallery, so the gallery offers images only.
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * The same limit caps both the adapter's grid and the gallery selection.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter adapter;
    /**
     * Replaced by a new list in onActivityResult, which is why the adapter is handed the list
     * again there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.plz_theme)
    RelativeLayout themeBtn;
    @BindView(R.id.plz_data_cost)
    RelativeLayout dataCostBtn;
    @BindView(R.id.rg_istoll)
    RadioGroup istoll;
    @BindView(R.id.rg_reward_istoll)
    RadioGroup rewardIstoll;
    @BindView(R.id.et_pirce)
    EditText edPrice;
    @BindView(R.id.et_reward_pirce)
    EditText edRewardPrice;


    /**
     * Created with the instance, so the time picker opens on the moment the activity was built.
     */
    Calendar selectedDate = Calendar.getInstance();
    private TimePickerView pvTime;
    private OptionsPickerView pvThemeOptions;
    private OptionsPickerView pvCostOptions;

    /**
     * The position of an entry in these lists is the index the picker callback receives as
     * options1.
     */
    private ArrayList<String> optionsThemeItems = new ArrayList<>();
    private ArrayList<String> optionsCostItems = new ArrayList<>();
    //三级
    private List<CityJsonBean> city1Items = new ArrayList<>();
    /**
     * Parallel to city1Items: city2Items[i] holds the city names of province i, and
     * city3Items[i][c] holds the area names of city c in that province.
     */
    private ArrayList<ArrayList<String>> city2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> city3Items = new ArrayList<>();
    /**
     * Position of the chosen theme in optionsThemeItems, from 0 to 3.
     */
    private int themeId;
    /**
     * "1" means free and "2" means charged; both start at "1", so until a radio listener fires,
     * submit sends no fee and no reward.
     */
    private String rewardType = "1";
    private String costType = "1";
    /**
     * selectArea and selectCity stay null until the city picker is first confirmed, and become
     * empty strings when the chosen level has no entries.
     */
    private String selectArea;
    private String selectCity;
    /**
     * Counts finished uploads for the current submit; it is reset to 0 together with urlList after
     * each batch so a second attempt starts fresh.
     */
    private int completedCount;
    private List<String> urlList;


    @Override
    protected String getActivityTitle() {
        return "邀请派对";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_add_plaza_party;
    }

    @Override
    protected void init() {
        super.init();
        // The city lists must be filled before initOptionPicker hands them to cityOptions,
        // otherwise the picker would show no entries.
        initCityJson();
        initOptionPicker();
        //右侧按钮
        showRightButton();
        // Enabled from the start, so an invitation can be posted without images; onActivityResult
        // only enables it again.
        tvRight.setEnabled(true);
        //选择的的区域
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Four columns of thumbnails.
        recyclerView.setLayoutManager(manager);
        // The adapter holds the same list object as selectList until onActivityResult swaps in a
        // new one.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the lookup when nothing has been selected.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mimeType = media.getPictureType();
                    // The picture type is mapped through PictureMimeType.pictureToVideo, and the
                    // result picks either an image preview of the whole list starting at the
                    // tapped position, or a player for the single video or audio path.
                    switch (PictureMimeType.pictureToVideo(mimeType)) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(AddPlazaParty.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(AddPlazaParty.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(AddPlazaParty.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // Choosing the reward option makes the amount field editable and focuses it. Choosing free
        // clears the text and blocks editing, so an amount typed earlier is not kept. rewardType
        // follows the choice.
        rewardIstoll.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_reward_toll:
                    edRewardPrice.setFocusable(true);
                    edRewardPrice.setCursorVisible(true);
                    edRewardPrice.setFocusableInTouchMode(true);
                    edRewardPrice.requestFocus();
                    edRewardPrice.setHint("请输入奖励金额(月芽币)");
                    rewardType = "2";
                    break;
                case R.id.rb_reward_free:
                    edRewardPrice.setText("");
                    edRewardPrice.setHint("");
                    edRewardPrice.setCursorVisible(false);
                    edRewardPrice.setFocusable(false);
                    edRewardPrice.setFocusableInTouchMode(false);
                    rewardType = "1";
                    break;
            }
        });

        // Same pattern as the reward group, for the sign-up fee and costType.
        istoll.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_toll:
                    edPrice.setFocusable(true);
                    edPrice.setCursorVisible(true);
                    edPrice.setFocusableInTouchMode(true);
                    edPrice.requestFocus();
                    edPrice.setHint("请输入报名金额(月芽币)");
                    costType = "2";
                    break;
                case R.id.rb_free:
                    edPrice.setText("");
                    edPrice.setHint("");
                    edPrice.setCursorVisible(false);
                    edPrice.setFocusable(false);
                    edPrice.setFocusableInTouchMode(false);
                    costType = "1";
                    break;
            }
        });
        // Created once and reused across submits; the upload callback clears it after each batch.
        urlList = new ArrayList<>();
        completedCount=0;
        tvRight.setOnClickListener(v -> {
            //提交邀约
            submit();

        });
    }

    /**
     * Example: if province 0 lists cities A and B, and A has areas x and y, then city2Items[0] is
     * [A, B] and city3Items[0][0] is [x, y]. This keeps all three levels aligned by index.
     */
    private void initCityJson() {
        //获取json文件中的数据
        String city1Json = GetJsonDataUtil.getJson(this, "province.json");
        // parseData returns an empty or partial list when the JSON cannot be read, so the loop
        // below simply covers fewer provinces.
        city1Items= parseData(city1Json);
        for (int i = 0; i < city1Items.size(); i++) { //遍历第一级
            ArrayList<String> city2ItemsChild = new ArrayList<>(); //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> city3ItemsChild = new ArrayList<>(); //该城市的所有地区列表
            for (int c = 0; c < city1Items.get(i).getCityList().size(); c++) { //遍历该省份的所有城市
                city2ItemsChild.add(city1Items.get(i).getCityList().get(c).getName());
                ArrayList<String> areaList = new ArrayList<>();
                //添加地区
                areaList.addAll(city1Items.get(i).getCityList().get(c).getArea());
                city3ItemsChild.add(areaList);
            }
            city2Items.add(city2ItemsChild);
            city3Items.add(city3ItemsChild);
        }
    }

    /**
     * Turns each element of the JSON array into a CityJsonBean with Gson. Any exception stops the
     * loop and returns the beans parsed up to that point, so a bad element truncates the list
     * rather than failing the screen.
     */
    public ArrayList parseData(String city1Json) {
        ArrayList items = new ArrayList();
        try {
            JSONArray data = new JSONArray(city1Json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject yields null for an element that is not an object; the resulting
                // exception is caught below.
                CityJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityJsonBean.class);
                items.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    private void initOptionPicker() {
        //条件选择器初始化
        cityOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = "", area = "";
                // The picker reports three indexes. Example: 2, 0, 1 reads the city from
                // city2Items[2][0] and the area from city3Items[2][0][1]; a level with no entries
                // gives an empty string.
                if (city2Items.size() > 0
                        && city2Items.get(options1).size() > 0) {

                    city = city2Items.get(options1).get(options2);
                } else {
                    city = "";
                }
                // city2Items and city3Items always have the same length, so checking one list's
                // size guards indexing into the other.
                if (city2Items.size() > 0
                        && city3Items.get(options1).size() > 0
                        && city3Items.get(options1).get(options2).size() > 0) {

                    area = city3Items.get(options1).get(options2).get(options3);
                } else {
                    area = "";
                }
                // Kept for submit, which sends city and area as separate fields.
                selectCity = city;
                selectArea = area;
                //界面反馈
                String addressTxt = city + area;
                // The label joins city and area with no separator; submit only checks that this
                // label is set.
                cityText.setText(addressTxt);
            }
        }).setTitleText("约会地点")

                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The three lists are linked by index as built in initCityJson.
        cityOptions.setPicker(city1Items, city2Items, city3Items);

        // Insertion order defines the theme ids: K歌 is 0 and 自驾游 is 3.
        optionsThemeItems.add("K歌");
        optionsThemeItems.add("饭局");
        optionsThemeItems.add("轰趴");
        optionsThemeItems.add("自驾游");


        pvThemeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Shows the chosen theme; its index is the theme id.
                String tx = optionsThemeItems.get(options1);
                themeText.setText(tx);
                // The index, not the text, becomes the theme id sent with the invitation.
                themeId = options1;
            }
        }).setTitleText("选择约会主题")
                .setContentTextSize(20)
                .setSelectOptions(0)//默认选中项
                .setCancelColor(Color.DKGRAY)
                .setSubmitColor(Color.BLACK)
                .isRestoreItem(false)
                .setOutSideColor(0x33000000)
                .build();
        pvThemeOptions.setPicker(optionsThemeItems);

        // The label text itself is what submit sends as the cost.
        optionsCostItems.add("男A女免");
        optionsCostItems.add("所有人AA");
        optionsCostItems.add("报名人AA");


        pvCostOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = optionsCostItems.get(options1);
                dataCostText.setText(tx);

            }
        }).setTitleText("选择谁来买单")
                .setContentTextSize(20)
                .setSelectOptions(0)//默认选中项
                .setCancelColor(Color.DKGRAY)
                .setSubmitColor(Color.BLACK)
                .isRestoreItem(false)
                .setOutSideColor(0x33000000)
                .build();
        pvCostOptions.setPicker(optionsCostItems);


        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // startDate is the current time, so past dates cannot be chosen; the latest selectable day
        // is set here.
        endDate.set(2099, Calendar.DECEMBER, 30);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                dataTimeText.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })

                .setType(new boolean[]{true, true, true, true, false, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。

                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .build();

        // The picker is built as a dialog, and the null checks keep setup safe if no dialog or
        // window exists. The container is stretched full width and pinned to the bottom edge.
        Dialog mTimeDialog = pvTime.getDialog();
        if (mTimeDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mTimeDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A light dim keeps the form behind the dialog visible.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * The pattern matches the picker's fields, which enable year, month, day and hour only. Values
     * are zero-padded, so hour 9 is written as "09点". The result is both the label and the start
     * time sent by submit.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH点");
        return format.format(date);
    }


    /**
     * The gallery opens with selectList preselected, so reopening it edits the current choice
     * rather than adding to it. The result replaces selectList in onActivityResult.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AddPlazaParty.this)
                    .openGallery(chooseMode)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(false)
                    .glideOverride(160, 160)

                    .isGif(false)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picture selector is handled; a cancel leaves the
        // previous selection untouched.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            Log.i("图片-----》", media.getPath());
                        }
                        if (selectList != null && selectList.size() > 0) {
                            tvRight.setEnabled(true);
                        }
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }


    //提交邀约
    private void submit() {
        //地点
        String addressTxt = cityText.getText().toString().trim();
        // Checks run in the order city, theme, time, cost and content. Each one rejects an empty
        // label or the placeholder "请选择", and the first failure shows a toast and returns before
        // any progress dialog appears.
        if (TextUtils.isEmpty(addressTxt) || "请选择".equals(addressTxt)) {
            ToastUtils.show("请选择约会城市");
            return;
        }
        //约会主题
        String theme = themeText.getText().toString().trim();
        if (TextUtils.isEmpty(theme) || "请选择".equals(theme)) {
            ToastUtils.show("请选择约会主题");
            return;
        }
        //时间

        String takeTimeTxt = dataTimeText.getText().toString().trim();
        if (TextUtils.isEmpty(takeTimeTxt) || "请选择".equals(takeTimeTxt)) {
            ToastUtils.show("请选择约会时间");
            return;
        }

        //选择谁买单
        String txtDataCost = dataCostText.getText().toString().trim();
        if (TextUtils.isEmpty(txtDataCost) || "请选择".equals(txtDataCost)) {
            ToastUtils.show("请选择谁来买单");
            return;
        }

        //内容
        String content = contentText.getText().toString().trim();
        if (TextUtils.isEmpty(content) || "请选择".equals(content)) {
            ToastUtils.show("请简单的说明一下约会内容哦");
            return;
        }
        // Hidden again either by submitPlaza's onComplete or by the upload-failure branch below.
        showDialog("正在发布，请稍后...");
        ActBaseVoV2 base = new ActBaseVoV2();
        base.setActTheme(theme);
        base.setActThemeId(themeId);
        base.setArea(selectArea);
        base.setCity(selectCity);
        base.setUserId(UserInfoSetting.getUserId(context));
        base.setContent(contentText.getText().toString().trim());
        base.setCost(txtDataCost);
        base.setDateStartTime(takeTimeTxt);
        // Starts at 0 and becomes 1 only after every image has uploaded.
        base.setFileType(0);
        base.setType(2);
        base.setIsReward(0);
        // The entered fee is sent only when the charged option was chosen; otherwise "0" is sent.
        if(costType.equals("2")){
            base.setRegisterFee(edPrice.getText().toString().trim());
        }else {
            base.setRegisterFee("0");
        }


        // Same rule for the reward: isReward becomes 1 with the typed amount, or stays 0 with "0".
        if(rewardType.equals("2")){
            base.setIsReward(1);
            base.setRewardCost(edRewardPrice.getText().toString().trim());
        }else {
            base.setIsReward(0);
            base.setRewardCost("0");
        }
        //图片上传
        if (selectList != null && selectList.size() > 0) {
            // Starts one upload per file. URLs are added in the order their onSuccess calls
            // arrive, which sets their order in fileUrl.
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia media = selectList.get(i);
                UploadService.uploadFile(UploadService.FileType.image,
                        UploadService.FilePlace.PHOTO,
                        new File(media.getPath()), new UploadCompletedCallback() {
                            @Override
                            public void onSuccess(String url, String extra) {
                                urlList.add(url);
                            }

                            @Override
                            public void onCompleted() {
                                // The batch ends when completions reach the number of selected
                                // files. Submission goes ahead only if every file produced a URL.
                                // Example: 3 images, 3 completions and 2 URLs shows "上传失败", hides
                                // the dialog and sends nothing.
                                completedCount++;
                                Logger.d(completedCount + " --- " + selectList.size() + " --" + urlList.size());
                                if (completedCount == selectList.size()) {
                                    if (completedCount == urlList.size()) {
                                        // Example: URLs u1, u2 and u3 become "u1,u2,u3".
                                        String fileUrl = TextUtils.join(",", urlList);
                                        base.setFileType(1);
                                        base.setFileUrl(fileUrl);
                                        submitPlaza(base);
                                    } else {
                                        ToastUtils.show("上传失败");
                                        hideDialog();
                                    }
                                    // Reset after either outcome so the next submit counts from
                                    // zero.
                                    completedCount = 0;
                                    urlList.clear();
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                            }
                        }
                );
            }
        } else {
            // No images: the invitation is sent with fileType 0 and no file URL.
            submitPlaza(base);
        }
    }

    /**
     * Sends the invitation through ApiUtil.insertBaseV2. On success it shows a toast, posts a
     * MessageEvent with REFRESH_PLAZA_LIST on the default EventBus, and finishes the activity.
     * onComplete hides the progress dialog that submit opened.
     */
    private void submitPlaza(ActBaseVoV2 base) {
        ApiUtil.insertBaseV2(base).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> response) {
                ToastUtils.show("发布成功");
                EventBus.getDefault().post(new MessageEvent("REFRESH_PLAZA_LIST"));
                AddPlazaParty.this.finish();
            }

            @Override
            public void onComplete() {
                hideDialog();
            }
        });
    }

    /**
     * ButterKnife routes taps on the four rows here, and each opens its picker. The pickers are
     * built in init, so these taps depend on init having run first.
     */
    @OnClick({R.id.plz_city, R.id.plz_data_time, R.id.plz_data_cost, R.id.plz_theme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.plz_city:
                cityOptions.show();
                break;
            case R.id.plz_theme:
                pvThemeOptions.show();
                break;
            case R.id.plz_data_time:
                pvTime.show();
                break;
            case R.id.plz_data_cost:
                pvCostOptions.show();
                break;
        }
    }
}
