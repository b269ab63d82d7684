/*
 * Wraps a child data view in a SmartRefreshLayout and turns its pull-to-refresh and load-more
 * gestures into paged requests. Each gesture first sets the public requestPage, resetting it to 1
 * or incrementing it, and then calls the RequestDataListener, which reads that page number to
 * fetch. The fetched list must come back through setData. setData replaces the child's data on
 * page 1, appends it on later pages, and then stops the running animation through loadDone.
 */
package com.galvodex.socialonthemoon.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseLoadMoreView<T> extends SmartRefreshLayout implements OnRefreshLoadMoreListener {

    public final BaseSetAndAddDataView<T> childView;
    public int requestPage = 1;
    private final RequestDataListener requestDataListener;
    protected final Context context;

    public BaseLoadMoreView(@NonNull Context context, @NonNull RequestDataListener requestDataListener) {
        super(context);
        this.requestDataListener = requestDataListener;
        this.context = context;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // addChildView runs inside this constructor, so the subclass's own field initializers have
        // not yet run when it executes.
        childView = addChildView();
        addView(childView, params);
        setLayoutParams(params);
        setOnRefreshLoadMoreListener(this);
    }

    protected abstract BaseSetAndAddDataView<T> addChildView();

    public void setData(List<T> data, int totalCount) {
        if (requestPage == 1) {
            childView.setData(data);
        } else {
            // totalCount is compared with the page number. With totalCount 3, page 3 still
            // appends, while page 4 appends nothing and marks the end of the list.
            if (totalCount < requestPage) {
                if (getState() == RefreshState.Loading)
                    finishLoadMoreWithNoMoreData();
            } else {
                childView.addData(data);
            }
        }
        loadDone();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestPage++;
        requestDataListener.requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestPage = 1;
        requestDataListener.requestData();
    }

    public void loadDone() {
        if (getState() == RefreshState.Refreshing) {
            finishRefresh();
        }
        if (getState() == RefreshState.Loading) {
            finishLoadMore();
        }
    }
}
