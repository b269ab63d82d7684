/*
 * Carries a payment order whose fields come from elsewhere into a WeChat PayReq. The nested
 * builder collects the seven strings, build wraps the builder itself, and toWXPayNotSign reads its
 * fields, registers the app id with a fresh IWXAPI and sends the request, showing a toast when
 * sending is refused. Nothing here computes or checks the signature; sign is passed on as given.
 */
package com.galvodex.socialonthemoon.utils;

import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：订单的各字段（含签名）都由服务器给出，这里只把请求交给微信
 */
public class WXPayUtils {
    /**
     * Shared, not copied: a setter called on the builder after build still changes what
     * toWXPayNotSign sends.
     */
    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    public void toWXPayNotSign(Context context) {
        // A new IWXAPI is made and registered on every call, using the same appId that goes into
        // the request.
        IWXAPI api = WXAPIFactory.createWXAPI(context, builder.appId);
        api.registerApp(builder.appId);
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        // Setters never called leave their fields null on the PayReq.
        req.sign = builder.sign;
        // sendReq is declined when WeChat is not installed.
        if (!api.sendReq(req)) {
            ToastUtils.show("未能打开微信支付，请确认已安装微信");
        }
    }

    /**
     * Each setter stores its argument without checks and returns this, so calls chain and end in
     * build.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
