/*
 * Plays a single video in a loop from a URL passed in the launching intent. init shows a loading
 * dialog and sets up the player with a cache in the app's cache directory, fit-to-view scaling and
 * an on-demand source type. It gives the player the SurfaceView's surface once that surface
 * exists, then starts playback, and the dialog closes when the player reports frame info. Pause,
 * resume and destroy are passed on to the player, which init creates.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseActivity;
import com.galvodex.socialonthemoon.utils.ImageUtils;

/**
 * 阿里云视频播放
 */
public class SingleVideoPlayActivity extends BaseActivity {
    @BindView(R.id.video_textureview)
    SurfaceView videoTextureview;
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;

    /**
     * Created in init and used by the pause, resume and destroy overrides. It is released in
     * onDestroy.
     */
    private AliVcMediaPlayer aliVcMediaPlayer;

    @Override
    protected void init() {
        final String videoUrl=getIntentData();
        showDialog("加载中");
        aliVcMediaPlayer = new AliVcMediaPlayer(context);
        aliVcMediaPlayer.disableNativeLog();
        //设置播放缓存
        aliVcMediaPlayer.setPlayingCache (true, context.getCacheDir().getAbsolutePath(), 60, 100L);
        //打开循环播放
        aliVcMediaPlayer.setCirclePlay(true);
        //设置缩放模式
        aliVcMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        //设置播放源类型
        aliVcMediaPlayer.setMediaType(MediaPlayer.MediaType.Vod);
        aliVcMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        //设置播放源类型
        aliVcMediaPlayer.setMediaType(MediaPlayer.MediaType.Vod);
        // Playback may be requested before the surface exists. surfaceCreated hands the surface to
        // the player and surfaceChanged notifies it of changes. surfaceDestroyed does nothing.
        videoTextureview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                aliVcMediaPlayer.setVideoSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliVcMediaPlayer.setSurfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });


        // The URL from the intent goes through ImageUtils.addImageUrlHead before it is passed to
        // the player.
        aliVcMediaPlayer.prepareAndPlay(ImageUtils.addImageUrlHead(videoUrl));

        // This listener is registered after prepareAndPlay. When it fires, it hides the loading
        // dialog shown at the start of init.
        aliVcMediaPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener(){
            @Override
            public void onFrameInfoListener() {
                hideDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        aliVcMediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        aliVcMediaPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        // The player is released after the base onDestroy.
        super.onDestroy();
        //退出销毁资源
        aliVcMediaPlayer.destroy();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.layout_player_view;
    }


}
