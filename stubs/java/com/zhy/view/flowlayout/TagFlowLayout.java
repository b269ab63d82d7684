// Stand-in for zhy flowlayout 1.1.x (not served here): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/**
 * One tag view per adapter item. A click toggles the tag within the max select count (with a max of
 * 1 a click moves the selection); selected tags are setSelected and, if Checkable, setChecked.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        int margin = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (tag.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tag.setLayoutParams(lp);
            }
            final int position = i;
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
        }
        select(adapter.selectedList);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    /** A selection larger than the new maximum is cleared; -1 means no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        if (count >= 0 && selected.size() > count) select(new HashSet<>());
    }

    void select(Set<Integer> positions) {
        selected.clear();
        selected.addAll(positions);
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            boolean on = selected.contains(i);
            tag.setSelected(on);
            if (tag instanceof Checkable) ((Checkable) tag).setChecked(on);
        }
    }

    private void toggle(int position) {
        Set<Integer> positions = new HashSet<>(selected);
        if (!positions.remove(position)) {
            if (maxSelectCount == 1) {
                positions.clear();
                positions.add(position);
            } else if (maxSelectCount < 0 || positions.size() < maxSelectCount) {
                positions.add(position);
            }
        }
        select(positions);
    }
}
