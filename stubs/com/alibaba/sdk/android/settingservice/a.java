// Stand-in for the remote settings service (i = for app key and module; b/a/h = device id,
// context, application; c = listen for a key): keeps its listeners; put() delivers a value to them.
package com.alibaba.sdk.android.settingservice;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a {
    private static final Map<String, a> SERVICES = new HashMap<>();
    public final String appKey, module;
    public String deviceId;
    public Context context;
    public Application application;
    private final Map<String, c_2<Object>> listeners = new HashMap<>();

    private a(String appKey, String module) {
        this.appKey = appKey;
        this.module = module;
    }

    public static synchronized a i(String appKey, String module) {
        String key = appKey + "/" + module;
        if (!SERVICES.containsKey(key)) SERVICES.put(key, new a(appKey, module));
        return SERVICES.get(key);
    }

    public a b(String deviceId) { this.deviceId = deviceId; return this; }

    public a a(Context context) { this.context = context; return this; }

    public a h(Application application) { this.application = application; return this; }

    @SuppressWarnings("unchecked")
    public <T> void c(String key, Class<T> type, c_2<T> listener) {
        listeners.put(key, (c_2<Object>) listener);
    }

    /** A setting arriving from the server for this module. */
    public void put(String key, Object value) {
        c_2<Object> listener = listeners.get(key);
        if (listener != null) listener.b(key, value);
    }
}
