/*
 * Uploads a log file to OSS using STS credentials, an endpoint, a bucket and an object key taken
 * from the task params, and reports the outcome through the UploadCallback. upload builds the
 * client first and only then checks the parameters. It then sends either the given path directly
 * or, when the task names a zipDir, a copy placed there. uploadSync performs the synchronous put
 * and turns each kind of exception into an onError call with code "ossPutError".
 */
package com.taobao.android.tlog.uploader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import com.taobao.tao.log.LogCore;
import com.taobao.tao.log.monitor.MessageType;
import com.taobao.tao.log.uploader.LogUploader;
import com.taobao.tao.log.uploader.UploadCallback;
import com.taobao.tao.log.uploader.UploadTask;
import com.taobao.tao.log.uploader.UploaderInfo;

import java.io.File;

public class OssLogUploader implements LogUploader {
    private static String TAG = "TLogUploader";

    @Override
    public UploaderInfo getConfig() {
        // Only the type is filled in; "oss" names this uploader.
        UploaderInfo config = new UploaderInfo();
        config.type = "oss";//类型
        return config;
    }

    /**
     * No thread is started here, and each failure path reports its own code: ossCreateError,
     * ossParmsNull, ossCopyError, or ossPutError from uploadSync.
     */
    @Override
    public void upload(UploadTask task, final String fileName,
        final UploadCallback callback) {
        OSSClient ossClient = null;
        String filePath = null;
        Context context = task.context;
        // Missing keys give null. These three are checked only after the client is built, and
        // ossEndpoint is not checked at all.
        String ossAccessKey = task.params.get("ossAccessKey");
        String ossSecretKey = task.params.get("ossSecretKey");
        String ossSecurityToken = task.params.get("ossSecurityToken");
        String ossEndpoint = task.params.get("ossEndpoint");
        try {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
            conf.setSocketTimeout(15 * 1000); // socket超时，15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
            // 开启OSS日志

            OSSLog.enableLog();

            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossAccessKey, ossSecretKey, ossSecurityToken);
            // Any exception while building the configuration or client ends the upload with
            // "ossCreateError", with the exception message appended to the error text.
            ossClient = new OSSClient(context, ossEndpoint, credentialProvider, conf);
        } catch (Exception root) {
            Log.e(TAG, " file upload to oss failure : oss create failuere", root);
            LogCore.getInstance().getMonitor().stageException(MessageType.logUploadType,"UPLOAD LOG BY OSS", root);
            callback.onError("ossCreateError", "empty", "oss create failure : " + root.getMessage());
            return;
        }

        filePath = fileName;
        String objectKey = task.params.get("ossObjectKey");
        String bucket = task.params.get("ossBucketName");

        // Unless all five values are present, no put is attempted and the client built above goes
        // unused.
        if (objectKey == null || bucket == null || ossSecurityToken == null || ossSecretKey == null
            || ossAccessKey == null) {
            callback.onError("ossParmsNull", "empty", "has oss param is null");
            Log.e(TAG, " file upload to oss failure : has oss param is null");
            LogCore.getInstance().getMonitor().stageError(MessageType.logUploadType,"UPLOAD LOG BY OSS", " file upload to oss failure : has oss param is null");
            return;
        }

        // An empty or null zipDir sends the given file in place. Exceptions escaping uploadSync
        // here reach only the monitor, with no callback.
        if (TextUtils.isEmpty(task.zipDir)) {

            try {
                uploadSync(filePath, callback, ossClient, bucket, objectKey);
            } catch (Exception e) {
                e.printStackTrace();
                LogCore.getInstance().getMonitor().stageException(MessageType.logUploadType,"UPLOAD LOG BY OSS", e);
            }

        } else {
            // The file is copied into zipDir, created if absent, and the copy is uploaded. If the
            // copy is null or does not exist, the original path is used; a copy that fails is
            // reported through callback.onError.
            String zipDir = task.zipDir;
            // copy
            File copyZipDir = new File(zipDir);
            if (!copyZipDir.exists()) {
                copyZipDir.mkdirs();
            }
            File copyZipFile = new File(filePath);
            // The copy keeps the source file's name inside zipDir; for example, /a/log.zip with
            // zipDir /z becomes /z/log.zip.
            File destFile = new File(copyZipDir, copyZipFile.getName());

            try {
                copyZipFile = FileUtil.copyFile(copyZipFile, destFile);
                uploadSync((copyZipFile != null && copyZipFile.exists()) ? copyZipFile.getAbsolutePath() : filePath,
                    callback, ossClient, bucket, objectKey);
            } catch (Exception e) {
                e.printStackTrace();
                LogCore.getInstance().getMonitor().stageException(MessageType.logUploadType,"UPLOAD LOG BY OSS", e);
                callback.onError("ossCopyError", "empty", "copy to zip dir failure : " + e.getMessage());
            }
        }

    }

    /**
     * When putObject returns a non-null result, onSuccess receives the uploaded path and the
     * object key. A null result triggers no callback at all.
     */
    public void uploadSync(final String finalFilePathName, final UploadCallback callback, OSS ossClient, final String bucket, final String objectKey) {

        Log.i(TAG, "the file " + finalFilePathName + " is going to upload!");

        try {

            Object put = ossClient
                .putObject(new PutObjectRequest(
                    bucket, objectKey, finalFilePathName));
            if (put != null) {
                LogCore.getInstance().getMonitor().stageInfo(MessageType.logUploadType,"UPLOAD LOG BY OSS", "同步上传文件到oss成功");
                callback.onSuccess(finalFilePathName, objectKey);
            }
        } catch (ClientException clientExcepion) {
            final StringBuilder builder = new StringBuilder();
            builder.append("client Exception ->");

            builder.append(clientExcepion.getMessage());
            builder.append('\n');
            LogCore.getInstance().getMonitor().stageError(MessageType.logUploadType,"UPLOAD LOG BY OSS", "同步上传文件到oss失败="+builder.toString());
            callback.onError("ossPutError", "empty", builder.toString());

        } catch (ServiceException serviceException) {
            final StringBuilder builder = new StringBuilder();
            builder.append("service Exception ->");
            builder.append(" errorCode :").append(serviceException.getErrorCode());
            builder.append(" rawMessage:").append(serviceException.getRawMessage());
            LogCore.getInstance().getMonitor().stageError(MessageType.logUploadType,"UPLOAD LOG BY OSS", "同步上传文件到oss失败="+builder.toString());
            callback.onError("ossPutError", "empty", builder.toString());

        } catch (Exception e) {
            final StringBuilder builder = new StringBuilder();
            builder.append("exception ->");
            builder.append(e.getMessage());
            builder.append('\n');
            LogCore.getInstance().getMonitor().stageError(MessageType.logUploadType,"UPLOAD LOG BY OSS", "同步上传文件到oss失败="+builder.toString());
            callback.onError("ossPutError", "empty", builder.toString());

        }

    }
}
