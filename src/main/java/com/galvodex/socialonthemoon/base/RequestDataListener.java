/*
 * Callback that BaseLoadMoreView calls on refresh and on load-more to start a data fetch.
 */
package com.galvodex.socialonthemoon.base;

/**
 * 刷新的接口
 */

public interface RequestDataListener {
    void requestData();
}
