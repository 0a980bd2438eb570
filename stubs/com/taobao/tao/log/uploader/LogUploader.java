// Stand-in for the TLog file uploader interface.
package com.taobao.tao.log.uploader;

public interface LogUploader {
    UploaderInfo getConfig();

    void upload(UploadTask task, String fileName, UploadCallback callback);
}
