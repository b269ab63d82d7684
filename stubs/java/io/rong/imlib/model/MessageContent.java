// Stand-in for RongCloud IMLib 2.x (not served here): only the members this app calls.
package io.rong.imlib.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import io.rong.imlib.MessageTag;

/**
 * A message body. Subclasses carry a {@link MessageTag}, a constructor taking the bytes that
 * {@link #encode()} returns, and a Parcelable CREATOR.
 */
public abstract class MessageContent implements Parcelable {

    public abstract byte[] encode();

    /** One line for the conversation list and the default message item. */
    public String getSummary() {
        MessageTag tag = getClass().getAnnotation(MessageTag.class);
        return "[" + (tag == null ? getClass().getSimpleName() : tag.value()) + "]";
    }

    /** The item the conversation view shows for this message; a content may draw its own card. */
    public View getView(Context context, Message message) {
        TextView text = new TextView(context);
        text.setText(getSummary());
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
