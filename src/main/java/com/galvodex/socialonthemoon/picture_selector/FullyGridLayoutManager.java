/*
 * A GridLayoutManager that reports it cannot scroll vertically, which leaves vertical drags inside
 * the RecyclerView to whatever scrolling parent holds it.
 */
package com.galvodex.socialonthemoon.picture_selector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动的表单里的网格：不自己滚动，所有行都显示出来
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
