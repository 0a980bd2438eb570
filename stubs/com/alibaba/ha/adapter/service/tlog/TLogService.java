// Stand-in for the HA remote-log service: keeps the level it is set to.
package com.alibaba.ha.adapter.service.tlog;

public class TLogService {
    public static TLogLevel level;

    public static void updateLogLevel(TLogLevel logLevel) { level = logLevel; }
}
