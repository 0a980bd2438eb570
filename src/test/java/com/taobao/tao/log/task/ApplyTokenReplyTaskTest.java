/*
 * Tests ApplyTokenReplyTask on token replies. The first test runs the whole path against a local
 * RemoteLogServer: it writes a log file, asks the server to request its upload, pulls the reply
 * through RpcMessageSender, and passes its content to the task. The upload must then reach the
 * server under the bucket and object key. The second test passes a hand-written reply whose
 * endpoint has a space and expects a failure entry with that reply's token. Both tests first set
 * the application and an OssLogUploader on the LogCore singleton.
 */
package com.taobao.tao.log.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taobao.android.tlog.message.RpcMessageSender;
import com.taobao.android.tlog.uploader.OssLogUploader;
import com.taobao.tao.log.LogCore;
import com.taobao.tao.log.message.MessageRequest;
import com.taobao.tao.log.server.RemoteLogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import protocol.tlog.remote.model.command.message.CommandMessage;

@RunWith(RobolectricTestRunner.class)
public class ApplyTokenReplyTaskTest {

    @Test
    public void pulledTokenReplyUploadsTheNamedFileToTheGrantedBucket() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File log = new File(app.getFilesDir(), "tlog-2.log");
        try (FileWriter w = new FileWriter(log)) {
            w.write("line one\n");
        }
        RemoteLogServer server = new RemoteLogServer();
        // This puts the file's path into the reply that the server gives to the next pull.
        server.requestUpload(log.getAbsolutePath());
        com.alibaba.motu.tbrest.b_2.a().j = Boolean.TRUE;
        LogCore.getInstance().application = app;
        LogCore.getInstance().uploader = new OssLogUploader();
        MessageRequest request = new MessageRequest();
        request.host = server.host();
        try {
            CommandMessage reply = new CommandMessage();
            // The task reads the reply's payload, so the pulled content is copied into it.
            reply.payload = new RpcMessageSender().pull(request).content;
            // The task runs inside the try so the server is still up while the upload reaches it.
            new ApplyTokenReplyTask().execute(reply);
        } finally {
            server.stop();
        }

        // The stored key is the bucket followed by the object key, and its bytes must equal the
        // file's content.
        assertEquals("line one\n", new String(server.objects.get("/tlog/logs/tlog-2.log")));
    }

    @Test
    public void tokenReplyWithAMalformedEndpointReportsTheFailedUpload() throws Exception {
        LogCore.getInstance().application = RuntimeEnvironment.getApplication();
        LogCore.getInstance().uploader = new OssLogUploader();
        CommandMessage reply = new CommandMessage();
        reply.payload = "{\"token\":\"bad-endpoint\",\"uploadInfo\":{\"ossEndpoint\":\"http://oss bucket\","
                + "\"ossBucketName\":\"tlog\",\"ossObjectKey\":\"logs/tlog-3.log\",\"ossAccessKey\":\"a\","
                + "\"ossSecretKey\":\"s\",\"ossSecurityToken\":\"t\"},\"fileParams\":[{\"filePath\":\"tlog-3.log\"}]}";

        new ApplyTokenReplyTask().execute(reply);

        // results is a static collection shared across tests, so anyMatch is used rather than an
        // exact match, and the whole list is printed if the check fails.
        assertTrue(UploadFileTask.results.toString(),
                UploadFileTask.results.stream().anyMatch(r -> r.startsWith("error bad-endpoint ")));
    }
}
