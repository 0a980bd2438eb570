/*
 * Starts the network monitor once per plugin instance. It needs a config with every required field
 * plus a non-empty app key, which must be set earlier through setAppKey. It builds a monitor
 * config from those fields and both app keys, passes it on, then sets the static
 * NetworkMonitorHelper.enabled flag. Once that flag is set, the helper forwards later app-key
 * changes straight to the monitor. Before then, NetworkMonitorHelper.setAppKey only stores the
 * key, so that start can include it.
 */
package ha.adapter.plugin;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import com.alibaba.ha.protocol.a;
import com.alibaba.ha.protocol.b_2;

import vendor.ha.adapter.core.PluginType;

public class NetworkMonitorPlugin implements b_2 {

    /**
     * Must be set through setAppKey before a() runs, because an empty value makes the config check
     * fail.
     */
    public String appKey;
    public AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public void a(a config) {
        Application application = config.a;
        Context context = config.b;
        String appId = config.c;
        String appSecret = config.d;
        String deviceId = config.e;
        String channel = config.f;
        String ttid = config.g;
        String nick = config.h;

        // Either the application or the context is enough; ttid and nick may be null.
        if ((application != null || context != null) && appId != null && appSecret != null && deviceId != null && channel != null && !TextUtils.isEmpty(appKey)) {
            // The flag flips before the try, so an init that throws is not retried on a later
            // call.
            if (started.compareAndSet(false, true)) {
                try {
                    // The static helper key may still be null at this point; the instance key is
                    // passed as a separate value.
                    com.alibaba.sdk.android.networkmonitor.a.a_2 monitorConfig = new com.alibaba.sdk.android.networkmonitor.a.a_2()
                            .f(config.a).a(appId).b(appSecret).c(deviceId).d(channel).g(NetworkMonitorHelper.appKey).e(ttid).h(appKey).i(nick);
                    com.alibaba.sdk.android.networkmonitor.a.b().c(monitorConfig);
                    NetworkMonitorHelper.setEnabled(true);
                } catch (Throwable e) {
                    Log.w("AliHaAdapter", "init networkmonitor failed. ", e);
                }
            }
        } else {
            Log.w("AliHaAdapter", "param is unlegal, networkmonitor plugin start failure ");
        }
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public static class NetworkMonitorHelper {

        public static boolean enabled = false;
        public static String appKey;

        public static boolean setEnabled(boolean enabled) {
            NetworkMonitorHelper.enabled = enabled;
            return enabled;
        }

        public static void setAppKey(String appKey) {
            NetworkMonitorHelper.appKey = appKey;
            // Before start the key is only stored, and the next successful a() call reads it into
            // the monitor config.
            if (enabled) {
                com.alibaba.sdk.android.networkmonitor.a.b().a(NetworkMonitorHelper.appKey);
            }
        }

        public static void setLogEnabled(boolean enabled) {
        }

        public static void reportError(String errDes) {
            try {
                // Any Throwable from the monitor is swallowed, so reporting an error never throws
                // into the caller.
                com.alibaba.sdk.android.networkmonitor.a.b().d(errDes);
            } catch (Throwable ignored) {}
        }
    }

    @Override
    public String getName() {
        return PluginType.networkmonitor.name();
    }
}
