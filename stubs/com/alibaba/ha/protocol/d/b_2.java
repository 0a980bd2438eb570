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
    public void onActivityCreated(Activity a, Bundle b) { for (d_2 l : listeners) l.onActivityCreated(a, b); }

    @Override
    public void onActivityStarted(Activity a) {
        for (d_2 l : listeners) l.onActivityStarted(a);
        if (started++ == 0) for (d_2 l : listeners) l.onForeground(a);
    }

    @Override
    public void onActivityResumed(Activity a) { for (d_2 l : listeners) l.onActivityResumed(a); }

    @Override
    public void onActivityPaused(Activity a) { for (d_2 l : listeners) l.onActivityPaused(a); }

    @Override
    public void onActivityStopped(Activity a) {
        for (d_2 l : listeners) l.onActivityStopped(a);
        if (--started == 0) for (d_2 l : listeners) l.onBackground(a);
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) { for (d_2 l : listeners) l.onActivitySaveInstanceState(a, b); }

    @Override
    public void onActivityDestroyed(Activity a) { for (d_2 l : listeners) l.onActivityDestroyed(a); }
}
