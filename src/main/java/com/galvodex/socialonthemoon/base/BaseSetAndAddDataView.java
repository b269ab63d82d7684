/*
 * Holds a list for a view: setData stores the caller's list object itself and addData appends into
 * that same list, so setData must run before addData.
 */
package com.galvodex.socialonthemoon.base;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

public abstract class BaseSetAndAddDataView<T> extends BaseView {
    public List<T> data;
    public BaseSetAndAddDataView(@NonNull Context context) {//构造方法
        super(context);
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void addData(List<T> data) {
        this.data.addAll(data);
    }
}
