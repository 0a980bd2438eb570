/*
 * Checks that OssLogUploader reports a log file it cannot copy into the zip directory as an error
 * to its callback. The task points zipDir at the cache directory and gives complete OSS
 * parameters. The endpoint is loopback port 1. The file named in the call is never created. The
 * callback must be heard exactly once, with the code ossCopyError and no success.
 */
package com.taobao.android.tlog.uploader;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.taobao.tao.log.uploader.UploadCallback;
import com.taobao.tao.log.uploader.UploadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OssLogUploaderTest {

    @Test
    public void logFileThatCannotBeCopiedIntoTheZipDirIsReportedToTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        UploadTask task = new UploadTask();
        task.context = app;
        task.zipDir = new File(app.getCacheDir(), "zip").getAbsolutePath();
        task.params = Map.of("ossEndpoint", "http://127.0.0.1:1", "ossBucketName", "tlog", "ossObjectKey", "logs/gone.log",
                "ossAccessKey", "a", "ossSecretKey", "s", "ossSecurityToken", "t");
        List<String> heard = new ArrayList<>();

        // gone.log is never written, so copying it into zipDir fails before anything is sent.
        new OssLogUploader().upload(task, new File(app.getFilesDir(), "gone.log").getAbsolutePath(), new UploadCallback() {
            @Override
            public void onSuccess(String path, String objectKey) {
                heard.add("ok " + objectKey);
            }

            @Override
            public void onError(String code, String sub, String message) {
                heard.add("error " + code);
            }
        });

        // Comparing the whole list proves that only one callback came, and that it came before
        // upload returned.
        assertEquals(List.of("error ossCopyError"), heard);
    }
}
