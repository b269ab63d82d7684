/*
 * An image entry for the zoom-preview library, holding a URL and the on-screen rect of its
 * thumbnail. It is parcelable so it can be passed between screens. writeToParcel writes the url,
 * then the bounds, and CREATOR reads them back in that same order.
 */
package com.galvodex.socialonthemoon.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * An image for the preview screen: its url and the on-screen rect of its thumbnail.
 */
public class UserViewInfo implements IThumbViewInfo {
    private String url;
    private Rect bounds;

    /**
     * bounds stays null until setBounds is called, for images whose thumbnail position is found
     * later.
     */
    public UserViewInfo(String url) {
        this.url = url;
    }

    public UserViewInfo(String url, Rect bounds) {
        this.url = url;
        this.bounds = bounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /** Images only, no video. */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, url then bounds, must match the read order in createFromParcel.
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            // Rect's class loader is given so readParcelable can rebuild the bounds, which may be
            // null if none were set.
            return new UserViewInfo(source.readString(), source.readParcelable(Rect.class.getClassLoader()));
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
