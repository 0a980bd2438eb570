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

        public a_2 f(Application value) { application = value; return this; }
        public a_2 a(String value) { appId = value; return this; }
        public a_2 b(String value) { appSecret = value; return this; }
        public a_2 c(String value) { deviceId = value; return this; }
        public a_2 d(String value) { channel = value; return this; }
        public a_2 e(String value) { ttid = value; return this; }
        public a_2 g(String value) { helperAppKey = value; return this; }
        public a_2 h(String value) { appKey = value; return this; }
        public a_2 i(String value) { nick = value; return this; }
    }
}
