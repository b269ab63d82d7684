// Stand-in for Aliyun AlivcPlayer 3.x (a native player; plain stand-in that renders nothing): only the members this app calls.
package com.alivc.player;

public interface MediaPlayer {
    enum VideoScalingMode { VIDEO_SCALING_MODE_SCALE_TO_FIT }

    enum MediaType { Vod }

    interface MediaPlayerPcmDataListener {
        void onPcmData(byte[] data, int size);
    }

    interface MediaPlayerFrameInfoListener {
        void onFrameInfoListener();
    }

    interface MediaPlayerInfoListener {
        void onInfo(int what, int extra);
    }

    interface MediaPlayerErrorListener {
        void onError(int code, String msg);
    }
}
