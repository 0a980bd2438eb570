/*
 * Downloads one URL into a file and reports progress, success or failure through
 * OnDownloadListener. get hands out one shared instance that owns a single OkHttpClient, so
 * downloads share its connection pool. download only enqueues the call and returns at once. The
 * listener is called from OkHttp's callback thread, so a listener that touches views must switch
 * to the main thread itself.
 */
package com.branelor.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder in the background; the listener hears from the download thread.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    private final OkHttpClient client = new OkHttpClient();

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Saves url as destDir/fileName, replacing an earlier file of that name.
     */
    public void download(String url, String destDir, String fileName, OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(destDir);
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body becomes an IOException, so it takes the
                    // same delete-and-report path as a write error.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The result of mkdirs is not checked. If the folder cannot be made,
                    // FileOutputStream throws and the catch below reports the failure.
                    dir.mkdirs();
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // contentLength is -1 when the server sends no length, so progress is
                            // reported only for a known size. For example, 4096 of 8192 bytes
                            // gives 4096*100/8192 = 50.
                            if (total > 0) {
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Removes any partly written file, so no truncated file is left under
                    // fileName.
                    file.delete();
                    listener.onDownloadFailed(e);
                    return;
                }
                // This is reached only after both streams have closed, so the file is complete
                // when the listener gets it.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
