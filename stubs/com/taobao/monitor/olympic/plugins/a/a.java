// Stand-in for the olympic SDK's detector dispatcher: hands each violation to the listener.
package com.taobao.monitor.olympic.plugins.a;

import vendor.perf.olympic.detector.Violation;

public class a {
    private static final a INSTANCE = new a();
    private d_2 listener;

    public static a c() { return INSTANCE; }

    public void f(d_2 listener) { this.listener = listener; }

    public void dispatch(Violation violation) {
        d_2 current = listener;
        if (current != null) current.a(violation);
    }

    public interface d_2 {
        void a(Violation violation);
    }
}
