/*
 * Screen for writing and publishing a plaza post. The user picks images, fills in text fields, a
 * date, a time slot and a head count, chooses paid or free and picks a tag, then taps the right
 * title-bar button. init wires up the image grid, the paid/free toggle and the publish button, and
 * loads the tag list from the server. Publishing first checks every field, then uploads each
 * selected image on its own. The shared urlList and completedCount gather the results, and only
 * after the last upload reports do they feed one insertBase request holding the comma-joined URLs.
 * On success the screen posts a refresh event and closes.
 */
package com.galvodex.socialonthemoon.ui.plaza;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.LableListBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.http.UploadCompletedCallback;
import com.galvodex.socialonthemoon.http.UploadService;
import com.galvodex.socialonthemoon.picture_selector.FullyGridLayoutManager;
import com.galvodex.socialonthemoon.picture_selector.GridImageAdapter;
import com.galvodex.socialonthemoon.ui.plaza.popupwindow.SelectListPopup;
import com.galvodex.socialonthemoon.utils.DateUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleasePlazaActivity extends TitleBarActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et_pirce)
    EditText etPirce;
    @BindView(R.id.et_theme)
    EditText etTheme;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.rg_istoll)
    RadioGroup rgIstoll;
    @BindView(R.id.tfl_tag)
    TagFlowLayout tflTag;

    private SelectListPopup selectListPopup;
    /**
     * Five fixed labels offered by the tv_time popup; the chosen label becomes the time value sent
     * on publish.
     */
    private ArrayList<String> activityTime;

    /**
     * Media chosen in the picker, shared with the grid adapter; onActivityResult replaces it with
     * a new list, so the adapter must be handed the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Limits both the picker and the grid to 9 items.
     */
    private int maxSelectNum = 9;
    private int chooseMode = PictureMimeType.ofImage();
    private GridImageAdapter adapter;

    /**
     * URLs returned by successful uploads in the current publish attempt, in the order onSuccess
     * is called.
     */
    private List<String> urlList;
    /**
     * Number of onCompleted calls seen in the current attempt; compared with selectList.size() to
     * find the end of the batch.
     */
    private int completedCount;

    /**
     * "2" while the paid option is selected and "1" when free; it starts as "2", so the price
     * check applies until the free button is chosen.
     */
    private String tollType = "2";

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_add_plaza;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        super.init();
        // The right title-bar button is the publish action; its click listener below calls
        // uploadImage.
        showRightButton();
        tvRight.setEnabled(true);

        activityTime = new ArrayList<>();
        activityTime.add("上午");
        activityTime.add("下午");
        activityTime.add("晚上");
        activityTime.add("一整天");
        activityTime.add("通宵");
        // Prefills the date so its check passes by default; the date picker later overwrites this
        // text.
        tvDate.setText(DateUtils.today());

        // Four-column grid of the chosen media; the adapter's add action calls
        // onAddPicClickListener, which opens the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // Tapping an item previews it by media kind: video and audio open the external players,
        // and images open the preview at the tapped position; the size check skips an empty list.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ReleasePlazaActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ReleasePlazaActivity.this).externalPictureAudio(media.getPath());
                        break;
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(ReleasePlazaActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                        break;
                }
            }
        });

        // Per-attempt upload state; it is reset again at the end of each finished batch.
        urlList = new ArrayList<>();
        completedCount = 0;

        tvRight.setOnClickListener(view -> {
            uploadImage();
        });

        // Paid makes the price field editable and focuses it; free empties it and makes it
        // unfocusable, so a free post sends an empty price.
        rgIstoll.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_toll:
                    etPirce.setFocusable(true);
                    etPirce.setCursorVisible(true);
                    etPirce.setFocusableInTouchMode(true);
                    etPirce.requestFocus();
                    etPirce.setHint("请输入金额");
                    tollType = "2";
                    break;

                case R.id.rb_free:
                    etPirce.setText("");
                    etPirce.setHint("");
                    etPirce.setCursorVisible(false);
                    etPirce.setFocusable(false);
                    etPirce.setFocusableInTouchMode(false);
                    tollType = "1";
                    break;
            }
        });

        requestData();
    }

    /**
     * Loads the selectable tags for the current user and shows each one as an item_check_lable
     * view in the flow layout; nothing appears until the request succeeds.
     */
    private void requestData() {
        ApiUtil.getListByType(UserInfoSetting.getUserId(context), "5").enqueue(new CommonCallBack<BaseBean<List<LableListBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<LableListBean>> bean) {
                tflTag.setAdapter(new TagAdapter<LableListBean>(bean.data) {
                    @Override
                    public View getView(FlowLayout parent, int position, LableListBean lableListBean) {
                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_check_lable, null);
                        tv.setText(lableListBean.getName());
                        return tv;
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Date opens a day picker; time opens a list popup that is built once and reused, writes the
     * chosen label into tvTime and closes itself.
     */
    @OnClick({R.id.tv_date, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                showTimeSelectPop(tvDate, "yyyy-MM-dd");
                break;
            case R.id.tv_time:
                if (selectListPopup == null) {
                    selectListPopup = new SelectListPopup(context, activityTime, (adapter, itemView, position) -> {
                        tvTime.setText(activityTime.get(position));
                        selectListPopup.dismiss();
                    });
                }
                selectListPopup.showPopupWindow(tvTime);
                break;
        }
    }

    private void showTimeSelectPop(TextView textView, String format) {
        // The boolean array turns on only the year, month and day columns, so the formatted text
        // holds a date with no time of day.
        new TimePickerBuilder(this, (date, v) -> textView.setText(new SimpleDateFormat(format).format(date)))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build().show();
    }

    @Override
    protected String getActivityTitle() {
        return "约会广场";
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // The checks run in order and stop at the first failure with a toast, so nothing is
        // uploaded unless a tag, every field and at least one image are present.
        if (tflTag.getSelectedList().size() == 0) {
            ToastUtils.show("请选择活动标签");
            return;
        }

        // The text from etContent is what goes to insertBase as the theme argument.
        String theme = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(theme)) {
            ToastUtils.show("请填写介绍");
            return;
        }

        String place = etPlace.getText().toString().trim();
        if (TextUtils.isEmpty(place)) {
            ToastUtils.show("请填写约会地点");
            return;
        }

        String date = tvDate.getText().toString().trim();
        if (TextUtils.isEmpty(date)) {
            ToastUtils.show("请填写活动日期");
            return;
        }

        String time = tvTime.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            ToastUtils.show("请填写活动时间");
            return;
        }

        String num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.show("请填写活动人数");
            return;
        }

        final String price = etPirce.getText().toString().trim();
        // For a paid post the amount must be non-empty and not exactly "0"; for example "0" is
        // rejected and "5" passes, while a free post skips this check.
        if (tollType.equals("2") && (price.isEmpty() || price.equals("0"))) {
            ToastUtils.show("请填写收费金额");
            return;
        }

        if (selectList.size() == 0) {
            ToastUtils.show("请上传照片");
            return;
        }

        // Walks the selected tag positions and keeps the last one, so only one label id and name
        // are sent; the earlier size check ensures lable is non-null here.
        LableListBean lable = null;
        for (Integer position : tflTag.getSelectedList()) {
            lable = ((LableListBean) tflTag.getAdapter().getItem(position));
        }
        final String lableId = lable.getId();
        final String lableName = lable.getName();

        // The dialog stays up until the batch is reported as failed or the insert request
        // completes.
        showDialog("正在发布，请稍后...");
        //遍历上传图片
        for (int i = 0; i < selectList.size(); i++) {
            // Each image is uploaded with its own callback, and all the callbacks share urlList
            // and completedCount.
            File file = new File(selectList.get(i).getPath());

            UploadCompletedCallback completedCallback = new UploadCompletedCallback() {
                @Override
                public void onSuccess(String url, String fileType) {
                    // Only successful uploads add a URL; onCompleted relies on this to detect
                    // uploads that did not succeed.
                    urlList.add(url);
                }

                @Override
                public void onCompleted() {
                    // Example with 3 images: the first two calls return early. On the third, 3
                    // URLs means success, while 2 URLs means one upload did not produce a URL and
                    // the attempt is dropped.
                    completedCount++;
                    Logger.d(completedCount + " --- " + selectList.size() + " --" + urlList.size());
                    if (completedCount != selectList.size()) return;
                    if (completedCount != urlList.size()) {
                        ToastUtils.show("上传失败");
                        hideDialog();
                    } else {
                        // Joins the URLs with commas into one field, e.g. a,b,c for three images.
                        String joinUrl = TextUtils.join(",", urlList);

                        ApiUtil.insertBase(UserInfoSetting.getUserId(context), null, theme, place,
                                date, time, num, tollType, price, joinUrl, lableId, lableName, "2")
                                .enqueue(new CommonCallBack<BaseBean<String>>() {
                                    @Override
                                    public void onSuccessful(BaseBean<String> bean) {
                                        ToastUtils.show("发布成功");
                                        // Tells listeners to reload the plaza list before this
                                        // screen closes.
                                        EventBus.getDefault().post(new MessageEvent("REFRESH_PLAZA_LIST"));
                                        finish();
                                    }

                                    @Override
                                    public void onComplete() {
                                        hideDialog();
                                    }
                                });
                    }
                    // Resetting after either outcome lets the next publish tap start from zero;
                    // joinUrl was already built, so clearing urlList does not change what the
                    // insert request sends.
                    completedCount = 0;
                    urlList.clear();
                }

                @Override
                public void onFailure(String message) {
                }
            };
            UploadService.uploadFile(UploadService.FileType.image, UploadService.FilePlace.PHOTO, file, completedCallback);
        }

    }

    /**
     * Opens the multi-select gallery in chooseMode with a camera option and at most maxSelectNum
     * items. It passes the current selection so earlier picks stay checked, and the result returns
     * to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ReleasePlazaActivity.this)
                    .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .glideOverride(160, 160)// glide 加载宽高
                    .isGif(false)// 是否显示gif图片 true or false
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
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
        }


    }
}
