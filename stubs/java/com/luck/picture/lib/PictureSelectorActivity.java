// Stand-in for PictureSelector 2.x (not served here): its picker and preview screens, built in code.
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images or videos from MediaStore and returns the checked ones as LocalMedia;
 * started with PREVIEW_PATH it shows that one file full screen instead.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_RESULT = "extra_result_media";
    static final String MIME_TYPE = "mime_type";
    static final String MAX = "max_select_num";
    static final String MIN = "min_select_num";
    static final String CROP = "enable_crop";
    static final String COMPRESS = "compress";
    static final String GIF = "is_gif";
    static final String VIDEO_MAX_SECOND = "video_max_second";
    static final String SELECTED = "selected";
    static final String PREVIEW_PATH = "preview_path";
    static final String PREVIEW_TYPE = "preview_type";
    static final String PREVIEW_LABEL = "preview_label";

    private final List<String> paths = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ListView listView;
    private Button btnDone;
    private int max;
    private int min;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getStringExtra(PREVIEW_PATH) != null) {
            showPreview(intent);
            return;
        }
        max = Math.max(1, intent.getIntExtra(MAX, 9));
        min = intent.getIntExtra(MIN, 0);

        btnDone = new Button(this);
        btnDone.setOnClickListener(v -> finishWithResult());
        TextView empty = new TextView(this);
        empty.setText("没有可选的文件");
        empty.setGravity(Gravity.CENTER);
        // Files show as a plain list of their names in this stub, not as the thumbnail grid that
        // PictureSelector draws.
        listView = new ListView(this);
        listView.setEmptyView(empty);
        listView.setChoiceMode(max > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, max > 1 ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A check past the limit is taken back.
            if (listView.getCheckedItemCount() > max) listView.setItemChecked(position, false);
            updateDone();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(btnDone);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadMedia();
    }

    private void loadMedia() {
        Intent intent = getIntent();
        boolean video = intent.getIntExtra(MIME_TYPE, PictureConfig.TYPE_IMAGE) == PictureConfig.TYPE_VIDEO;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = null;
        String[] args = null;
        int maxSecond = intent.getIntExtra(VIDEO_MAX_SECOND, 0);
        if (video && maxSecond > 0) {
            selection = MediaStore.Video.VideoColumns.DURATION + " <= ?";
            args = new String[]{String.valueOf(maxSecond * 1000L)};
        } else if (!video && !intent.getBooleanExtra(GIF, true)) {
            selection = MediaStore.MediaColumns.MIME_TYPE + " != ?";
            args = new String[]{"image/gif"};
        }
        paths.clear();
        names.clear();
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                    names.add(new File(path).getName());
                }
            }
        } catch (SecurityException e) {
            // Storage not readable yet: ask, and list again once it is granted.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        List<String> selected = intent.getStringArrayListExtra(SELECTED);
        for (int i = 0; i < paths.size(); i++) {
            if (selected != null && selected.contains(paths.get(i))) listView.setItemChecked(i, true);
        }
        updateDone();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        }
    }

    private void updateDone() {
        int count = listView.getCheckedItemCount();
        btnDone.setText("完成(" + count + "/" + max + ")");
        // Below the minimum, the done button stays disabled in this stub. PictureSelector instead
        // lets done be pressed and then shows a message saying too few files are picked.
        btnDone.setEnabled(count >= min);
    }

    private void finishWithResult() {
        Intent intent = getIntent();
        int type = intent.getIntExtra(MIME_TYPE, PictureConfig.TYPE_IMAGE) == PictureConfig.TYPE_VIDEO
                ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE;
        ArrayList<LocalMedia> result = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                // No crop or compression runs before the result goes back, unlike PictureSelector.
                // Each file only carries the flags, so any cut or compressed path is the same
                // file.
                result.add(new LocalMedia(paths.get(i), type, intent.getBooleanExtra(CROP, false),
                        intent.getBooleanExtra(COMPRESS, false)));
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }

    /**
     * Only the one requested file shows, with no swiping to the other picked files and no zoom.
     * PictureSelector's external preview pages through the whole list it was given.
     */
    private void showPreview(Intent intent) {
        String path = intent.getStringExtra(PREVIEW_PATH);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        if (intent.getIntExtra(PREVIEW_TYPE, PictureConfig.TYPE_IMAGE) == PictureConfig.TYPE_IMAGE) {
            ImageView image = new ImageView(this);
            image.setImageURI(Uri.fromFile(new File(path)));
            image.setOnClickListener(v -> finish());
            root.addView(image);
        } else {
            // Video and audio play in a VideoView and the screen closes when they end.
            VideoView player = new VideoView(this);
            player.setVideoPath(path);
            player.setOnCompletionListener(mp -> finish());
            root.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            player.start();
        }
        TextView label = new TextView(this);
        label.setTextColor(Color.WHITE);
        label.setText(intent.getStringExtra(PREVIEW_LABEL));
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}
