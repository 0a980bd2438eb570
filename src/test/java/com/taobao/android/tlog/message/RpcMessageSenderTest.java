/*
 * Checks the form that RpcMessageSender posts when it fetches through a local RemoteLogServer. The
 * body holds appId, content and timestamp, then a sign, then publicKeyDigest. The sign is computed
 * over everything before it plus the digest. The helper sets two fields on the shared b_2.a()
 * object, sends one request, and returns the stopped server so tests can read the packets and
 * forms it recorded.
 */
package com.taobao.android.tlog.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taobao.tao.log.message.MessageRequest;
import com.taobao.tao.log.server.RemoteLogServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RpcMessageSenderTest {

    /** The replacement server after one fetch of the given content. */
    static RemoteLogServer fetch(String content) throws Exception {
        RemoteLogServer server = new RemoteLogServer();
        com.alibaba.motu.tbrest.b_2.a().j = Boolean.TRUE;
        com.alibaba.motu.tbrest.b_2.a().d = "app-id";
        MessageRequest request = new MessageRequest();
        request.host = server.host();
        request.publicKeyDigest = "digest-1";
        request.content = content;
        // The server is stopped in finally even if fetch throws, so no test leaves it running.
        try {
            new RpcMessageSender().fetch(request);
        } finally {
            server.stop();
        }
        return server;
    }

    @Test
    public void postedBodyCarriesTheSignOfEverythingBeforeItAndTheDigest() throws Exception {
        RemoteLogServer server = fetch("hello");
        String packet = server.packets.get(0);
        assertTrue(packet, packet.startsWith("/rest/remote/packet/post?appId=app-id@android&content=hello&timestamp="));
        // Everything after the first '?' is the form body.
        String body = packet.substring(packet.indexOf('?') + 1);
        String signed = body.substring(0, body.indexOf("&sign="));
        // The offset of 6 skips the text "&sign=" itself, so only the value between it and
        // &publicKeyDigest= is taken.
        String sign = body.substring(body.indexOf("&sign=") + 6, body.indexOf("&publicKeyDigest="));
        // The expected sign is computed from the signed text with "&digest-1" joined on.
        assertEquals(com.alibaba.motu.tbrest.c.a.b((signed + "&digest-1").getBytes()), sign);
        assertTrue(body.endsWith("&publicKeyDigest=digest-1"));
    }

    @Test
    public void logContentWithFormCharactersReachesTheServerWholeAndItsSignMatches() throws Exception {
        // The %, &, + and = in this content would break the form unless it is encoded, and the
        // server must decode it back to the same text.
        RemoteLogServer server = fetch("cpu=90% & mem+swap=2GB");
        Map<String, String> form = server.forms.get(0);
        assertEquals("cpu=90% & mem+swap=2GB", form.get("content"));
        // The sign is rebuilt from the decoded values in the order appId, content, timestamp,
        // digest.
        assertEquals(com.alibaba.motu.tbrest.c.a.b(("appId=app-id@android&content=" + form.get("content")
                + "&timestamp=" + form.get("timestamp") + "&digest-1").getBytes()), form.get("sign"));
    }
}
