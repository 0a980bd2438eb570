// Stand-in for the HA watch module (b() = instance, a = start): keeps what it was started with.
package com.alibaba.motu.watch;

import android.content.Context;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public Context context;
    public String channel;
    public Boolean flag;

    public static b_2 b() { return INSTANCE; }

    public void a(Context context, String channel, Boolean flag) {
        this.context = context;
        this.channel = channel;
        this.flag = flag;
    }
}
