// Stand-in for the TLog core's message request.
package com.taobao.tao.log.message;

public class MessageRequest {
    public String host, deviceId, appKey, publicKeyDigest, nick, requestId, content;
}
