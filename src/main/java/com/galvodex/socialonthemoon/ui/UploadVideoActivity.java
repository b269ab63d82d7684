/*
 * Lets the user pick a video, enter a title and upload them from the title bar's right button.
 * That button is enabled only when the trimmed title is non-empty and at least one video is
 * selected. The same check runs in two places: the title watcher after every text edit, and
 * onActivityResult after the picker returns. The selection lives in selectList, which is shared by
 * the grid adapter, the picker launch and the upload click.
 */
package com.galvodex.socialonthemoon.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.http.UploadCompletedCallback;
import com.galvodex.socialonthemoon.picture_selector.FullyGridLayoutManager;
import com.galvodex.socialonthemoon.picture_selector.GridImageAdapter;
import com.galvodex.socialonthemoon.utils.SelectLocaResUtils;
import com.galvodex.socialonthemoon.utils.VideoUploadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传视频
 */
public class UploadVideoActivity extends TitleBarActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    
    /**
     * Passed to SelectLocaResUtils.goVideo as the selection limit whenever the grid's add action
     * fires.
     */
    private int maxSelectNum = 4;
    /**
     * Starts empty and is replaced as a whole by each picker result. Only the item at index 0 is
     * uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    private final int REQUEST_VIDEO = 1;
    
    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_upload_video;
    }
    
    @Override
    protected void init() {
        super.init();
        showRightButton();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        // The grid adapter's callback starts the video picker with the current selection and
        // REQUEST_VIDEO, so the result arrives in onActivityResult under that code.
        adapter = new GridImageAdapter(context, () -> SelectLocaResUtils.goVideo(activity, maxSelectNum, selectList, REQUEST_VIDEO));
        rv.setAdapter(adapter);
        
        
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a title of only spaces counts as empty and keeps the button
                // disabled, even with a video selected.
                if (s.toString().trim().isEmpty() || selectList.size() <= 0) {
                    tvRight.setEnabled(false);
                } else {
                    tvRight.setEnabled(true);
                }
            }
        });
        
        // Disabling the button before the upload starts blocks a second tap from starting another
        // upload. onCompleted is where the dialog is hidden and the button is re-enabled.
        tvRight.setOnClickListener(v -> {
            String title = etTitle.getText().toString().trim();
            String videoPath = selectList.get(0).getPath();
            showDialog("正在上传中，请稍后...");
            tvRight.setEnabled(false);
            new VideoUploadUtils().uploadAL(context, videoPath, title, new UploadCompletedCallback() {
                @Override
                public void onSuccess(String videoUrl, String thumbnail) {
                    // On success the screen closes. The returned video URL and thumbnail are not
                    // used here.
                    finish();
                }
                
                @Override
                public void onFailure(String message) {
                    ToastUtils.show("上传失败");
                }
                
                @Override
                public void onCompleted() {
                    hideDialog();
                    tvRight.setEnabled(true);
                }
            });
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives a non-OK result, so the earlier selection and button state stay
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VIDEO:
                    // The picker's result replaces selectList outright. Because the watcher only
                    // runs on text edits, the enable rule is checked again here for the new
                    // selection.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (etTitle.getText().toString().trim().isEmpty() || selectList.size() <= 0) {
                        tvRight.setEnabled(false);
                    } else {
                        tvRight.setEnabled(true);
                    }
                    // The adapter gets the new list reference and is then fully redrawn.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    
    @Override
    protected String getActivityTitle() {
        return "上传视频";
    }
}
