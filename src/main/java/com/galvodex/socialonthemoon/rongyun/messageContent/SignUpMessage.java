package com.galvodex.socialonthemoon.rongyun.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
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
}
