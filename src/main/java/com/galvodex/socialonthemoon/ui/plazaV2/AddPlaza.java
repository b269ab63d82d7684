/*
 * Activity screen that builds and publishes a date invitation. The user fills it in through bottom
 * picker dialogs: a three-level city/area picker fed from a bundled province JSON, then theme,
 * target gender and tag, date time, length and who pays. The user also writes content and may pick
 * up to nine images. Picker callbacks write both the visible label text views and fields such as
 * themeId, dateGenderId, allowJoinGender, selectCity and selectArea, which submit later reads.
 * submit validates the labels, fills an ActBaseVoV2 and uploads each image; once every upload has
 * reported completion it joins the returned URLs and posts through submitPlaza, or posts directly
 * when there are no images. init must call initCityJson before initOptionPicker, because the city
 * picker receives its lists when it is built.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
 * 发布广场活动 2.0
 */

public class AddPlaza extends TitleBarActivity {

    @BindView(R.id.plz_theme_text)
    TextView themeText;
    /**
     * Index of the chosen entry in optionsThemeItems, set by the theme picker callback and sent as
     * the theme id; it stays 0 until the picker is confirmed.
     */
    private int themeId;
    @BindView(R.id.plz_data_gender_text)
    TextView dataGenderText;
    @BindView(R.id.plz_data_time_text)
    TextView dataTimeText;
    @BindView(R.id.plz_data_length_text)
    TextView dataLengthText;
    @BindView(R.id.plz_data_cost_text)
    TextView dataCostText;
    @BindView(R.id.plz_content)
    EditText contentText;

    @BindView(R.id.plz_theme)
    RelativeLayout themeBtn;
    @BindView(R.id.plz_data_gender)
    RelativeLayout dataGenderBtn;
    @BindView(R.id.plz_data_length)
    RelativeLayout dataLengthBtn;
    @BindView(R.id.plz_data_cost)
    RelativeLayout dataCostBtn;

