// Stand-in for the TLog file uploader's result callback.
package com.taobao.tao.log.uploader;

public interface UploadCallback {
    void onSuccess(String path, String objectKey);

    void onError(String code, String sub, String message);
}
