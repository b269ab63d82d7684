/*
 * A refresh and load-more list built on BaseLoadMoreView. The parent's addChildView hook creates
 * the adapter from the subclass's item layout and onBind. It wraps that adapter in a ListView
 * holding a vertical RecyclerView, and this child view receives the pages. A first page replaces
 * the adapter's list through setData, and later pages are appended through addData. Subclasses
 * supply getItemLayoutId and onBind, and may hook each new item view through initViewHolder.
 */
package com.galvodex.socialonthemoon.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 下拉刷新、上拉加载的列表：一个 RecyclerView 加一个 BaseQuickAdapter
 */
public abstract class BaseListLoadMoreView<T> extends BaseLoadMoreView<T> {

    // Assigned in addChildView, which runs inside the super constructor: no initializer here.
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    /**
     * The super constructor calls addChildView, so getItemLayoutId and initAdapter run before this
     * subclass's own fields are initialized and must not depend on them.
     */
    public BaseListLoadMoreView(@NonNull Context context, @NonNull RequestDataListener requestDataListener) {
        super(context, requestDataListener);
    }

    protected abstract int getItemLayoutId();

    protected abstract void onBind(BaseViewHolder helper, T item);

    /**
     * Called once for each item view, when its holder is created.
     */
    protected void initViewHolder(View itemView) {
    }

    /**
     * Overridable to supply a different adapter. The default forwards holder creation to
     * initViewHolder and item binding to onBind.
     */
    protected BaseQuickAdapter initAdapter() {
        return new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected BaseViewHolder createBaseViewHolder(View view) {
                // The hook sees the raw item view before BaseViewHolder wraps it, once for each
                // view created, not once for each item bound.
                initViewHolder(view);
                return super.createBaseViewHolder(view);
            }

            @Override
            protected void convert(BaseViewHolder helper, T item) {
                onBind(helper, item);
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected BaseSetAndAddDataView<T> addChildView() {
        // initAdapter returns a raw BaseQuickAdapter, hence the unchecked assignment suppressed
        // above.
        adapter = initAdapter();
        ListView<T> listView = new ListView<>(context, adapter);
        listView.visible();
        return listView;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public BaseLoadMoreView<T> getRefreshLayout() {
        return this;
    }

    /**
     * Returns the list given to the last setData. Because ListView.addData appends only through
     * the adapter, which keeps that same list, later pages show up here too.
     */
    public List<T> getData() {
        return childView.data;
    }

    /**
     * The adapter keeps the list it was given, so an appended page goes into the adapter only.
     */
    static class ListView<T> extends BaseSetAndAddDataView<T> {
        /**
         * The same adapter instance the outer view exposes through getAdapter.
         */
        private final BaseQuickAdapter<T, BaseViewHolder> adapter;

        ListView(Context context, BaseQuickAdapter<T, BaseViewHolder> adapter) {
            super(context);
            this.adapter = adapter;
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public void setData(List<T> data) {
            // super stores the list as childView.data for getData, and setNewData makes the
            // adapter display that list.
            super.setData(data);
            adapter.setNewData(data);
        }

        @Override
        public void addData(List<T> data) {
            // super.addData is not called, because the adapter appends into the list already
            // stored by setData. Calling both would add each page twice.
            adapter.addData(data);
        }

        @Override
        protected int getLayoutId() {
            // 0 means no layout is inflated; the content is the RecyclerView added in the
            // constructor.
            return 0;
        }

        @Override
        public void requestData() {
        }

        @Override
        protected void onVisible() {
        }

        @Override
        protected void onGone() {
        }

        @Override
        protected void onInvisible() {
        }
    }
}