    @BindView(R.id.plz_city_text)
    TextView cityText;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.sv_root)
    ScrollView scrollView;

    /**
     * Restricts the gallery opened by onAddPicClickListener to images.
     */
    private int chooseMode = PictureMimeType.ofImage();

    /**
     * Upper bound shared by the grid adapter, which stops offering the add cell at this count, and
     * by the gallery's maxSelectNum.
     */
    private int maxSelectNum = 9;

    /**
     * Current selection shown by the adapter and uploaded by submit; onActivityResult replaces the
     * whole list object, so the adapter must be handed the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    private TimePickerView pvTime;
    /**
     * Initial date shown by pvTime, read once when the time picker is built.
     */
    Calendar selectedDate = Calendar.getInstance();

    private OptionsPickerView pvThemeOptions;//约会主题
    private OptionsPickerView pvDateGenderOptions;//约会对象
    private OptionsPickerView pvDataLengOptions;//约会时长
    private OptionsPickerView pvCostOptions;//消费方式
    private OptionsPickerView pvDateTimeOptions;//约会时间
    private ArrayList<String> optionsThemeItems = new ArrayList<>();
    /**
     * Sent to the server as "1", "2" or "3", derived from the first column of the gender picker
     * (index plus one); it stays "1" if that picker is never confirmed.
     */
    private String allowJoinGender = "1";//报名人身别
    private ArrayList<String> optionsDateGender1Items = new ArrayList<>();//约会对象男女
    /**
     * Second-column lists of the gender picker, index-aligned with optionsDateGender1Items so
     * entry i holds the tags for first-column choice i.
     */
    private ArrayList<ArrayList<String>> optionsDateGender2Items = new ArrayList<>();//约会对象标签
    private ArrayList<String> optionsDataLengItems = new ArrayList<>();//约会时长
    private ArrayList<String> optionsCostItems = new ArrayList<>();//消费方式
    /**
     * Position 2 ("具体时间") is special: the time-option callback opens the calendar picker for it
     * instead of showing the text.
     */
    private ArrayList<String> optionsDateTimeItems = new ArrayList() {{
        add("商议决定");
        add("说走就走");
        add("具体时间");
    }};//约会时间
    /**
     * Number of upload callbacks that have reported onCompleted for the current submit; compared
     * with selectList.size() to detect that every upload has finished, then reset to 0.
     */
    private int completedCount;
    /**
     * URLs returned by successful uploads, appended in the order onSuccess fires; cleared after
     * each batch finishes.
     */
    private List<String> urlList;
    /**
     * Flattened id of the target tag, computed as first index * 5 + second index; for example
     * female (1) with "萌妹子" (1) gives 6, and "男女不限" (2, 0) gives 10.
     */
    private int dateGenderId;

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_add_plaza2;
    }

    @Override
    protected String getActivityTitle() {
        return "约会邀请";
    }


    @Override
    protected void init() {
        // The picker lists must be filled before pickers are built, so city data is parsed first
        // and initOptionPicker then hands it to cityOptions.
        super.init();

        initCityJson();

        initOptionPicker();
        showRightButton();
        // The right title button acts as the publish button and is enabled from the start, so
        // posting without images is allowed.
        tvRight.setEnabled(true);
        // Four-column grid for the selected-image thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager
                .VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter calls onAddPicClickListener when its add cell is tapped, which opens the
        // gallery.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a click while the selection is empty, since
                // selectList.get(position) would otherwise throw.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Converts the media's mime string into one of the PictureConfig type
                    // constants so the matching previewer is chosen.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(AddPlaza.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(AddPlaza.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(AddPlaza.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // Upload bookkeeping starts empty; submit relies on both being at zero when a new batch
        // begins.
        urlList = new ArrayList<>();
        completedCount = 0;

        //提交
        tvRight.setOnClickListener(view -> submit());
    }

    /**
     * 城市选择器数据
     */
    private List<CityJsonBean> city1Items = new ArrayList<>();
    /**
     * City names per province; index i matches province i in city1Items, so the picker's first and
     * second positions index straight into it.
     */
    private ArrayList<ArrayList<String>> city2Items = new ArrayList<>();
    /**
     * Area names per city per province, aligned with city2Items so positions (i, j, k) pick one
     * area.
     */
    private ArrayList<ArrayList<ArrayList<String>>> city3Items = new ArrayList<>();
    OptionsPickerView cityOptions;

    /**
     * For each parsed province, collects the names of its cities and copies each city's area list
     * into a new list, then appends both to the picker lists. A failed parse leaves city1Items
     * empty and all three lists stay empty.
     */
    private void initCityJson() {
        // 解析数据
        city1Items = parseData(GetJsonDataUtil.getJson(this, "province.json"));

        for (int i = 0; i < city1Items.size(); i++) {
            ArrayList<String> city2 = new ArrayList<>();
            ArrayList<ArrayList<String>> city3 = new ArrayList<>();
            for (int j = 0; j < city1Items.get(i).getCityList().size(); j++) {
                city2.add(city1Items.get(i).getCityList().get(j).getName());
                ArrayList<String> city3s = new ArrayList<>();
                city3s.addAll(city1Items.get(i).getCityList().get(j).getArea());
                city3.add(city3s);
            }

            city2Items.add(city2);
            city3Items.add(city3);
        }
    }

    /**
     * Parses a JSON array text, mapping each element to a CityJsonBean with Gson; on any parse
     * exception it prints the stack trace and returns the beans parsed so far, possibly none.
     */
    public ArrayList parseData(String result) {
        ArrayList detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    private void initOptionPicker() {
        //选择城市
        cityOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = city2Items.size() > 0 && city2Items.get(options1).size() > 0 ? city2Items.get(options1).get(options2) : "";
                // Same guard for the third level; the label then shows city and area joined with
                // no separator.
                String area = city2Items.size() > 0 && city3Items.get(options1).size() > 0 && city3Items.get(options1).get(options2).size() > 0 ? city3Items.get(options1).get(options2).get(options3) : "";
                // These two fields are what submit sends as city and area; submit checks the label
                // text, not these fields.
                selectCity = city;
                selectArea = area;
                String showText = city + area;
                cityText.setText(showText);
            }
        })

                .setTitleText("约会地点")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();


        // Three linked levels: choosing a province swaps the city column, choosing a city swaps
        // the area column.
        cityOptions.setPicker(city1Items, city2Items, city3Items);

        optionsThemeItems.add("你决定");
        optionsThemeItems.add("K歌");
        optionsThemeItems.add("约饭");
        optionsThemeItems.add("游乐园");
        optionsThemeItems.add("看电影");
        optionsThemeItems.add("蹦迪");
        optionsThemeItems.add("旅游");
        optionsThemeItems.add("健身");
        optionsThemeItems.add("自驾游");
        optionsThemeItems.add("吃鸡");
        optionsThemeItems.add("王者荣耀");
        //选择主题
        pvThemeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = optionsThemeItems.get(options1);
                themeText.setText(tx);
                // Only the index is kept here; submit reads the theme text back from themeText.
                themeId = options1;
            }
        })
                .setTitleText("选择约会主题")
                .setContentTextSize(20)
                .setSelectOptions(0) //默认选中项
                .setCancelColor(Color.DKGRAY)
                .setSubmitColor(Color.BLACK)
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .setOutSideColor(0x33000000) //设置外部遮罩颜色
                .build();

        pvThemeOptions.setPicker(optionsThemeItems);//一级选择器


        optionsDateGender1Items.add("男");
        optionsDateGender1Items.add("女");
        optionsDateGender1Items.add("男女不限制");

        ArrayList<String> male = new ArrayList<String>() {{
            add("土豪男");
            add("高帅富");
            add("暖大叔");
            add("阳光型男");
            add("小鲜肉");
        }};

        ArrayList<String> female = new ArrayList<String>() {{
            add("白富美");
            add("萌妹子");
            add("文艺女青年");
            add("霸气女王");
            add("傻白甜");
        }};
        ArrayList<String> all = new ArrayList<String>() {{
            add("男女不限");
        }};
        optionsDateGender2Items.add(male);
        optionsDateGender2Items.add(female);
        optionsDateGender2Items.add(all);


        //选择约会对象
        pvDateGenderOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = optionsDateGender2Items.get(options1).get(option2);
                // Index 0, 1 or 2 becomes "1", "2" or "3"; for example "男女不限制" (index 2) gives
                // "3".
                allowJoinGender = options1 + 1 + "";
                // The label shows the second-column tag, not the gender, and submit sends this
                // label as dateGender.
                dataGenderText.setText(tx);
                // The stride 5 matches the five tags in the male and female lists, giving each tag
                // a distinct number.
                dateGenderId = options1 * 5 + option2;
            }
        })
                .setTitleText("选择约会对象")
                .setContentTextSize(20)
                .setSelectOptions(0) //默认选中项
                .setCancelColor(Color.DKGRAY)
                .setSubmitColor(Color.BLACK)
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .setOutSideColor(0x33000000) //设置外部遮罩颜色
                .build();

        // Two-level linked picker: the second column shows optionsDateGender2Items at the first
        // column's index.
        pvDateGenderOptions.setPicker(optionsDateGender1Items, optionsDateGender2Items);//二级选择器

        //选择约会时长
        optionsDataLengItems.add("当天");
        optionsDataLengItems.add("一两天");
        optionsDataLengItems.add("三五天");
        optionsDataLengItems.add("十天半个月");
        optionsDataLengItems.add("一个月以上");
        optionsDataLengItems.add("一年");
        pvDataLengOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String lengh = optionsDataLengItems.get(options1);

                dataLengthText.setText(lengh);
            }
        })
                .setTitleText("选择约会时长")
                .setContentTextSize(20)
                .setSelectOptions(0) //默认选中项
                .setCancelColor(Color.DKGRAY)
                .setSubmitColor(Color.BLACK)
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .setOutSideColor(0x33000000) //设置外部遮罩颜色
                .build();

        pvDataLengOptions.setPicker(optionsDataLengItems);//一级选择器

        //消费选择
        optionsCostItems.add("我买单");
        optionsCostItems.add("AA");
        optionsCostItems.add("报名人买单");
        pvCostOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String cost = optionsCostItems.get(options1);

                dataCostText.setText(cost);

            }
        })
                .setTitleText("选择谁来买单")
                .setContentTextSize(20)
                .setSelectOptions(0) //默认选中项
                .setCancelColor(Color.DKGRAY)
                .setSubmitColor(Color.BLACK)
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .setOutSideColor(0x33000000) //设置外部遮罩颜色
                .build();

        pvCostOptions.setPicker(optionsCostItems);//一级选择器

        //选择约会时间
        pvDateTimeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String dateTime = optionsDateTimeItems.get(options1);

                // Positions 0 and 1 write their text directly; position 2 leaves the label
                // unchanged and lets pvTime's callback write a formatted date.
                if (options1 != 2) {
                    dataTimeText.setText(dateTime);
                } else {
                    // Closes the options dialog at once so the calendar dialog is not shown on top
                    // of it.
                    pvDateTimeOptions.dismissImmediately();
                    pvTime.show();
                }
            }
        })
                .setTitleText("选择约会时间")
                .setContentTextSize(20)
                .setSelectOptions(0) //默认选中项
                .setCancelColor(Color.DKGRAY)
                .setSubmitColor(Color.BLACK)
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .setOutSideColor(0x33000000) //设置外部遮罩颜色
                .build();

        pvDateTimeOptions.setPicker(optionsDateTimeItems);//一级选择器


        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, Calendar.DECEMBER, 30);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTime(date);
                dataTimeText.setText(time);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .build();

        // Restyles the time-picker dialog as a full-width sheet anchored to the bottom, with a
        // slide animation and a light dim behind it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 获取选择的日期，并转换字符串
     */
    private String getTime(Date date) {
        // Formats as four-digit year, two-digit month and two-digit day joined with Chinese unit
        // characters; this string is what submit sends as the start time.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return timeFormat.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the previous selection in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // Re-enables the publish button after a non-empty selection.
                    if (selectList != null && selectList.size() > 0) {
                        tvRight.setEnabled(true);
                    }
                    // The adapter still references the old list object, so it is given the new one
                    // before redrawing.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

    }


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the multi-select gallery with camera entry, preview and no crop or
            // compression, preselecting the current images; the result arrives in onActivityResult
            // under CHOOSE_REQUEST.
            PictureSelector.create(AddPlaza.this)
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

    /**
     * Set only by the city picker callback and null until then; copied into the request by submit.
     */
    private String selectArea;
    private String selectCity;

    /**
     * Checks each label in screen order and stops at the first that is empty or still shows the
     * placeholder "请选择", toasting which field to fill in. After all pass it builds the request and
     * either uploads images first or posts at once.
     */
    private void submit() {
        String area = cityText.getText().toString().trim();
        if (TextUtils.isEmpty(area) || "请选择".equals(area)) {
            ToastUtils.show("请选择约会城市");
            return;
        }

        String theme = themeText.getText().toString().trim();
        if (TextUtils.isEmpty(theme) || "请选择".equals(theme)) {
            ToastUtils.show("请选择约会主题");
            return;
        }
        String gender = dataGenderText.getText().toString().trim();
        if (TextUtils.isEmpty(gender) || "请选择".equals(gender)) {
            ToastUtils.show("请选择约会对象");
            return;
        }
        String time = dataTimeText.getText().toString().trim();
        if (TextUtils.isEmpty(time) || "请选择".equals(time)) {
            ToastUtils.show("请选择约会时间");
            return;
        }
        String length = dataLengthText.getText().toString().trim();
        if (TextUtils.isEmpty(length) || "请选择".equals(length)) {
            ToastUtils.show("请选择约会时长");
            return;
        }
        String cost = dataCostText.getText().toString().trim();
        if (TextUtils.isEmpty(cost) || "请选择".equals(cost)) {
            ToastUtils.show("请选择谁来买单");
            return;
        }


        String content = contentText.getText().toString().trim();
        if (TextUtils.isEmpty(content) || "请选择".equals(content)) {
            ToastUtils.show("请简单的说明一下约会内容哦");
            return;
        }


        // The progress dialog is closed either by submitPlaza's onComplete or by the upload
        // failure branch below.
        showDialog("正在发布，请稍后...");
        ActBaseVoV2 actBaseVo = new ActBaseVoV2();
        actBaseVo.setActTheme(theme);
        actBaseVo.setActThemeId(themeId);
        actBaseVo.setArea(selectArea);
        actBaseVo.setCity(selectCity);
        actBaseVo.setUserId(UserInfoSetting.getUserId(context));
        actBaseVo.setContent(contentText.getText().toString().trim());
        actBaseVo.setCost(cost);
        actBaseVo.setDateGender(gender);
        actBaseVo.setDateGenderId(dateGenderId);
        actBaseVo.setDateLength(length);
        actBaseVo.setDateStartTime(time);
        // File type, type and reward flag are fixed values for this screen.
        actBaseVo.setFileType(1);
        actBaseVo.setType(1);
        actBaseVo.setAllowJoinGender(allowJoinGender);
        actBaseVo.setIsReward(0);//非打赏

        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);

                // Each image is uploaded separately; the shared counters, not the loop, decide
                // when the whole batch is done.
                UploadService.uploadFile(UploadService.FileType.image, UploadService.FilePlace.PHOTO, new File(localMedia.getPath()), new UploadCompletedCallback() {
                    @Override
                    public void onSuccess(String url, String key) {
                        urlList.add(url);
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }

                    @Override
                    public void onCompleted() {
                        completedCount++;
                        Logger.d(completedCount + " --- " + selectList.size() + " --" + urlList.size());
                        // Acts only when the last callback arrives. For example with three images
                        // where one fails, completedCount reaches 3 but urlList holds 2, so the
                        // user sees "上传失败" and nothing is posted.
                        if (completedCount == selectList.size()) {
                            if (completedCount == urlList.size()) {
                                // Only when every upload returned a URL are they joined with
                                // commas into one field and the post sent.
                                String url = TextUtils.join(",", urlList);
                                actBaseVo.setFileUrl(url);
                                submitPlaza(actBaseVo);
                            } else {
                                ToastUtils.show("上传失败");
                                hideDialog();
                            }
                            // Resets both counters so the next submit starts a fresh batch.
                            completedCount = 0;
                            urlList.clear();
                        }
                    }
                });
            }
        } else {
            // No images selected, so the post goes out without a file URL.
            submitPlaza(actBaseVo);
        }
    }


    //提交
    private void submitPlaza(ActBaseVoV2 act) {
        // Sends the request asynchronously; onComplete closes the progress dialog.
        ApiUtil.insertBaseV2(act).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> body) {

                ToastUtils.show("发布成功");
                // Tells listeners on the default bus to reload the plaza list before this screen
                // closes.
                EventBus.getDefault().post(new MessageEvent("REFRESH_PLAZA_LIST"));
                finish();
            }

            @Override
            public void onComplete() {
                hideDialog();
            }
        });
    }

    /**
     * Each row on the form opens its matching picker; the pickers are all built in
     * initOptionPicker during init.
     */
    @OnClick({R.id.plz_theme, R.id.plz_data_gender, R.id.plz_data_time, R.id.plz_data_length, R.id.plz_data_cost, R.id.plz_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.plz_theme:
                pvThemeOptions.show();
                break;
            case R.id.plz_data_gender:
                pvDateGenderOptions.show();
                break;
            case R.id.plz_data_time:
                pvDateTimeOptions.show();
                break;

            case R.id.plz_data_length:
                pvDataLengOptions.show();
                break;
            case R.id.plz_data_cost:
                pvCostOptions.show();
                break;
            case R.id.plz_city:
                cityOptions.show();
                break;
            default:
                break;
        }
    }
}
