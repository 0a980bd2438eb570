// Stand-in for the TLog core's log-content uploader: keeps each upload as "module/type/tag: text".
package com.taobao.tao.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogUploader {
    private static final LogUploader INSTANCE = new LogUploader();
    public final List<String> uploads = new CopyOnWriteArrayList<>();

    public static LogUploader getInstance() { return INSTANCE; }

    public void upload(String module, String type, String tag, byte[] content) {
        uploads.add(module + "/" + type + "/" + tag + ": " + new String(content));
    }
}
