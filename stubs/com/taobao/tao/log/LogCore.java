// Stand-in for the TLog core: holds the application, the file uploader and the monitor.
package com.taobao.tao.log;

import android.app.Application;
import android.util.Log;

import com.taobao.tao.log.monitor.AndroidLogMonitor;
import com.taobao.tao.log.uploader.LogUploader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogCore {
    private static final LogCore INSTANCE = new LogCore();
    public Application application;
    public LogUploader uploader;
    private final Monitor monitor = new Monitor();

    public static LogCore getInstance() { return INSTANCE; }

    public Application getApplication() { return application; }

    public Monitor getMonitor() { return monitor; }

    /** The logcat monitor, also keeping each stage it is told of as "type:tag:message". */
    public static class Monitor extends AndroidLogMonitor {
        public final List<String> stages = new CopyOnWriteArrayList<>();

        public void stageInfo(String type, String tag, String message) {
            stages.add(type + ":" + tag + ":" + message);
            Log.i("TLOG_MONITOR", type + ":" + tag + ":" + message);
        }

        public void stageError(String type, String tag, String message) {
            stages.add(type + ":" + tag + ":" + message);
            error(type, tag, message);
        }

        public void stageException(String type, String tag, Throwable t) {
            stages.add(type + ":" + tag + ":" + t);
            errorWithCause(type, tag, t);
        }
    }
}
