// Stand-in for the HA plugin interface (a = start with the config).
package com.alibaba.ha.protocol;

public interface b_2 {
    void a(a config);

    String getName();
}
