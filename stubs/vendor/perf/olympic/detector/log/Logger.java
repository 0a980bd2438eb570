// Stand-in for the olympic detectors' logger: logcat when debug is on.
package vendor.perf.olympic.detector.log;

import android.util.Log;

public class Logger {
    private static boolean debug;

    public static void setDebug(boolean on) { debug = on; }

    public static void log(String tag, String message) {
        if (debug) Log.d(tag, message);
    }

    public static void logThrowable(Throwable t) {
        if (debug) Log.w("olympic", t);
    }
}
