/*
 * Starts the watch component once per plugin instance when the config carries both a context and a
 * channel, then installs a DefaultWatchListener on WatchReporter.
 */
package ha.adapter.plugin;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import com.alibaba.ha.protocol.a;
import com.alibaba.ha.protocol.b_2;

import vendor.ha.adapter.core.PluginType;
import vendor.ha.adapter.core.support.watch.DefaultWatchListener;
import vendor.ha.adapter.core.support.watch.WatchReporter;

public class WatchPlugin implements b_2 {

    public AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public void a(a config) {
        String channel = config.f;
        Context context = config.b;
        if (context != null && channel != null) {
            // The flag is set before the start attempt, so a failed start is not retried on later
            // calls.
            if (started.compareAndSet(false, true)) {
                try {
                    com.alibaba.motu.watch.b_2.b().a(context, channel, Boolean.FALSE);
                } catch (Exception e) {
                    Log.e("AliHaAdapter", "param is unlegal, watch plugin start failure ", e);
                }
                // This sits outside the try, so the listener is installed even when the start call
                // throws.
                WatchReporter.setListener(new DefaultWatchListener());
            }
        } else {
            Log.e("AliHaAdapter", "param is unlegal, watch plugin start failure ");
        }
    }

    @Override
    public String getName() {
        return PluginType.watch.name();
    }
}
