/*
 * Sends a web page link with title and description to a WeChat chat: toShareURL wraps the URL from
 * a WxUrlMessage in a page object and media message, builds a request for the session scene and
 * sends it through a freshly registered IWXAPI, showing a toast when sending is refused.
 */
package com.galvodex.socialonthemoon.utils;

import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享网页到微信会话
 */
public class WXShareUtils {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";//appId

    public static void toShareURL(Context context, WxUrlMessage message) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = message.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = message.title;
        msg.description = message.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" followed by the current time in milliseconds, so two
        // shares in the same millisecond get the same tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat with a person or group rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        // sendReq is declined when WeChat is not installed.
        if (!api.sendReq(req)) {
            ToastUtils.show("分享失败，请确认已安装微信");
        }
    }

    /**
     * Only has setters; toShareURL reads the private fields directly, which the enclosing class
     * may do, and unset fields stay null.
     */
    public static class WxUrlMessage {
        private String url;
        private String title;
        private String description;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
