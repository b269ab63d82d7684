/*
 * Looks up child views of a given view by ID. hold caches each found child in a SparseArray stored
 * as the parent's tag, so later calls with the same ID skip findViewById, while find searches
 * every time.
 */
package com.galvodex.socialonthemoon.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    /**
     * 本方法会缓存查找到的View，已缓存的不会再根据id查找
     */
    public static <T extends View> T hold(View view, int id) {
        // The cast expects the tag to be empty or already this cache; any other tag object makes
        // it throw ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // A null result is stored too, but get then returns null again, so a missing ID is
            // searched on each call.
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }

    /**
     * 区别于上面的方法，本方法每次都会根据ID查找
     */
    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
