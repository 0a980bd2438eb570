/*
 * Builds signed form bodies for the tlog packet endpoints and posts them through HttpPoster. Each
 * request picks http or https from the j flag of com.alibaba.motu.tbrest.b_2.a() and reads the
 * clock once for a millisecond timestamp. It signs a string made of the unencoded fields plus "&"
 * and the public key digest. The posted body carries the URL-encoded fields, the same timestamp
 * and the sign. begin only posts, fetch and pull wrap the reply in a LogRecord via buildPacket,
 * and peek builds its own pull request; a null host ends each of them early.
 */
package com.taobao.android.tlog.message;

import android.text.TextUtils;
import android.util.Log;

import com.taobao.tao.log.LogCore;
import com.taobao.tao.log.record.LogRecord;
import com.taobao.tao.log.message.MessageRequest;
import com.taobao.tao.log.record.RecordHandler;
import com.taobao.tao.log.monitor.MessageType;

import java.net.URLEncoder;

public class RpcMessageSender implements RecordHandler {

    @Override
    public void begin(MessageRequest record) {
        String host = record.host;
        // A missing host is reported to the monitor and nothing is sent.
        if (host == null) {
            LogCore.getInstance().getMonitor().stageError(MessageType.sendType,"HOST NULL", "host name is null");
            return;
        }
        String url = com.alibaba.motu.tbrest.b_2.a().j ? new StringBuilder().append("http://")
            .append(host).append("/rest/remote/").append("packet/updateNick").toString()
            : new StringBuilder().append("https://").append(host)
                .append("/rest/remote/").append("packet/updateNick").toString();
        String deviceId = record.deviceId;
        String appKey = record.appKey;
        String publicKeyDigest = record.publicKeyDigest;
        String nick = record.nick;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("appId=").append(appKey)
                .append("@android");

            builder.append("&deviceId=");

            // The copy shares the "appId=K@android&deviceId=" prefix and then diverges: signKeys
            // takes raw values while builder takes URL-encoded ones.
            StringBuilder signKeys = new StringBuilder(builder);
            // Read once so the timestamp in the signed string matches the one sent.
            long millisecond = System.currentTimeMillis();

            signKeys.append(deviceId);
            // An empty or null nick is signed and sent as "nick=" with nothing after it.
            signKeys.append("&nick=")
                .append((TextUtils.isEmpty(nick) ? "" : nick));

            signKeys.append("&timestamp=").append(millisecond);
            // The digest is appended bare, with no parameter name. For example, key K, device D,
            // no nick, time T and digest P sign "appId=K@android&deviceId=D&nick=&timestamp=T&P".
            signKeys.append("&").append(publicKeyDigest);
            // getBytes uses the platform default charset for the signed bytes.
            String sign = com.alibaba.motu.tbrest.c.a.b(signKeys.toString().getBytes());

            builder.append(urlEncode(deviceId));
            builder.append("&nick=")
                .append(!TextUtils.isEmpty(nick) ? urlEncode(nick) : "");
            builder.append("&timestamp=").append(millisecond);
            builder.append("&sign=").append(sign);
            builder.append("&publicKeyDigest=").append(publicKeyDigest);
            // The reply is discarded, since begin returns nothing.
            HttpPoster.httpPost(url, builder.toString());
        } catch (Exception e) {
            LogCore.getInstance().getMonitor().stageException(MessageType.sendType,"RPC UPDATE NICK ERROR", e);
            Log.e("tlogMessage", "send RPC message failure : ", e);
        }
    }

    /**
     * Posts the record's content to packet/post through buildPacket. Returns the reply in a
     * LogRecord, or null on a missing host or an exception.
     */
    @Override
    public LogRecord fetch(MessageRequest record) {
        String host = record.host;
        if (host == null) {
            LogCore.getInstance().getMonitor().stageError(MessageType.sendType,"HOST NULL", "host name is null");
            return null;
        }
        String url = com.alibaba.motu.tbrest.b_2.a().j ? new StringBuilder().append("http://")
            .append(host).append("/rest/remote/").append("packet/post").toString()
            : new StringBuilder().append("https://").append(host)
                .append("/rest/remote/").append("packet/post").toString();

        return buildPacket(record, url);
    }

    /**
     * Same flow as fetch, but the endpoint is packet/post/startup.
     */
    @Override
    public LogRecord pull(MessageRequest record) {
        String host = record.host;
        if (host == null) {
            LogCore.getInstance().getMonitor().stageError(MessageType.sendType,"HOST NULL", "host name is null");
            return null;
        }
        String url = com.alibaba.motu.tbrest.b_2.a().j ?
        new StringBuilder().append("http://").append(host)
            .append("/rest/remote/").append("packet/post/startup").toString() :
        new StringBuilder().append("https://").append(host)
            .append("/rest/remote/").append("packet/post/startup").toString();
        return buildPacket(record, url);

    }

    @Override
    public LogRecord peek(MessageRequest record) {
        String host = record.host;
        // Unlike the other handlers, a null host here returns null without a monitor report.
        if(host==null)
         return null;
        if (com.alibaba.motu.tbrest.b_2.a().j) {
            host = "http://" + host;
        } else {
            host = "https://" + host;
        }
        String url = host + "/rest/remote/" + "packet/pull";

        String deviceId = record.deviceId;
        String appKey = record.appKey;
        String publicKeyDigest = record.publicKeyDigest;

        try {
            StringBuilder builder = new StringBuilder();
            // Here appId comes from b_2.a().d rather than record.appKey. The appKey is sent
            // separately and is not URL-encoded in either string.
            builder.append("appId=").append(com.alibaba.motu.tbrest.b_2.a().d)
                .append("@android");
            builder.append("&appKey=").append(appKey);
            builder.append("&deviceId=");

            StringBuilder signKeys = new StringBuilder(builder);
            long millisecond = System.currentTimeMillis();

            signKeys.append(deviceId);
            // Unlike begin, neither string has a nick, and the body carries no publicKeyDigest
            // field. For example, appId X, key K, device D, time T and digest P sign
            // "appId=X@android&appKey=K&deviceId=D&timestamp=T&P".
            signKeys.append("&timestamp=").append(millisecond);
            signKeys.append("&").append(publicKeyDigest);
            String sign = com.alibaba.motu.tbrest.c.a.b(signKeys.toString().getBytes());

            builder.append(urlEncode(deviceId));
            builder.append("&timestamp=").append(millisecond);
            builder.append("&sign=").append(sign);

            String packet = HttpPoster.httpPost(url, builder.toString());

            // The raw reply becomes the content under the fixed keys "dataId" and "userId", with
            // the request id copied from the request.
            LogRecord msg = new LogRecord();
            msg.dataKey = "dataId";
            msg.requestId = record.requestId;
            msg.userKey = "userId";
            msg.content = packet;
            return msg;
        } catch (Exception e) {
            LogCore.getInstance().getMonitor().stageException(MessageType.sendType,"RPC PULL ERROR", e);
            Log.e("tlogMessage", "send RPC message failure : ", e);
            return null;
        }

    }

    @Override
    public void finish(MessageRequest record) {
        // do nothing
    }

    /**
     * Signs appId, the raw content and the timestamp, then sends the body with the content URL
     * encoded, followed by sign and digest. Returns null only when an exception reaches this
     * method; a failed post inside httpPost still yields a record whose content is "".
     */
    public LogRecord buildPacket(MessageRequest record, String url) {
        String publicKeyDigest = record.publicKeyDigest;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("appId=").append(com.alibaba.motu.tbrest.b_2.a().d)
                .append("@android");

            builder.append("&content=");
            // As in begin, the signed string carries the raw content and the body the URL-encoded
            // one, with the same timestamp.
            StringBuilder signKeys = new StringBuilder(builder);
            long millisecond = System.currentTimeMillis();
            signKeys.append(record.content);
            signKeys.append("&timestamp=").append(millisecond);
            // Example: content C at time T is signed as "appId=X@android&content=C&timestamp=T"
            // followed by "&" and the digest.
            String sign = com.alibaba.motu.tbrest.c.a.b((signKeys.toString() + "&" + publicKeyDigest).getBytes());
            builder.append(urlEncode(record.content));
            builder.append("&timestamp=").append(millisecond);
            builder.append("&sign=").append(sign);
            builder.append("&publicKeyDigest=").append(publicKeyDigest);
            String packet = HttpPoster.httpPost(url, builder.toString());

            LogRecord msg = new LogRecord();
            msg.dataKey = "dataId";
            msg.requestId = record.requestId;
            msg.userKey = "userId";
            msg.content = packet;
            return msg;
        } catch (Exception e) {
            LogCore.getInstance().getMonitor().stageException(MessageType.sendType,"RPC SEND ERROR", e);
            Log.e("tlogMessage", "send RPC message failure : ", e);
            return null;
        }
    }

    /**
     * Returns "" for null or empty input and also when encoding throws. In that case the body
     * field is empty while the signed string still holds the raw value.
     */
    public String urlEncode(String value) {

        if (value == null || value.equals("")) {
            return "";
        }
        try {
            // Form-encodes with UTF-8: spaces become "+" and reserved or non-ASCII bytes become
            // %XX, so "a b&c" gives "a+b%26c".
            return URLEncoder.encode(new String(value.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            LogCore.getInstance().getMonitor().stageError(MessageType.sendType,"RPC ERROR", "url encode error");
            Log.e("tlogMessage", "toURLEncoded error:" + value, e);
        }

        return "";
    }

}
