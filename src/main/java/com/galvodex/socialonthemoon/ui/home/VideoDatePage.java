/*
 * Shows a vertically paged list of short videos and plays only the page in view, using one player
 * whose view is moved from item to item. setData fills the adapter and registers the pager
 * listener, whose callbacks drive startPlay on selected pages and stop playback on released ones.
 * Pausing and resuming go through pausePlay and resumePlay, which share the isPauseClick flag with
 * the tap handler, the lifecycle hooks and the audio callback. That callback also checks, during
 * playback, for background state and mobile data, and asks the user before mobile data is used.
 * Item child taps open the user page, the gift or comment popups, or toggle a like.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseView;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.http.NetworkUtils;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.home.popupwindow.CommentPopup;
import com.galvodex.socialonthemoon.ui.home.popupwindow.GiftPopup;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.galvodex.socialonthemoon.video.PagerLayoutManager;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A paged video view that also receives the child-view clicks registered by
 * VideoListAdapter.convert.
 */
public class VideoDatePage extends BaseView implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Pages one item at a time and reports init, select and release events to the listener set in
     * initListener.
     */
    PagerLayoutManager pageLayoutManager;
    private final VideoListAdapter videoListAdapter;
    //当前位置
    private int mCurrentPosition;
    //第一页的位置
    private Integer startPosition = 0;
    //是否是自己的视频列表
    private Boolean isSelfVideoList = false;
    /**
     * One player view container exists for the whole page; startPlay detaches it from the previous
     * item and attaches it to the current one.
     */
    private ImageView mPlayIcon;
    private SurfaceView mSufacview;
    private View mPlayerViewContainer;
    public AliVcMediaPlayer aliVcMediaPlayer;
    /**
     * isPauseClick marks a pause made through pausePlay; canMobileNetPlay records the user's
     * choice in the mobile-data dialog; isBackground is set between onPause and onResume;
     * isErrorRestarted limits error retries.
     */
    private boolean isPauseClick, canMobileNetPlay, isBackground, isErrorRestarted;
    private GestureDetector gestureDetector;
    private AlertDialog netTipDialog;
    private GiftPopup giftPopup;
    private CommentPopup commentPopup;

    public VideoDatePage(@NonNull Context context) {
        super(context);
        pageLayoutManager = new PagerLayoutManager(context);
        // rv is used right after super(context), so it must already be bound at this point.
        rv.setLayoutManager(pageLayoutManager);
        videoListAdapter = new VideoListAdapter();
        videoListAdapter.bindToRecyclerView(rv);
        videoListAdapter.setOnItemChildClickListener(this);
        initPlayer();
    }

    /**
     * Builds the shared player view and player once and wires the callbacks that link player state
     * to the list and the pause flags.
     */
    private void initPlayer() {
        mPlayerViewContainer = View.inflate(getContext(), R.layout.layout_player_view, null);
        mSufacview = mPlayerViewContainer.findViewById(R.id.video_textureview);
        mPlayIcon = mPlayerViewContainer.findViewById(R.id.iv_play_icon);
        mSufacview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The surface exists only once the container is attached to an item's layout in
                // startPlay, so the player gets its output surface from here rather than at
                // creation.
                aliVcMediaPlayer.setVideoSurface(surfaceHolder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                aliVcMediaPlayer.setSurfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });
        aliVcMediaPlayer = new AliVcMediaPlayer(context, mSufacview);
        aliVcMediaPlayer.disableNativeLog();
        // Caches played data in the app cache directory.
        aliVcMediaPlayer.setPlayingCache(true, context.getCacheDir().getAbsolutePath(),
                60, 100L);
        // Loops the current video, so a page keeps playing until it is released or paused.
        aliVcMediaPlayer.setCirclePlay(true);
        aliVcMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        aliVcMediaPlayer.setMediaType(MediaPlayer.MediaType.Vod);
        // The audio data callback fires repeatedly while audio plays, which makes it a running
        // check of background and network state during playback.
        aliVcMediaPlayer.setPcmDataListener(new MediaPlayer.MediaPlayerPcmDataListener() {
            @Override
            public void onPcmData(byte[] bytes, int i) {

                //后台still播放
                if (isBackground) {
                    // Covers audio still arriving after onPause, which pauses the player without
                    // setting isPauseClick.
                    pausePlay();
                }
                //移动网络 (4G / 3G / 2G)
                int netWorkType = NetworkUtils.getNetWorkType(context);
                // On a mobile network without prior consent, playback pauses and the dialog asks;
                // choosing continue sets canMobileNetPlay so later callbacks skip this branch.
                if (!canMobileNetPlay &&
                        (netWorkType == 4 || netWorkType == 3 || netWorkType == 2)) {
                    pausePlay();
                    // The dialog is built once and reused; it is not cancelable, so the user must
                    // pick one of the two buttons.
                    if (netTipDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setMessage("您当前正在使用移动网络，继续播放将消耗流量");
                        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                canMobileNetPlay = true;
                                resumePlay();
                            }
                        });
                        builder.setNegativeButton("停止播放", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                canMobileNetPlay = false;
                                pausePlay();
                            }
                        });
                        netTipDialog = builder.create();
                    }
                    netTipDialog.show();
                } else {
                    // Off mobile data, a still-open consent dialog is dismissed.
                    if (netTipDialog != null && netTipDialog.isShowing()) {
                        netTipDialog.dismiss();
                    }
                }
            }
        });
        aliVcMediaPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {
                // Fades out the current item's thumbnail over 200 ms to uncover the video;
                // onPageRelease sets it back to full opacity.
                BaseViewHolder viewHolder = (BaseViewHolder) rv.findViewHolderForLayoutPosition(mCurrentPosition);
                if (viewHolder != null) {
                    viewHolder.getView(R.id.iv_thumb).animate().alpha(0f).setDuration(200).start();
                }
            }
        });
        aliVcMediaPlayer.setInfoListener(new MediaPlayer.MediaPlayerInfoListener() {
            @Override
            public void onInfo(int i, int i1) {

            }
        });
        aliVcMediaPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int i, String s) {
                // An error restarts the item at mCurrentPosition from the start once; a second
                // error before the next startPlay leaves it stopped.
                if (isErrorRestarted) return;
                isErrorRestarted = true;
                aliVcMediaPlayer.stop();
                // Replays the current item's URL with the same prefix that startPlay adds.
                aliVcMediaPlayer.prepareAndPlay(ImageUtils.addImageUrlHead(videoListAdapter.getItem(mCurrentPosition)
                        .getFileUrl()));
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onPauseClick();
                return true;
            }

            // Returning true on the down event keeps the gesture going to the detector; without it
            // onSingleTapConfirmed would never fire.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        // Taps on the video area toggle pause through onPauseClick.
        mPlayerViewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Resets the pause and retry flags, moves the player view into the item at position, then
     * starts that item's URL.
     */
    private void startPlay(int position) {
        HomeVideoListBean bean = videoListAdapter.getItem(position);
        mPlayIcon.setVisibility(GONE);
        isPauseClick = false;
        isErrorRestarted = false;
        BaseViewHolder viewHolder = (BaseViewHolder) rv.findViewHolderForLayoutPosition(position);
        //如果被其他ViewHolder添加了，那么移除掉这部分即可。
        ViewParent playerParent = mPlayerViewContainer.getParent();
        // The container can have only one parent, so it is detached from the previous item before
        // being added again.
        if (null != playerParent && playerParent instanceof FrameLayout) {
            ((ViewGroup) playerParent).removeView(mPlayerViewContainer);
        }
        // If the item is not laid out yet, the container stays detached and no surface is created
        // until it is.
        if (viewHolder != null) {
            //将视频添加到切入的Layout中，然后进行播放。
            ((FrameLayout) viewHolder.getView(R.id.fl_container)).addView(mPlayerViewContainer, 0);
        }
        if (aliVcMediaPlayer.isPlaying()) {
            aliVcMediaPlayer.stop();
        }
        aliVcMediaPlayer.prepareAndPlay(ImageUtils.addImageUrlHead(bean.getFileUrl()));
    }

    public void onPauseClick() {
        // isPauseClick is true after any pausePlay, including background and mobile-network
        // pauses, not only after a tap. A player paused without it (onInvisible) also resumes.
        if (isPauseClick || !aliVcMediaPlayer.isPlaying()) {
            resumePlay();
        } else {
            pausePlay();
        }
    }


    private void pausePlay() {
        // Does nothing unless the player is actually playing, so isPauseClick and the play icon
        // change only on a real pause.
        if (aliVcMediaPlayer != null && aliVcMediaPlayer.isPlaying()) {
            isPauseClick = true;
            mPlayIcon.setVisibility(VISIBLE);
            aliVcMediaPlayer.pause();
        }
    }


    private void resumePlay() {
        // Resumes only when paused and the page is visible; a call while invisible leaves the
        // player, icon and flag unchanged.
        if (aliVcMediaPlayer != null && !aliVcMediaPlayer.isPlaying() && isVisible()) {
            isPauseClick = false;
            mPlayIcon.setVisibility(GONE);
            aliVcMediaPlayer.resume();
        }
    }

    /**
     * Called from setData; it sets the pager listener, replacing any listener set by an earlier
     * call.
     */
    private void initListener() {
        pageLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                mCurrentPosition = mCurrentPosition;
                // The first page starts here, not in onPageSelected: setData has already set
                // mCurrentPosition to startPosition, so a select for that page returns early.
                startPlay(startPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Logger.d("释放位置:" + position + " 下一页:" + isNext);
                // Only releasing the playing page stops the player; for example after
                // setData(list, 3), swiping down releases 3 (stop, thumbnail restored) and selects
                // 4, which startPlay then plays.
                if (mCurrentPosition == position) {
                    ViewParent parent = mPlayerViewContainer.getParent();
                    if (parent != null && parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(mPlayerViewContainer);
                    }
                    aliVcMediaPlayer.stop();
                    BaseViewHolder viewHolder = (BaseViewHolder) rv.findViewHolderForLayoutPosition(position);
                    if (viewHolder != null) {
                        viewHolder.getView(R.id.iv_thumb).animate().alpha(1f).start();
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Skips repeated selects of the page already playing, which would otherwise
                // restart it from the beginning.
                if (mCurrentPosition == position) {
                    return;
                }
                mCurrentPosition = position;
                startPlay(mCurrentPosition);
            }
        });
    }

    @Override
    protected void onInvisible() {
        // Pauses directly without pausePlay, so isPauseClick keeps its previous value.
        mPlayIcon.setVisibility(VISIBLE);
        aliVcMediaPlayer.pause();
    }

    @Override
    protected void onGone() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onDestroy() {
        // Releases the player before the base view tears down.
        aliVcMediaPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_data_video;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes clicks on the child ids registered in convert; position indexes the adapter's
        // current data.
        HomeVideoListBean bean = videoListAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_head:  //点击头像
            case R.id.tv_nickname:
                startActivity(OtherUserActivity.class, bean.getUserId());
                break;
            case R.id.iv_gift:
                // Each popup is created on first use and reused; its target is reset from the
                // clicked item before every show.
                if (giftPopup == null) {
                    giftPopup = new GiftPopup(context);
                }
                giftPopup.setUserId(bean.getUserId());
                giftPopup.showPopupWindow();
                break;
            case R.id.tv_comment:
                if (commentPopup == null) {
                    commentPopup = new CommentPopup(context);
                }
                commentPopup.setListBean(bean);
                // The dismiss listener is replaced on every show, so it always updates the comment
                // count of the item last clicked.
                commentPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ((TextView) view).setText(bean.getVideoEvaCount());
                    }
                });
                commentPopup.showPopupWindow();
                break;
            case R.id.tv_love:
                // The same request is sent for like and unlike; only on success is the local state
                // flipped.
                ApiUtil.insertRecLike(UserInfoSetting.getUserId(context), bean.getId(), "1").enqueue(new CommonCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> data) {
                        // Toggles islike between "1" and "2"; for example islike "2" with count
                        // "10" becomes "1", the pressed icon and "11".
                        bean.setIslike(bean.getIslike().equals("1") ? "2" : "1");
                        if (bean != null) {
                            String state = bean.getIslike();
                            Drawable drawable = getResources().getDrawable(state.equals("1") ? R.drawable.ic_love_press : R.drawable.ic_love_normal);
                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            //处理数据
                            int likeCount = Integer.parseInt(bean.getVideoLikeCount());
                            if (state.equals("1")) likeCount++;
                            else likeCount--;
                            bean.setVideoLikeCount("" + likeCount);
                            ((TextView) view).setText("" + likeCount);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
        }
    }

    /**
     * Replaces the list, makes position both the start page and the current page, scrolls to it
     * and registers the pager listener, which starts playback once the pager finishes its initial
     * layout.
     */
    public void setData(List<HomeVideoListBean> list, int position) {
        videoListAdapter.setNewData(list);
        startPosition = position;
        mCurrentPosition = position;
        rv.scrollToPosition(position);
        initListener();
    }

    public void onPause() {
        // Pauses without pausePlay, leaving isPauseClick as it was so onResume can tell a user
        // pause from a lifecycle pause.
        isBackground = true;
        mPlayIcon.setVisibility(View.VISIBLE);
        aliVcMediaPlayer.pause();
    }

    public void onResume() {
        isBackground = false;
        int netWorkType = NetworkUtils.getNetWorkType(context);
        // On return to the foreground, mobile data without consent keeps playback paused;
        // otherwise playback resumes only if isPauseClick is false, so a pause made through
        // pausePlay before backgrounding is kept.
        if (!canMobileNetPlay &&
                (netWorkType == 4 || netWorkType == 3 || netWorkType == 2)) {
            pausePlay();
        } else if (!isPauseClick) {
            resumePlay();
        }
    }

    /**
     * Binds each video item and registers the child views whose clicks reach onItemChildClick.
     */
    private class VideoListAdapter extends BaseQuickAdapter<HomeVideoListBean, BaseViewHolder> {
        public VideoListAdapter() {
            super(R.layout.item_video_page);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeVideoListBean bean) {
            ImageUtils.loadCircleImage(context, helper.getView(R.id.iv_head), bean.getHeadimage());
            ImageView ivThumb = helper.getView(R.id.iv_thumb);
            // Without a screenshot URL the thumbnail falls back to a bundled drawable.
            if (bean.getScreenshotUrl() != null) {
                ImageUtils.loadRadiusImage(context, ivThumb, bean.getScreenshotUrl(), 0);
            } else ivThumb.setImageResource(R.drawable.ic_zimh);
            helper.setText(R.id.tv_comment, "" + bean.getVideoEvaCount());
            helper.setText(R.id.tv_love, "" + bean.getVideoLikeCount());
            // islike "1" shows the pressed heart; any other value shows the normal one.
            Drawable drawable = getResources().getDrawable(bean.getIslike().equals("1") ? R.drawable.ic_love_press : R.drawable.ic_love_normal);
            ((TextView) helper.getView(R.id.tv_love)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            helper.setText(R.id.tv_nickname, ("@" + bean.getNickname()) + "");
            helper.setText(R.id.tv_content, bean.getTitle());
            View ivGift = helper.getView(R.id.iv_gift);

            if (isSelfVideoList) {  //自己的视频列表隐藏打赏按钮
                // INVISIBLE keeps the gift button's layout space, so the other item controls keep
                // their positions.
                ivGift.setVisibility(View.INVISIBLE);
            } else {
                ivGift.setVisibility(View.VISIBLE);
            }

            // These ids must match the cases handled in onItemChildClick; a clickable id without a
            // case is ignored there.
            helper.addOnClickListener(R.id.iv_head)
                    .addOnClickListener(R.id.tv_comment)
                    .addOnClickListener(R.id.tv_love)
                    .addOnClickListener(R.id.iv_gift)
                    .addOnClickListener(R.id.tv_nickname);
        }
    }
}
