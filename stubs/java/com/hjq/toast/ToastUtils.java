// Stand-in for hjq Toast (not served here): only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {

    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application application) {
        ToastUtils.application = application;
    }

    public static void show(CharSequence text) {
        if (application == null) throw new IllegalStateException("ToastUtils.init(Application) was not called");
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
