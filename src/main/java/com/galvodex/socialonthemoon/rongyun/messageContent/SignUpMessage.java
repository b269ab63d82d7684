/*
 * Chat message content for a date sign-up, which carries the whole ActDateInfo, its ActSign
 * included, as UTF-8 JSON through the byte[] constructor and encode. getView draws a card with the
 * date summary and the sign-up state, and wires the agree and refuse buttons to setState, which
 * sends the new state to the server. On success the state from the reply is written into this
 * message's ActSign and showState redraws the same view, so later renders of the card read the
 * updated state.
 */
package com.galvodex.socialonthemoon.rongyun.messageContent;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.entity.plazaV2.ActSign;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 约会报名消息: sent privately to the date's owner, carrying the whole date (with the new ActSign)
 * as UTF-8 JSON.
 */
@MessageTag("app:SignUpMsg")
public class SignUpMessage extends MessageContent {
    public static final Parcelable.Creator<SignUpMessage> CREATOR = new Parcelable.Creator<SignUpMessage>() {
        @Override
        public SignUpMessage createFromParcel(Parcel source) {
            // A parcel carries the same JSON bytes that encode produces, so unparcelling goes
            // through the JSON constructor.
            return new SignUpMessage(source.createByteArray());
        }

        @Override
        public SignUpMessage[] newArray(int size) {
            return new SignUpMessage[size];
        }
    };

    private final ActDateInfo actDateInfo;

    public SignUpMessage(byte[] data) {
        actDateInfo = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), ActDateInfo.class);
    }

    public ActDateInfo getActDateInfo() {
        return actDateInfo;
    }

    @Override
    public byte[] encode() {
        return new Gson().toJson(actDateInfo).getBytes(StandardCharsets.UTF_8);
    }

    // The sender is the one who signed up, so the card names the date.
    @Override
    public String getSummary() {
        return "[约会报名] " + actDateInfo.getActTheme() + " · " + actDateInfo.getDateStartTime();
    }

    /**
     * The card in the chat: the date and the sign-up's state. Only the publisher gets 同意 / 拒绝
     * while the sign-up is pending; the answer is kept in this message, so the card stays decided.
     */
    @Override
    public View getView(Context context, Message message) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_up_message, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(getSummary());
        showState(context, view);
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> setState(context, view, "3"));
        view.findViewById(R.id.tv_refuse).setOnClickListener(v -> setState(context, view, "4"));
        return view;
    }

    private void showState(Context context, View view) {
        String state = actDateInfo.getActSign().getState();
        // The viewer counts as the publisher when their stored user id equals the date's owner id;
        // the person who signed up sees the waiting text instead.
        boolean publisher = UserInfoSetting.getUserId(context).equals(actDateInfo.getUserId());
        ((TextView) view.findViewById(R.id.tv_state)).setText("3".equals(state) ? "已同意" : "4".equals(state) ? "已拒绝"
                : publisher ? "对方报名了你的约会" : "等待对方处理");
        // Example: the publisher viewing state 1 sees the buttons; state 3 hides them for both
        // sides and shows 已同意.
        view.findViewById(R.id.ll_handle).setVisibility(publisher && "1".equals(state) ? View.VISIBLE : View.GONE);
    }

    private void setState(Context context, View view, String state) {
        ApiUtil.setOneToOneActState(actDateInfo.getActSign().getId(), state, UserInfoSetting.getUserId(context))
                .enqueue(new CommonCallBack<BaseBean<ActSign>>() {
                    @Override
                    public void onSuccessful(BaseBean<ActSign> bean) {
                        // The state comes from the server reply, not from the button that was
                        // pressed, so the card shows whatever the server decided.
                        actDateInfo.getActSign().setState(bean.data.getState());
                        // Redraws the same inflated view, which hides the buttons once the state
                        // is no longer 1.
                        showState(context, view);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
