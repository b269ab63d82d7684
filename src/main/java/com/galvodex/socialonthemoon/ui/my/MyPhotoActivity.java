/*
 * Manages the current user's own album, with photo and video tabs stacked in one container; the
 * radio group decides which is shown. Both tabs are load-more lists whose paging requests are
 * lambdas using the user id read in init and the list's requestPage, and ListCallBack feeds the
 * results back. A photo goes through the picker, then onActivityResult, then UploadService, then a
 * popup choosing the viewing mode, then savePhoto, and finally a refresh. Videos are uploaded on
 * another screen and reloaded in onRestart. Edit mode is a toggle: entering it shows check boxes,
 * and leaving it deletes the checked items in both tabs.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseActivity;
import com.galvodex.socialonthemoon.base.BaseLoadMoreView;
import com.galvodex.socialonthemoon.base.BaseSetAndAddDataView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.http.UploadCompletedCallback;
import com.galvodex.socialonthemoon.http.UploadService;
import com.galvodex.socialonthemoon.ui.UploadVideoActivity;
import com.galvodex.socialonthemoon.ui.common.PhotoView;
import com.galvodex.socialonthemoon.ui.common.VideoListView;
import com.galvodex.socialonthemoon.ui.my.popupwindow.PhotoSetPopup;
import com.galvodex.socialonthemoon.utils.SelectLocaResUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的相册：照片/视频两个标签，上传、编辑删除、设置相册收费
 */
public class MyPhotoActivity extends BaseActivity {
    /**
     * Used from init onward, so they must be bound to the layout before init runs.
     */
    ImageView ivBack;
    RadioButton rb1;
    RadioButton rb2;
    RadioGroup rg;
    RelativeLayout llContainer;
    FrameLayout flContainer;
    TextView tvUpload;
    TextView tvSet;
    TextView tvRight;
    LinearLayout llBottom;

