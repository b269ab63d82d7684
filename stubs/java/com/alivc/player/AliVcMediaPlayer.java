// Stand-in for Aliyun AlivcPlayer 3.x (a native player; plain stand-in that renders nothing): only the members this app calls.
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

/**
 * Keeps the play state only. When playback starts or resumes it reports, on the main thread, the
 * first frame and one empty PCM chunk; it never fails and sends no info, so those listeners stay quiet.
 */
public class AliVcMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer.MediaPlayerPcmDataListener pcmDataListener;
    private MediaPlayer.MediaPlayerFrameInfoListener frameInfoListener;
    private String url;
    private boolean playing;

    public AliVcMediaPlayer(Context context) {
    }

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void prepareAndPlay(String url) {
        this.url = url;
        playing = true;
        main.post(() -> {
            if (playing && frameInfoListener != null) frameInfoListener.onFrameInfoListener();
        });
        sendPcm();
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url == null || playing) return;
        playing = true;
        sendPcm();
    }

    private void sendPcm() {
        main.post(() -> {
            if (playing && pcmDataListener != null) pcmDataListener.onPcmData(new byte[0], 0);
        });
    }

    public void stop() {
        playing = false;
        url = null;
    }

    public void destroy() {
        stop();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPcmDataListener(MediaPlayer.MediaPlayerPcmDataListener listener) {
        pcmDataListener = listener;
    }

    public void setFrameInfoListener(MediaPlayer.MediaPlayerFrameInfoListener listener) {
        frameInfoListener = listener;
    }

    public void setInfoListener(MediaPlayer.MediaPlayerInfoListener listener) {
    }

    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener listener) {
    }

    public void disableNativeLog() {
    }

    public void setPlayingCache(boolean enable, String dir, int maxSeconds, long maxSizeMb) {
    }

    public void setCirclePlay(boolean circle) {
    }

    public void setVideoScalingMode(MediaPlayer.VideoScalingMode mode) {
    }

    public void setMediaType(MediaPlayer.MediaType type) {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }
}
