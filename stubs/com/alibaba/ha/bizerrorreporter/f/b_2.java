// Stand-in for the HA biz-error report (a type, b kind, c id, d content, e..h version and args,
// j description, k throwable, m error code, o extras).
package com.alibaba.ha.bizerrorreporter.f;

import java.util.Map;

public class b_2 {
    public String a, c, d, e, f, g, h, j;
    public a b;
    public Throwable k;
    public Object l;
    public int m;
    public Map<String, String> o;
}
