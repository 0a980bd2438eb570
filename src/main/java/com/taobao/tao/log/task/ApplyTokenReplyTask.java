/*
 * Handles a reply to a token request: it parses the message payload into an ApplyTokenReply and,
 * when the reply lists files, starts uploading them with the reply's token and upload info.
 */
package com.taobao.tao.log.task;

import android.util.Log;
import com.taobao.tao.log.LogCore;
import com.taobao.tao.log.monitor.MessageType;
import protocol.tlog.remote.model.command.message.CommandMessage;
import protocol.tlog.remote.model.command.message.reply.ApplyTokenReply;
import app.upload.model.FileParams;

public class ApplyTokenReplyTask implements MessageTask {
    private String tag = "TLOG.ApplyTokenReplyTask";

    public ApplyTokenReplyTask() {
        super();
    }

    @Override
    public MessageTask execute(CommandMessage message) {
        // Any Exception, from parsing or from starting the upload, is logged to logcat and
        // reported to the monitor, then swallowed.
        try {
            LogCore.getInstance().getMonitor()
                    .warn(MessageType.handleType,tag,"消息处理：申请token回复消息");
            ApplyTokenReply replyContent = new ApplyTokenReply();
            replyContent.parse(message.payload, message);
            String token = replyContent.token;
            FileParams[] paramsList = replyContent.fileParams;
            // A null or empty file list ends handling without an upload, and the token is then not
            // used.
            if (paramsList != null && paramsList.length > 0) {
                UploadFileTask.startUpload(message, token , replyContent.uploadInfo, paramsList);
            }
        } catch (Exception e) {
            Log.e(tag, "execute error", e);
            LogCore.getInstance().getMonitor().errorWithCause(MessageType.handleType,tag,e);
        }
        // Returns this same task whether or not handling succeeded.
        return this;
    }

}
