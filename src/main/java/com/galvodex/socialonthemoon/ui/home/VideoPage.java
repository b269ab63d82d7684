/*
 * A vertical, page-by-page video feed: each adapter item fills the screen, and one shared player
 * view is moved into whichever item is selected and plays its video. PagerLayoutManager callbacks
 * decide when to start, release and restart playback, and they keep mCurrentPosition in step with
 * the item that owns the player. Pages of items come either from one user's videos or from a
 * filtered recommended list, and SmartRefreshLayout drives refresh and load-more through
 * requestPage. Tap, lifecycle and mobile-network checks pause and resume the player, using the
 * isPauseClick, isBackground and canMobileNetPlay flags. Child views on each item open a profile,
 * toggle a like, or show the comment or gift popups.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseView;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.entity.home.VideoSetBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.http.NetworkUtils;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.home.popupwindow.CommentPopup;
import com.galvodex.socialonthemoon.ui.home.popupwindow.GiftPopup;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.galvodex.socialonthemoon.video.PagerLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class VideoPage extends BaseView implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Its OnViewPagerListener callbacks (onInitComplete, onPageSelected, onPageRelease) are the
     * only places that start or release playback for a page.
     */
    PagerLayoutManager pageLayoutManager;
    private final VideoListAdapter videoListAdapter;
    /**
     * Page number sent to the API: onRefresh resets it to 1, and onLoadMore increments it before
     * requesting. setData uses it to choose between replacing the list and appending to it.
     */
    public int requestPage = 1;
    public AliVcMediaPlayer aliVcMediaPlayer;
    private ImageView mPlayIcon;
    private GestureDetector gestureDetector;
    private View mPlayerViewContainer;
    private String otherUserId;
    /**
     * Stays false until the user taps the continue button in netTipDialog; only the stop button
     * sets it back to false.
     */
    private boolean canMobileNetPlay;
    private boolean isSelfVideoList;
    private List<HomeVideoListBean> playVideos;
    /**
     * Adapter position of the item that holds the player, or -1 after onPageRelease. The error
     * listener checks it before it restarts a video.
     */
    private int mCurrentPosition;
    private SurfaceView mSufacview;
    private GiftPopup giftPopup;
    private CommentPopup commentPopup;
    /**
     * Set by onPause and cleared by onResume; the PCM callback reads it to pause any playback that
     * goes on while in the background.
     */
    private boolean isBackground;
    private AlertDialog netTipDialog;
    /**
     * Set by every successful pausePlay, whether or not a tap caused it, and cleared by resumePlay
     * and startPlay. onResume resumes playback only while it is false.
     */
    private boolean isPauseClick;
    private boolean isErrorRestarted;
    /**
     * Reloaded from SPUtils on each onResume, with the stored value "全国" mapped to an empty
     * string, and passed to selVedioBase as the city filter.
     */
    private String city;
    /**
     * onInitComplete sets mCurrentPosition to 0 but plays this position, so the two only agree
     * while this stays 0.
     */
    private Integer startPosition = 0;//开始播放位置

    /**
     * rv must already be bound when super(context) returns, since it is used straight away.
     * initPlayer runs before initListener because the pager callbacks use the player and its
     * container.
     */
    public VideoPage(@NonNull Context context) {
        super(context);
        pageLayoutManager = new PagerLayoutManager(context);
        rv.setLayoutManager(pageLayoutManager);
        videoListAdapter = new VideoListAdapter();
        videoListAdapter.bindToRecyclerView(rv);
        videoListAdapter.setOnItemChildClickListener(this);
        initPlayer();
        initListener();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is turned off while the items do not fill the view, and over-scroll dragging
        // is turned off.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void initPlayer() {
        // Inflated once with no parent. startPlay moves this single container between the items'
        // fl_container views, and onPageRelease detaches it.
        mPlayerViewContainer = View.inflate(getContext(), R.layout.layout_player_view, null);
        mSufacview = mPlayerViewContainer.findViewById(R.id.video_textureview);
        mPlayIcon = mPlayerViewContainer.findViewById(R.id.iv_play_icon);

        // The player gets its rendering surface only once the SurfaceView has created one, and is
        // told of size and format changes afterwards.
        mSufacview.getHolder().addCallback(new SurfaceHolder.Callback() {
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
        aliVcMediaPlayer = new AliVcMediaPlayer(context, mSufacview);
        aliVcMediaPlayer.disableNativeLog();
        // Turns on the player's playing cache in the app's cache directory.
        aliVcMediaPlayer.setPlayingCache(true, context.getCacheDir().getAbsolutePath(), 60, 100L);
        // 开启循环播放
        aliVcMediaPlayer.setCirclePlay(true);
        aliVcMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        aliVcMediaPlayer.setMediaType(MediaPlayer.MediaType.Vod);
        // The PCM data callback serves as a recurring check while audio is decoded: it pauses
        // background playback and applies the mobile-network rule.
        aliVcMediaPlayer.setPcmDataListener(new MediaPlayer.MediaPlayerPcmDataListener() {
            @Override
            public void onPcmData(byte[] bytes, int i) {

                if (isBackground) {
                    pausePlay();
                }

                int netWorkType = NetworkUtils.getNetWorkType(context);

                // 使用移动网络时
                if (!canMobileNetPlay && (netWorkType == 4 || netWorkType == 3 || netWorkType == 2)) {
                    pausePlay();//暂停播放
                    // The dialog is built once, cannot be cancelled, and is reused, so the user
                    // must pick one of its two buttons.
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


                } else if (netTipDialog != null && netTipDialog.isShowing()) {
                    netTipDialog.dismiss();//隐藏对话框
                }
            }
        });

        // On the first frame, the current item's thumbnail fades to alpha 0 over 200 ms and shows
        // the video behind it. onPageRelease sets the alpha back to 1.
        aliVcMediaPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {
                BaseViewHolder viewHolder = (BaseViewHolder) rv.findViewHolderForLayoutPosition(mCurrentPosition);
                if (viewHolder != null) {
                    viewHolder.getView(R.id.iv_thumb).animate().alpha(0).setDuration(200).start();
                }
            }
        });
        //播放状态回调
        aliVcMediaPlayer.setInfoListener(new MediaPlayer.MediaPlayerInfoListener() {
            @Override
            public void onInfo(int i, int i1) {

            }
        });

        aliVcMediaPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int i, String s) {
                // An error restarts the current item's video from its URL once. A second error
                // before the next startPlay, or one after the item was released, leaves it stopped.
                if (mCurrentPosition < 0 || isErrorRestarted) return;
                isErrorRestarted = true;
                aliVcMediaPlayer.stop();
                // The URL is built the same way as in startPlay, from the item at
                // mCurrentPosition.
                aliVcMediaPlayer.prepareAndPlay(ImageUtils.addImageUrlHead(videoListAdapter.getItem(mCurrentPosition)
                        .getFileUrl()));
            }
        });

        // onDown returns true so that the detector goes on to receive the rest of the gesture.
        // Only a confirmed single tap, not part of a double tap, toggles pause.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onPauseClick();
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

        });

        // The listener is on the player container, so only taps on the item that is playing reach
        // the gesture detector.
        mPlayerViewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Resets both per-video flags, detaches the container from its old item, attaches it to the
     * new one and then loads the URL. If the view holder is not laid out yet, the video still
     * loads but the container stays detached.
     */
    private void startPlay(int position) {

        HomeVideoListBean data = videoListAdapter.getItem(position);

        mPlayIcon.setVisibility(View.GONE);
        isPauseClick = false;
        isErrorRestarted = false;
        BaseViewHolder viewHolder = (BaseViewHolder) rv.findViewHolderForLayoutPosition(position);

        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(mPlayerViewContainer);
        }
        // The container goes in at index 0 so the item's other children, including the thumbnail,
        // draw above it until the first-frame fade.
        if (viewHolder != null) {
            ((FrameLayout) viewHolder.getView(R.id.fl_container)).addView(mPlayerViewContainer, 0);
        }

        // Stops a video that is still playing before the next one is prepared.
        if (aliVcMediaPlayer.isPlaying()) aliVcMediaPlayer.stop();
        aliVcMediaPlayer.prepareAndPlay(ImageUtils.addImageUrlHead(data.getFileUrl()));
    }

    public void onPauseClick() {
        // isPauseClick is also set by pauses that were not taps, so a tap after an automatic pause
        // resumes playback; so does a tap on a player paused without it (onInvisible, onPause).
        if (isPauseClick || !aliVcMediaPlayer.isPlaying()) {
            resumePlay();
        } else {
            pausePlay();

        }
    }


    /**
     * Does nothing if the player is not playing, so isPauseClick and the icon are left unchanged.
     */
    private void pausePlay() {
        if (aliVcMediaPlayer != null && aliVcMediaPlayer.isPlaying()) {
            isPauseClick = true;
            mPlayIcon.setVisibility(View.VISIBLE);
            aliVcMediaPlayer.pause();
        }
    }

    private void resumePlay() {
        // Resumes only while isVisible() is true, so a resume request from a hidden page has no
        // effect.
        if (aliVcMediaPlayer != null && !aliVcMediaPlayer.isPlaying() && isVisible()) {
            isPauseClick = false;
            mPlayIcon.setVisibility(View.GONE);
            aliVcMediaPlayer.resume();
        }
    }


    private void initListener() {

        pageLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {

                mCurrentPosition = 0;
                startPlay(startPosition);

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Logger.d("释放位置:" + position + " 下一页:" + isNext);
                if (mCurrentPosition == position) {

                    ViewParent parent = mPlayerViewContainer.getParent();
                    if (parent != null && parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(mPlayerViewContainer);
                    }

                    aliVcMediaPlayer.stop();

                    BaseViewHolder viewHolder = (BaseViewHolder) rv.findViewHolderForLayoutPosition(position);

                    if (viewHolder != null)
                        viewHolder.getView(R.id.iv_thumb).animate().alpha(1).start();

                    mCurrentPosition = -1;
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {

                Logger.d("选择位置:" + position + " 下一页:" + bottom);
                // A page that is selected again while it is already current does not restart its
                // video.
                if (mCurrentPosition == position) return;
                //只剩俩个item没滑了
                int remainder = videoListAdapter.getItemCount() - position;
                if (remainder == 2) {
                    onLoadMore(refreshLayout);
                }

                mCurrentPosition = position;
                startPlay(position);

            }
        });

    }

    @Override
    public void requestData() {
        // With otherUserId set, loads that user's videos at 10 per page. Otherwise it loads the
        // recommended feed, filtered by city and the saved VideoSet.
        if (otherUserId != null) {
            ApiUtil.getAllVideoByUserId(UserInfoSetting.getUserId(context), otherUserId, 10, requestPage)
                    .enqueue(new CommonCallBack<BaseBean<List<HomeVideoListBean>>>() {
                        @Override
                        public void onSuccessful(BaseBean<List<HomeVideoListBean>> data) {
                            setData(data.data, data.getTotal());
                        }

                        @Override
                        public void onComplete() {
                            // setData also calls loadDone, which is harmless because loadDone only
                            // finishes a state that is still active.
                            loadDone();
                        }
                    });
        } else {
            VideoSetBean videoSet = UserInfoSetting.getVideoSet(context);
            String smallAge = null;
            String bigAge = null;
            String gender = UserInfoSetting.getOppositeSex(context);
            String tag = null;
            // A saved VideoSet replaces all four filters, gender included; without one, gender
            // defaults to the opposite sex and the other filters stay null.
            if (videoSet != null) {
                bigAge = videoSet.getBigAge();
                smallAge = videoSet.getSmallAge();
                gender = videoSet.getGender();
                tag = videoSet.getTag();
            }
            ApiUtil.selVedioBase(UserInfoSetting.getUserId(context), city, bigAge,
                    smallAge, gender, tag, requestPage).enqueue(new CommonCallBack<BaseBean<List<HomeVideoListBean>>>() {
                @Override
                public void onSuccessful(BaseBean<List<HomeVideoListBean>> data) {
                    setData(data.data, data.getTotal());
                }

                @Override
                public void onComplete() {
                    loadDone();
                }

            });
        }

    }

    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.message.equals("CHANGE_VIDEO")) {
            Logger.d("刷新首页视频");
            // A "CHANGE_VIDEO" event triggers a refresh, which reloads page 1.
            refreshLayout.autoRefresh();
        }
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
        // The argument must be non-null. isSelfVideoList is only ever set to true here, and
        // convert reads it to hide the gift button.
        if (otherUserId.equals(UserInfoSetting.getUserId(context))) {
            //看自己的视频
            isSelfVideoList = true;
        }
    }

    public void setNeedPlayVideo(List<HomeVideoListBean> playVideos) {
        this.playVideos = playVideos;
    }

    @Override
    protected void onInvisible() {
        // Pauses the player directly without setting isPauseClick, which is why a later tap or
        // onResume can resume it.
        mPlayIcon.setVisibility(View.VISIBLE);
        aliVcMediaPlayer.pause();
    }

    @Override
    public void onDestroy() {
        aliVcMediaPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        // Loads data the first time the page becomes visible, and again on any later showing while
        // the list is empty.
        List<HomeVideoListBean> data = videoListAdapter.getData();
        if (data == null || data.size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        HomeVideoListBean item = videoListAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_head:
                startActivity(OtherUserActivity.class, item.getUserId());
                break;
            case R.id.tv_love:
                // Sends a like request and, on success, flips the item between "1" and "2" and
                // moves the count: "2" with count 5 becomes "1" with count 6, and the reverse goes
                // back to 5.
                ApiUtil.insertRecLike(UserInfoSetting.getUserId(context), item.getId(), "1")
                        .enqueue(new CommonCallBack<BaseBean<String>>() {
                            @Override
                            public void onSuccessful(BaseBean<String> data) {
                                item.setIslike(item.getIslike().equals("1") ? "2" : "1");

                                if (item != null) {
                                    String isLike = item.getIslike();

                                    Drawable drawable = getResources().getDrawable(
                                            isLike.equals("1") ? R.drawable
                                                    .ic_love_press : R.drawable.ic_love_normal);
                                    TextView tvLove = (TextView) view;
                                    tvLove.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                    // The count is stored as a string, so it is parsed, adjusted,
                                    // stored back on the item and then shown.
                                    int likeCount = Integer.parseInt(item.getVideoLikeCount());
                                    if (isLike.equals("1")) {
                                        likeCount++;
                                    } else {
                                        likeCount--;
                                    }
                                    item.setVideoLikeCount(likeCount + "");
                                    tvLove.setText(likeCount + "");
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            case R.id.tv_comment:

                // The popup is created on first use and reused afterwards; each click passes it
                // the item that was clicked.
                if (commentPopup == null) {
                    commentPopup = new CommentPopup(context);
                }
                commentPopup.setListBean(item);
                commentPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismiss, the comment count shown is read again from the item.
                        TextView tvComment = (TextView) view;
                        tvComment.setText(item.getVideoEvaCount());
                    }
                });
                commentPopup.showPopupWindow();

                break;
            case R.id.iv_gift:
                // The gift popup is also reused; it is given the video owner's user id.
                if (giftPopup == null) {
                    giftPopup = new GiftPopup(context);
                }
                giftPopup.setUserId(item.getUserId());
                giftPopup.showPopupWindow();

                break;
            case R.id.tv_nickname:
                startActivity(OtherUserActivity.class, item.getUserId());
                break;
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so a single call fetches the next page.
        requestPage++;
        requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestPage = 1;
        // A refresh also scrolls back to the first item, the one page 1 will replace.
        rv.scrollToPosition(0);
        requestData();
    }

    /**
     * Page 1 replaces the list. For later pages, a total below requestPage ends load-more and the
     * list is not added; for example, total 3 with requestPage 4 stops, while requestPage 3
     * appends.
     */
    public void setData(List<HomeVideoListBean> list, int total) {
        if (requestPage == 1) {
            videoListAdapter.setNewData(list);
        } else {
            if (total < requestPage) {
                if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                videoListAdapter.addData(list);
            }

        }

        Logger.d("加载数据" + list.toString());
        loadDone();
    }

    public void loadDone() {
        // Each state is checked on its own, so a refresh or a load-more is finished, whichever is
        // in progress.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_video;
    }

    @Override
    protected void onGone() {

    }

    public void onPause() {
        // Pauses the player directly and marks the page as in the background, so the PCM callback
        // pauses any playback that keeps going.
        isBackground = true;
        mPlayIcon.setVisibility(View.VISIBLE);
        aliVcMediaPlayer.pause();
    }

    public void onResume() {
        isBackground = false;
        int netWorkType = NetworkUtils.getNetWorkType(context);
        // 使用移动网络且未允许时不播放
        if (!canMobileNetPlay && (netWorkType == 4 || netWorkType == 3 || netWorkType == 2)) {
            pausePlay();
        } else if (!isPauseClick) {
            resumePlay();
        }

        // The city is read again on each resume, so the next request uses the latest saved city.
        city = (String) SPUtils.get(context, "city", "");
        if (city.equals("全国")) {
            city = "";
        }
    }

    /**
     * Binds one full-screen item, reading the outer page's context and isSelfVideoList.
     */
    private class VideoListAdapter extends BaseQuickAdapter<HomeVideoListBean, BaseViewHolder> {

        public VideoListAdapter() {
            super(R.layout.item_video_page);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeVideoListBean item) {


            ImageUtils.loadCircleImage(context, helper.getView(R.id
                    .iv_head), item.getHeadimage());
            ImageView ivThumb = helper.getView(R.id.iv_thumb);
            // Without a screenshot URL, the item shows a bundled drawable as its thumbnail.
            if (item.getScreenshotUrl() != null) {
                ImageUtils.loadRadiusImage(context, ivThumb, item.getScreenshotUrl(), 0);
            } else {
                ivThumb.setImageResource(R.drawable.ic_zimh);
            }

            helper.setText(R.id.tv_comment, item.getVideoEvaCount() + "");
            helper.setText(R.id.tv_love, item.getVideoLikeCount() + "");
            // The item counts as liked only when its like flag is "1"; the filled heart is drawn
            // above the count.
            Drawable drawable = getResources().getDrawable(item.getIslike().equals("1") ? R.drawable
                    .ic_love_press : R.drawable.ic_love_normal);
            TextView tvLove = helper.getView(R.id.tv_love);
            tvLove.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            helper.setText(R.id.tv_nickname, "@" + item.getNickname());
            helper.setText(R.id.tv_content, item.getTitle());
            View ivGift = helper.getView(R.id.iv_gift);
            if (isSelfVideoList) {
                // The gift button is made INVISIBLE, not GONE, so it keeps its space in the layout
                // when the user views their own videos.
                ivGift.setVisibility(View.INVISIBLE);
            } else {
                ivGift.setVisibility(View.VISIBLE);
            }
            //给子view设置事件
            helper.addOnClickListener(R.id.iv_head)
                    .addOnClickListener(R.id.tv_comment)
                    .addOnClickListener(R.id.tv_love)
                    .addOnClickListener(R.id.iv_gift)
                    .addOnClickListener(R.id.tv_nickname);
        }
    }
}
