// Stand-in for the HA watch reporter: keeps the listener it is given.
package vendor.ha.adapter.core.support.watch;

public class WatchReporter {
    public static DefaultWatchListener listener;

    public static void setListener(DefaultWatchListener watchListener) {
        listener = watchListener;
    }
}
