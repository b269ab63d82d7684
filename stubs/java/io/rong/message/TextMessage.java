// Stand-in for RongCloud IMLib 2.x (not served here): only the members this app calls.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Encodes the text as bare UTF-8 bytes, unlike IMLib's TextMessage, whose encode and byte
 * constructor use a JSON object.
 */
@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {
    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source.createByteArray());
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data) {
        this(new String(data, StandardCharsets.UTF_8));
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getSummary() {
        return content;
    }
}
