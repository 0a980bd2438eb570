// Stand-in for the HA adapter's plugin names.
package com.alibaba.ha.adapter;

public enum Plugin { crashreporter, apm }
