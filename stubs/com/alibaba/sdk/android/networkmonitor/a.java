// Stand-in for the network monitor (b() = instance, c = start with config, a = app key, d = report
// error): keeps what it is given.
package com.alibaba.sdk.android.networkmonitor;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static final a INSTANCE = new a();
    public a_2 config;
    public String appKey;
    public final List<String> errors = new ArrayList<>();

    public static a b() { return INSTANCE; }

    public void c(a_2 config) { this.config = config; }

    public void a(String appKey) { this.appKey = appKey; }

    public void d(String error) { errors.add(error); }

    public static class a_2 {
        public Application application;
        public String appId, appSecret, deviceId, channel, ttid, helperAppKey, appKey, nick;

        public a_2 f(Application v) { application = v; return this; }
        public a_2 a(String v) { appId = v; return this; }
        public a_2 b(String v) { appSecret = v; return this; }
        public a_2 c(String v) { deviceId = v; return this; }
        public a_2 d(String v) { channel = v; return this; }
        public a_2 e(String v) { ttid = v; return this; }
        public a_2 g(String v) { helperAppKey = v; return this; }
        public a_2 h(String v) { appKey = v; return this; }
        public a_2 i(String v) { nick = v; return this; }
    }
}
