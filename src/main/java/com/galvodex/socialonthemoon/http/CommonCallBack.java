/*
 * Base Retrofit callback that sorts every reply by the code inside a BaseBean body. Codes 200,
 * 2036 and 2047 all go to onSuccessful, so a subclass that cares about the last two must read
 * getCode() itself. Every other code shows the server message as a toast, and 402 and 401 also
 * post a MessageEvent on the default EventBus for a subscriber to act on. A body that is not a
 * BaseBean, or a transport failure, only shows a toast.
 */
package com.galvodex.socialonthemoon.http;

import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.utils.Constants;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口回调：成功的响应进 onSuccessful，失败时提示服务器的 msg；无论成败最后都调用 onComplete
 */
public abstract class CommonCallBack<T> implements Callback<T> {
    public static final int CODE_OK = 200;
    public static final int CODE_NOT_LOGIN = 401;       //未登录或登录已失效
    public static final int CODE_NO_MONEY = 402;        //余额不足
    public static final int CODE_FREE_WECHAT_USED = 2036; //免费查看微信次数已用完，需付费
    public static final int CODE_ALREADY_SIGNED = 2047;   //已报名

    public abstract void onSuccessful(T bean);

    public abstract void onComplete();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body instanceof BaseBean) {
            BaseBean bean = (BaseBean) body;
            int code = bean.getCode();
            if (code == CODE_OK || code == CODE_FREE_WECHAT_USED || code == CODE_ALREADY_SIGNED) {
                onSuccessful(body);
            } else {
                ToastUtils.show(bean.getMsg());
                if (code == CODE_NO_MONEY) {
                    EventBus.getDefault().post(new MessageEvent(Constants.SHOW_NO_MONEY_POPUP));
                } else if (code == CODE_NOT_LOGIN) {
                    EventBus.getDefault().post(new MessageEvent(Constants.GO_LOGIN_ACTIVITY));
                }
            }
        } else {
            // A null body, which Retrofit gives for a non-2xx reply, also fails the instanceof
            // test, so a 500 reply shows 请求失败(500).
            ToastUtils.show("请求失败(" + response.code() + ")");
        }
        onComplete();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ToastUtils.show("网络连接失败，请检查网络");
        onComplete();
    }
}