    private BaseLoadMoreView<OtherUserInfoBean.PhotoListBean> photoView;
    private BaseLoadMoreView<HomeVideoListBean> videoView;
    /**
     * The current user's id, read once in init. Every request here sends it as both owner and
     * viewer.
     */
    private String me;
    /**
     * True while check boxes are shown, which is also when tv_right reads 删除.
     */
    private boolean isDelete;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_photo;
    }

    @Override
    protected void init() {
        me = UserInfoSetting.getUserId(context);
        ivBack.setOnClickListener(v -> finish());
        // The lambda reads photoView.requestPage when it runs, so each load asks for the view's
        // current page, 20 items at a time.
        photoView = new PhotoTab(this, context, () -> ApiUtil.getAllByUserId(me, me, 20, photoView.requestPage)
                .enqueue(new ListCallBack<>(photoView)));
        videoView = new VideoTab(this, context, () -> ApiUtil.getAllVideoByUserId(me, me, 20, videoView.requestPage)
                .enqueue(new ListCallBack<>(videoView)));
        photoView.childView.visible();
        flContainer.addView(photoView);
        flContainer.addView(videoView);
        rg.setOnCheckedChangeListener((group, checkedId) -> showTab());
        // Called once before any check change, so the starting tab matches rb1.
        showTab();
        photoView.autoRefresh();
        // Both tabs load at start, not only the visible one.
        videoView.autoRefresh();
    }

    //rb1 照片，rb2 视频
    private void showTab() {
        photoView.setVisibility(rb1.isChecked() ? View.VISIBLE : View.GONE);
        videoView.setVisibility(rb1.isChecked() ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_upload:
                if (rb1.isChecked()) {
                    // The picker allows one item with no preselection. The result comes back in
                    // onActivityResult under CHOOSE_REQUEST.
                    SelectLocaResUtils.goImage(this, 1, new ArrayList<>(), PictureConfig.CHOOSE_REQUEST);
                } else {
                    openActivity(UploadVideoActivity.class);
                }
                break;
            case R.id.tv_set:
                //相册免费/收费设置
                new PhotoSetPopup(this).showPopupWindow();
                break;
            case R.id.tv_right:
                //编辑时显示勾选；再点删除勾选的照片和视频，没有勾选的不发请求
                isDelete = !isDelete;
                // Reaching false means the user tapped 删除. Deletion is requested before
                // showCheck(false), so the selection is read while the boxes are still shown.
                if (!isDelete) {
                    ((PhotoView) photoView.childView).deleteCheck(new RefreshCallBack(photoView));
                    ((VideoListView) videoView.childView).deleteCheck(new RefreshCallBack(videoView));
                }
                ((PhotoView) photoView.childView).showCheck(isDelete);
                ((VideoListView) videoView.childView).showCheck(isDelete);
                // The label shows the action of the next tap: 删除 while editing, 编辑 otherwise.
                tvRight.setText(isDelete ? "删除" : "编辑");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode != RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list.size() > 0) {
            // Only the first picked file is uploaded, and only if the list is not empty.
            UploadService.uploadFile(UploadService.FileType.image, UploadService.FilePlace.PHOTO, new File(list.get(0).getPath()), new UploadCallBack());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //从上传视频页返回后刷新视频
        if (rb2.isChecked()) {
            videoView.autoRefresh();
        }
    }

    //上传成功后选阅后即焚("1")或永久观看("2")，保存为普通权限("5")的照片
    class UploadCallBack implements UploadCompletedCallback {
        @Override
        public void onSuccess(String url, String extra) {
            // savePhoto runs only when the popup reports a choice, and its success reloads the
            // photo list.
            new PhotoSetPopup(context).setOnPhotoSetDoneListener(state -> ApiUtil.savePhoto(me, url, "5", state)
                    .enqueue(new RefreshCallBack(photoView))).showPopupWindow();
        }

        @Override
        public void onFailure(String message) {
            ToastUtils.show(message);
        }

        @Override
        public void onCompleted() {

        }
    }

    //分页结果交给列表；失败时也结束刷新
    static class ListCallBack<T> extends CommonCallBack<BaseBean<List<T>>> {
        /**
         * The one list that receives both setData and loadDone.
         */
        private final BaseLoadMoreView<T> view;

        ListCallBack(BaseLoadMoreView<T> view) {
            this.view = view;
        }

        @Override
        public void onSuccessful(BaseBean<List<T>> bean) {
            // Passes the page's rows and the server total, which the list uses for paging.
            view.setData(bean.data, bean.getTotal());
        }

        @Override
        public void onComplete() {
            view.loadDone();
        }
    }

    //保存或删除成功后刷新列表
    static class RefreshCallBack extends CommonCallBack<BaseBean<String>> {
        /**
         * The wildcard lets one callback class serve both the photo tab and the video tab.
         */
        private final BaseLoadMoreView<?> view;

        RefreshCallBack(BaseLoadMoreView<?> view) {
            this.view = view;
        }

        @Override
        public void onSuccessful(BaseBean<String> bean) {
            // On success the whole list is reloaded rather than edited locally.
            view.autoRefresh();
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Load-more list of photos; each page is rendered by a PhotoView created here, and paging requests
     * go through the listener passed in.
     */
    static class PhotoTab extends BaseLoadMoreView<OtherUserInfoBean.PhotoListBean> {
        final MyPhotoActivity activity;

        PhotoTab(MyPhotoActivity activity, Context context, RequestDataListener listener) {
            super(context, listener);
            this.activity = activity;
        }

        @Override // com.galvodex.socialonthemoon.base.BaseLoadMoreView
        protected BaseSetAndAddDataView<OtherUserInfoBean.PhotoListBean> addChildView() {
            return new PhotoView(this.context, true);
        }
    }

    /**
     * Load-more list of videos; each page is rendered by a VideoListView.
     */
    static class VideoTab extends BaseLoadMoreView<HomeVideoListBean> {
        final MyPhotoActivity activity;

        VideoTab(MyPhotoActivity activity, Context context, RequestDataListener listener) {
            super(context, listener);
            this.activity = activity;
        }

        @Override // com.galvodex.socialonthemoon.base.BaseLoadMoreView
        protected BaseSetAndAddDataView<HomeVideoListBean> addChildView() {
            // The user id is read from stored settings each time a child view is created, so it
            // reflects the user at that moment.
            return new VideoListView(this.context, UserInfoSetting.getUserId(this.context));
        }
    }
}
