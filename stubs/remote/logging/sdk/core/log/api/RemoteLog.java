// Stand-in for the remote-log API: keeps each line logged and each upload asked for.
package remote.logging.sdk.core.log.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteLog {
    public static final List<String> lines = new CopyOnWriteArrayList<>();
    public static final List<String> uploads = new CopyOnWriteArrayList<>();

    public static void log(String module, String tag, String message) { lines.add(module + "/" + tag + ": " + message); }

    public static void upload(String topic) { uploads.add(topic); }
}
