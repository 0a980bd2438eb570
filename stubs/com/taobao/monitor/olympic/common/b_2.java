// Stand-in for the olympic SDK's context holder (d() = instance, e = set, a = get).
package com.taobao.monitor.olympic.common;

import android.content.Context;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private Context context;

    public static b_2 d() { return INSTANCE; }

    public void e(Context context) { this.context = context; }

    public Context a() { return context; }
}
