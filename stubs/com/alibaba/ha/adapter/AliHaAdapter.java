// Stand-in for the HA crash/APM adapter the app starts: keeps the application, plugins, config and
// user nick; its debug switch is the HA host's.
package com.alibaba.ha.adapter;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import vendor.ha.adapter.core.HaAdapter;

public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();
    public Application application;
    public final List<Plugin> plugins = new ArrayList<>();
    public AliHaConfig config;
    public String userNick;

    public static AliHaAdapter getInstance() { return INSTANCE; }

    public void preStart(Application application) { this.application = application; }

    public void addPlugin(Plugin plugin) { plugins.add(plugin); }

    public void openDebug(Boolean debug) { HaAdapter.getInstance().openDebug(debug); }

    public void start(AliHaConfig config) {
        this.config = config;
        userNick = config.userNick;
    }

    public void updateUserNick(String nick) { userNick = nick; }
}
