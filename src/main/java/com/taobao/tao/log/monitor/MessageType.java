/*
 * String labels passed as the type argument of LogMonitor calls, such as handleType in
 * ApplyTokenReplyTask; the fields are static but not final, so any code can reassign them.
 */
package com.taobao.tao.log.monitor;

public class MessageType {
    // 接收消息
    public static String receiveType = "MSG_RECEIVE";

    // 接收消息数
    public static String receiveCountType = "MSG_REVEIVE_COUNT";

    // 处理消息
    public static String handleType = "MSG_HANDLE";

    // 拉取消息
    public static String pullType = "MSG_PULL";

    // 发送消息数
    public static String sendCountType = "MSG_SEND_COUNT";

    // 发送消息
    public static String sendType = "MSG_SEND";


    // 上传日志消息数
    public static String logUploadCountType = "MSG_LOG_UPLOAD_COUNT";

    // 上传日志
    public static String logUploadType = "MSG_LOG_UPLOAD";

}
