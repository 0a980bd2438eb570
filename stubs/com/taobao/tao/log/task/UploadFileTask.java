// Stand-in for the TLog file upload step: hands each file to the core's uploader with the upload
// info the server granted, and keeps each result.
package com.taobao.tao.log.task;

import com.taobao.tao.log.LogCore;
import com.taobao.tao.log.uploader.UploadCallback;
import com.taobao.tao.log.uploader.UploadTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.upload.model.FileParams;
import protocol.tlog.remote.model.command.message.CommandMessage;

public class UploadFileTask {
    public static final List<String> results = new CopyOnWriteArrayList<>();

    public static void startUpload(CommandMessage message, String token, Map<String, String> uploadInfo, FileParams[] files) {
        for (FileParams file : files) {
            UploadTask task = new UploadTask();
            task.context = LogCore.getInstance().getApplication();
            task.params = uploadInfo;
            LogCore.getInstance().uploader.upload(task, file.filePath, new UploadCallback() {
                @Override
                public void onSuccess(String path, String objectKey) {
                    results.add("ok " + token + " " + path + " -> " + objectKey);
                }

                @Override
                public void onError(String code, String sub, String msg) {
                    results.add("error " + token + " " + code + " " + msg);
                }
            });
        }
    }
}
