// Stand-in for the HA lifecycle dispatcher (e() = instance, b = add listener): forwards the
// application's activity callbacks and tells listeners when the app comes to or leaves the front.
package com.alibaba.ha.protocol.d;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b_2 implements Application.ActivityLifecycleCallbacks {
    private static final b_2 INSTANCE = new b_2();
    public final List<d_2> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private int started;

    public static b_2 e() { return INSTANCE; }

    public void b(d_2 listener) { listeners.add(listener); }

    /** Called by the HA host once it has the application. */
    public synchronized void a(Application app) {
        if (application == null) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { for (d_2 listener : listeners) listener.onActivityCreated(activity, savedInstanceState); }

    @Override
    public void onActivityStarted(Activity activity) {
        for (d_2 listener : listeners) listener.onActivityStarted(activity);
        if (started++ == 0) for (d_2 listener : listeners) listener.onForeground(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) { for (d_2 listener : listeners) listener.onActivityResumed(activity); }

    @Override
    public void onActivityPaused(Activity activity) { for (d_2 listener : listeners) listener.onActivityPaused(activity); }

    @Override
    public void onActivityStopped(Activity activity) {
        for (d_2 listener : listeners) listener.onActivityStopped(activity);
        if (--started == 0) for (d_2 listener : listeners) listener.onBackground(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { for (d_2 listener : listeners) listener.onActivitySaveInstanceState(activity, outState); }

    @Override
    public void onActivityDestroyed(Activity activity) { for (d_2 listener : listeners) listener.onActivityDestroyed(activity); }
}
