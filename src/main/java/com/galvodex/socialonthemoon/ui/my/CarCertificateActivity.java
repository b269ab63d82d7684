/*
 * Lets the user pick one vehicle photo and one driving-license photo, uploads each photo as soon
 * as it is picked, and sends the resulting URLs to the server as a car certification request.
 * Tapping a grid's add cell calls SelectLocaResUtils.goImage with that grid's request code.
 * onActivityResult then replaces the matching selection list, starts its uploads through
 * uploadALiYun and refreshes the grid. submit() checks that both slots have photos and that the
 * number of returned URLs equals the number of shown photos, then calls insertAccCardIden. The
 * selection lists, the URL lists and the tvSubmit label are shared by the picker result, the
 * upload callbacks and submit().
 */
package com.galvodex.socialonthemoon.ui.my;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.http.UploadCompletedCallback;
import com.galvodex.socialonthemoon.http.UploadService;
import com.galvodex.socialonthemoon.picture_selector.FullyGridLayoutManager;
import com.galvodex.socialonthemoon.picture_selector.GridImageAdapter;
import com.galvodex.socialonthemoon.utils.SelectLocaResUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CarCertificateActivity extends TitleBarActivity {
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.rv_license)
    RecyclerView rvLicense;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private GridImageAdapter licenseAdapter;
    private GridImageAdapter carAdapter;
    /**
     * These lists are replaced as whole objects in onActivityResult. The upload callback compares
     * its own list against these fields by identity, so reassigning them marks earlier uploads as
     * stale.
     */
    private List<LocalMedia> licenseSelectList = new ArrayList<>();
    private List<LocalMedia> carSelectList = new ArrayList<>();
    /**
     * Passed to the picker for both slots, so each grid asks for a single photo.
     */
    private int maxSelectNum = 1;
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Filled by upload success callbacks and cleared when a new pick for that slot arrives.
     * submit() joins each list with commas.
     */
    private List<String> licenseUrlList = new ArrayList<>();
    private List<String> carUrlList = new ArrayList<>();
    private int completedCount;
    /**
     * The request codes route the picker result to the right slot: each grid's add callback passes
     * its own code, and onActivityResult switches on it.
     */
    private final int REQUEST_LICENSE = 1;
    private final int REQUEST_CAR = 2;


    @Override
    protected String getActivityTitle() {
        return "车辆认证";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_man_certification;
    }

    @Override
    protected void init() {
        super.init();
        initLicense();
    }

    private void initLicense() {
        // Both grids use four vertical columns.
        rvLicense.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        rvCar.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        // Passes the current license selection and REQUEST_LICENSE, so the picker result returns
        // to the license branch of onActivityResult.
        licenseAdapter = new GridImageAdapter(context, () -> {
            SelectLocaResUtils.goImage(activity, maxSelectNum, licenseSelectList, REQUEST_LICENSE);
        });

        carAdapter = new GridImageAdapter(context, () -> {
            SelectLocaResUtils.goImage(activity, maxSelectNum, carSelectList, REQUEST_CAR);
        });

        rvLicense.setAdapter(licenseAdapter);
        rvCar.setAdapter(carAdapter);

        tvSubmit.setOnClickListener(v -> {
            submit();
        });
    }

    private void submit() {
        // The car slot is checked before the license slot, so with both empty only the car prompt
        // shows.
        if (carSelectList.size() == 0){
            ToastUtils.show("请上传车辆照片");
            return;
        }
        if (licenseSelectList.size() == 0){
            ToastUtils.show("请上传行驶证照片");
            return;
        }
        // Readiness check on totals. For example, with one car and one license photo shown, 1 + 1
        // = 2; if only the car URL has arrived, 1 + 0 = 1, so the "uploading" toast shows and
        // nothing is sent.
        if (licenseAdapter.getList().size() + carAdapter.getList().size() == carUrlList.size() + licenseUrlList.size()) {
            uploadCertification();
        } else {
            ToastUtils.show("上传中...");
        }

    }

    private void uploadCertification() {
        // With one photo per slot, each joined string is just that photo's URL.
        String carUrl = TextUtils.join(",",carUrlList);
        String licenseUrl = TextUtils.join(",",licenseUrlList);

        ApiUtil.insertAccCardIden(UserInfoSetting.getUserId(context),carUrl,licenseUrl).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessful(BaseBean<String> data) {

                // After a successful insert the user is taken to the audit result screen;
                // onComplete does nothing here.
                ToastUtils.show("上传成功");
                openActivity(AuditResultActivity.class);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, so the previous selection and its URLs stay as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_LICENSE:
                // 图片选择结果回调
                licenseSelectList = PictureSelector.obtainMultipleResult(data);
                uploadALiYun(licenseSelectList, licenseUrlList);
                // The grid shows the new photo right away, while its URL is still pending;
                // submit() covers that gap through its count check.
                licenseAdapter.setList(licenseSelectList);
                licenseAdapter.notifyDataSetChanged();

                break;
            case REQUEST_CAR:
                // Same order as the license branch: reassign the field, start the uploads, then
                // refresh the grid.
                carSelectList = PictureSelector.obtainMultipleResult(data);
                uploadALiYun(carSelectList, carUrlList);
                carAdapter.setList(carSelectList);
                carAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Starts one upload per file. URLs are appended in the order callbacks arrive. Any success of
     * a photo still shown sets the button back to submit, and any failure shows a retry label.
     */
    private void uploadALiYun(List<LocalMedia> list, List<String> urlList) {
        // The label stays at "uploading" until a success or failure callback for this batch
        // replaces it.
        tvSubmit.setText("上传中...");
        // Cleared first so a replacement photo's URL takes the place of the earlier one.
        urlList.clear();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            // Each selected file is uploaded from its local path as an image. Callbacks may arrive
            // in any order.
            UploadService.uploadFile(UploadService.FileType.image, UploadService.FilePlace.PHOTO, new File(localMedia.getPath()), new UploadCompletedCallback() {
                @Override
                public void onSuccess(String url, String extra) {
                    // submit() compares the count of these URLs with the shown photos; a photo
                    // replaced while it uploaded keeps its URL out.
                    if (list != licenseSelectList && list != carSelectList) {
                        return;
                    }
                    urlList.add(url);
                    tvSubmit.setText("提交");
                }

                @Override
                public void onFailure(String message) {

                    // A failure adds no URL, so the counts stay unequal and submit() keeps
                    // reporting that the upload is in progress.
                    tvSubmit.setText("上传失败，请重试...");
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }
}
