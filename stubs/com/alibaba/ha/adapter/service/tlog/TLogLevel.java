// Stand-in for the HA remote-log levels.
package com.alibaba.ha.adapter.service.tlog;

public enum TLogLevel { VERBOSE }
