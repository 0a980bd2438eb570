// Stand-in for the HA watch reporter's default listener.
package vendor.ha.adapter.core.support.watch;

public class DefaultWatchListener {
}
