// Stand-in for the olympic SDK's global debug switch.
package com.taobao.monitor.olympic.common;

public class a {
    public static boolean debug;

    public static void c(boolean on) { debug = on; }
}
