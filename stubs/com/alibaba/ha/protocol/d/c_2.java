// Stand-in for the HA lifecycle listener's default callback bodies (a..u in callback name order).
package com.alibaba.ha.protocol.d;

import android.app.Activity;
import android.os.Bundle;

public class c_2 {
    public static void a(d_2 listener, Activity activity, Bundle bundle) {}
    public static void b(d_2 listener, Activity activity) {}
    public static void c(d_2 listener, Activity activity) {}
    public static void d(d_2 listener, Activity activity, Bundle bundle) {}
    public static void e(d_2 listener, Activity activity) {}
    public static void f(d_2 listener, Activity activity) {}
    public static void g(d_2 listener, Activity activity) {}
    public static void h(d_2 listener, Activity activity, Bundle bundle) {}
    public static void i(d_2 listener, Activity activity) {}
    public static void j(d_2 listener, Activity activity) {}
    public static void k(d_2 listener, Activity activity, Bundle bundle) {}
    public static void l(d_2 listener, Activity activity) {}
    public static void m(d_2 listener, Activity activity) {}
    public static void n(d_2 listener, Activity activity) {}
    public static void o(d_2 listener, Activity activity, Bundle bundle) {}
    public static void p(d_2 listener, Activity activity) {}
    public static void q(d_2 listener, Activity activity) {}
    public static void r(d_2 listener, Activity activity) {}
    public static void s(d_2 listener, Activity activity, Bundle bundle) {}
    public static void t(d_2 listener, Activity activity) {}
    public static void u(d_2 listener, Activity activity) {}
}
