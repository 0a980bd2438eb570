// Stand-in for the HA biz-error report kind.
package com.alibaba.ha.bizerrorreporter.f;

public enum a { STACK, CONTENT }
