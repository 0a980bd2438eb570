// Stand-in for the HA biz-error reporter (c() = instance, e = send): keeps each report it is sent.
package com.alibaba.ha.bizerrorreporter;

import android.content.Context;

import com.alibaba.ha.bizerrorreporter.f.b_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    public final List<b_2> reports = new CopyOnWriteArrayList<>();

    public static c_2 c() { return INSTANCE; }

    public boolean e(Context context, b_2 report) { return reports.add(report); }
}
