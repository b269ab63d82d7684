/*
 * Starts an Alipay payment and shows a toast for its outcome. toAlipay runs the blocking SDK call
 * on a new thread, wraps the result map in a Message, and posts it to mHandler. The handler turns
 * the map into a PayResult and maps its resultStatus to a toast on the handler's thread. Instances
 * come only from AlipayBuilder.build.
 */
package com.galvodex.socialonthemoon.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.hjq.toast.ToastUtils;

import java.util.Map;

public class AlipayUtils {

    private AlipayBuilder builder;
    /**
     * The what tag that tells the handler a message carries a payment result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Activity context;

    private AlipayUtils(AlipayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Has no settings; build just wraps this builder in a new AlipayUtils.
     */
    public static class AlipayBuilder {

        public AlipayUtils build() {
            return new AlipayUtils(this);
        }

    }

    /**
     * A Handler built with no Looper argument is bound to the thread that creates this object, so
     * instances should be created on the main thread for the toasts to run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            ToastUtils.show("支付成功");
                            break;
                        case "4000":
                            ToastUtils.show("订单支付失败");
                            break;
                        case "5000":
                            ToastUtils.show("重复请求");
                            break;
                        case "6001":
                            ToastUtils.show("已取消支付");
                            break;
                        case "6002":
                            ToastUtils.show("网络连接出错");
                            break;
                        case "6004":
                            ToastUtils.show("正在处理中");
                            break;
                        case "8000":
                            ToastUtils.show("正在处理中");
                            break;
                        default:
                            ToastUtils.show("支付失败");
                            break;

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 调起支付宝支付
     */
    public void toAlipay(Activity context, final String orderInfo) {
        // Stored on the instance, but the runnable below uses the parameter it captures.
        this.context = context;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the payment flow ends, which is why it runs off the calling
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result back to the handler's thread instead of touching the UI from
                // this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts its own thread, so two calls run two payment flows at once.
        payThread.start();
    }

    /**
     * An inner class, so it is created from an AlipayUtils instance, as the handler does.
     */
    public class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(Map<String, String> rawResult) {
            // A null map leaves all three fields null.
            if (rawResult == null) {
                return;
            }

            // Only the keys resultStatus, result and memo are copied; any other key is ignored.
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            // For example, status 9000 with memo "m" and result "r" prints
            // resultStatus={9000};memo={m};result={r}.
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        /**
         * @return the resultStatus
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * @return the memo
         */
        public String getMemo() {
            return memo;
        }

        /**
         * @return the result
         */
        public String getResult() {
            return result;
        }
    }
}
