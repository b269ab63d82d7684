/*
 * Sets up app-wide services once, when the process starts. It stores a static application context,
 * starts toasts and the zoom-preview image loader, and initializes Rong IM with two custom message
 * types, a group conversation template, and user and group info providers. Both providers answer a
 * lookup with null at once. They then fetch the name and picture from the server and push them
 * into RongIM's cache when the reply arrives. A lifecycle callback reports each resumed activity
 * to ActivityLifecycleManager.
 */
package com.galvodex.socialonthemoon.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.galvodex.socialonthemoon.bean.GroupInfo;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.rongyun.messageContent.PlazaStartMessage;
import com.galvodex.socialonthemoon.rongyun.messageContent.SignUpMessage;
import com.galvodex.socialonthemoon.rongyun.provider.YsGroupConversationProvider;
import com.galvodex.socialonthemoon.utils.ActivityLifecycleManager;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.hjq.toast.ToastUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.IZoomMediaLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class App extends Application {
    /**
     * Holds the Application itself and is assigned at the start of onCreate, so it is null for any
     * code that reads it earlier.
     */
    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so anything they trigger can already read
        // applicationContext.
        applicationContext = this;
        ToastUtils.init(this);
        ZoomMediaLoader.getInstance().init(new PreviewImageLoader());
        initIM();
        registerActivityLifecycleCallbacks(new CurrentActivityCallbacks());
    }

    /**
     * 融云：自定义消息、群组会话模板，用户信息由 getOtherSimple、群组信息由 findGroupNameById 提供
     */
    private void initIM() {
        RongIM.init(this);
        RongIM.registerMessageType(SignUpMessage.class);
        RongIM.registerMessageType(PlazaStartMessage.class);
        RongIM.getInstance().registerConversationTemplate(new YsGroupConversationProvider());
        // The lookup returns null at once, so the first time an id is shown RongIM has no name for
        // it. The network reply later fills the cache through refreshUserInfoCache. The true flag
        // asks RongIM to cache what is returned, so later lookups of the same id need not reach
        // this provider.
        RongIM.setUserInfoProvider(userId -> {
            ApiUtil.getOtherSimple(userId).enqueue(new CommonCallBack<BaseBean<OtherUserInfoBean>>() {
                @Override
                public void onSuccessful(BaseBean<OtherUserInfoBean> bean) {
                    // The server's headimage path is turned into a full URL by
                    // ImageUtils.addImageUrlHead before Uri.parse, the same way the preview loader
                    // treats image paths.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, bean.data.getNickname(),
                            Uri.parse(ImageUtils.addImageUrlHead(bean.data.getHeadimage()))));
                }

                // Nothing is done when the call ends, whether or not it succeeded, so on failure
                // the cache simply keeps no entry for that id.
                @Override
                public void onComplete() {
                }
            });
            return null;
        }, true);
        // Same pattern as the user provider: return null now, then refreshGroupInfoCache with the
        // group's name and head image once findGroupNameById answers.
        RongIM.setGroupInfoProvider(groupId -> {
            ApiUtil.findGroupNameById(groupId).enqueue(new CommonCallBack<BaseBean<GroupInfo>>() {
                @Override
                public void onSuccessful(BaseBean<GroupInfo> bean) {
                    RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, bean.data.getGroupName(),
                            Uri.parse(ImageUtils.addImageUrlHead(bean.data.getHeadImg()))));
                }

                @Override
                public void onComplete() {
                }
            });
            return null;
        }, true);
    }

    /**
     * 大图预览用 Glide 加载图片
     */
    private static class PreviewImageLoader implements IZoomMediaLoader {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // Preview paths get the same URL prefix as avatars before Glide loads them into the
            // zoom view.
            Glide.with(context).load(ImageUtils.addImageUrlHead(path)).into(imageView);
        }

        @Override
        public void clearMemory(Context context) {
            // Drops Glide's in-memory cache for the given context when the preview library asks
            // for memory to be freed.
            Glide.get(context).clearMemory();
        }
    }

    /**
     * 记录当前显示的 Activity
     */
    private static class CurrentActivityCallbacks implements ActivityLifecycleCallbacks {
        /**
         * Only onActivityResumed does anything, so the manager keeps the activity that most
         * recently came to the foreground. The other callbacks are empty, and a paused or
         * destroyed activity is never cleared from the manager here.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            ActivityLifecycleManager.getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
