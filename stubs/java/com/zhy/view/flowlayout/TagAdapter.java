// Stand-in for zhy flowlayout 1.1.x (not served here): only the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> data;
    /** Positions to show selected; read by TagFlowLayout.setAdapter. */
    final Set<Integer> selectedList = new HashSet<>();
    /** The layout showing this adapter, told when the selection is set. */
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Replaces the selection, also in a layout that already shows this adapter. */
    public void setSelectedList(Set<Integer> set) {
        selectedList.clear();
        selectedList.addAll(set);
        if (layout != null) layout.select(selectedList);
    }
}
