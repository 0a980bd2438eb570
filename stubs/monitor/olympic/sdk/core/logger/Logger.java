// Stand-in for the olympic SDK's logger.
package monitor.olympic.sdk.core.logger;

import android.util.Log;

public class Logger {
    public static void debug(String tag, Object value) {
        Log.d(tag, String.valueOf(value));
    }

    public static void logThrowable(Throwable t) {
        Log.w("olympic", t);
    }
}
