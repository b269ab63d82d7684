/*
 * Base for quick adapters with several item layouts: no single layout is passed up, and subclasses
 * register theirs in setMultiLayout.
 */
package com.galvodex.socialonthemoon.ui.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class MultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected abstract void setMultiLayout();

    public MultiAdapter() {
        super(null);
        setMultiLayout();
    }



    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


}
