// Stand-in for YCDialog's ToastUtils: a short toast in the application set by init.
package com.pedaily.yc.ycdialoglib.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private static Application app;

    private ToastUtils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static void showToast(String content) {
        if (app == null) throw new IllegalStateException("ToastUtils.init(Application) first");
        Toast.makeText(app, content, Toast.LENGTH_SHORT).show();
    }
}
