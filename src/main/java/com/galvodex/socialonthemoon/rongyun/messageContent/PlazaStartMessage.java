/*
 * Chat message content for a party start, which sends the whole ActDateInfo over the wire as UTF-8
 * JSON. The byte[] constructor parses that JSON and encode writes it back the same way, so any
 * field added to ActDateInfo travels in both directions. CREATOR reads a byte array from the
 * parcel and feeds it to the same constructor. getSummary builds the preview text from the party's
 * theme and start time.
 */
package com.galvodex.socialonthemoon.rongyun.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 派对开始消息: sent by the owner to the party's group when the party starts, carrying the whole
 * party as UTF-8 JSON.
 */
@MessageTag("app:PlazaStartMsg")
public class PlazaStartMessage extends MessageContent {
    public static final Parcelable.Creator<PlazaStartMessage> CREATOR = new Parcelable.Creator<PlazaStartMessage>() {
        @Override
        public PlazaStartMessage createFromParcel(Parcel source) {
            return new PlazaStartMessage(source.createByteArray());
        }

        @Override
        public PlazaStartMessage[] newArray(int size) {
            return new PlazaStartMessage[size];
        }
    };

    private final ActDateInfo actDateInfo;

    public PlazaStartMessage(byte[] data) {
        actDateInfo = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), ActDateInfo.class);
    }

    public ActDateInfo getActDateInfo() {
        return actDateInfo;
    }

    @Override
    public byte[] encode() {
        return new Gson().toJson(actDateInfo).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getSummary() {
        return "[派对开始] " + actDateInfo.getActTheme() + " · " + actDateInfo.getDateStartTime();
    }
}
