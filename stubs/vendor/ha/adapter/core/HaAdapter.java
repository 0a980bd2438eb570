// Stand-in for the HA adapter host: keeps the plugins added to it and starts each with the config.
package vendor.ha.adapter.core;

import com.alibaba.ha.protocol.a;
import com.alibaba.ha.protocol.b_2;

import java.util.ArrayList;
import java.util.List;

public class HaAdapter {
    private static final HaAdapter INSTANCE = new HaAdapter();
    public final List<b_2> plugins = new ArrayList<>();
    public a config;
    private boolean debug;

    public static HaAdapter getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return debug;
    }

    public void openDebug(boolean debug) {
        this.debug = debug;
    }

    public void addPlugin(b_2 plugin) {
        plugins.add(plugin);
    }

    /** Hands the application to the lifecycle dispatcher, then starts every plugin with the config. */
    public void start(a config) {
        this.config = config;
        if (config.a != null) com.alibaba.ha.protocol.d.b_2.e().a(config.a);
        for (b_2 plugin : plugins) plugin.a(config);
    }
}
