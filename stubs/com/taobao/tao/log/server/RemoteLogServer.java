// Replacement for the remote-log servers: the TLog message server (POST /rest/remote/packet/...)
// and the OSS bucket its upload tokens point at (PUT of a file), on 127.0.0.1. Keeps every packet
// and file it receives, and reads each packet's body as a form (application/x-www-form-urlencoded)
// the way a server does; a pull is answered with the next command queued for the app, and a body
// that is not a well-formed form with HTTP 400.
package com.taobao.tao.log.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteLogServer {
    /** Each packet as "path?body", in arrival order. */
    public final List<String> packets = new CopyOnWriteArrayList<>();
    /** Each well-formed packet's fields, URL-decoded, by name (the first of a repeated name), in arrival order. */
    public final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
    /** Each stored file by its path in the bucket ("/bucket/key"). */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Queue<String> commands = new ConcurrentLinkedQueue<>();
    private final HttpServer server;

    public RemoteLogServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** "127.0.0.1:port", the host the app's settings point at. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Queues an upload-token reply that grants the app a put of filePath into this server's bucket. */
    public void requestUpload(String filePath) throws Exception {
        JSONObject info = new JSONObject()
                .put("ossEndpoint", "http://" + host())
                .put("ossBucketName", "tlog")
                .put("ossObjectKey", "logs/" + new java.io.File(filePath).getName())
                .put("ossAccessKey", UUID.randomUUID().toString())
                .put("ossSecretKey", UUID.randomUUID().toString())
                .put("ossSecurityToken", UUID.randomUUID().toString());
        commands.add(new JSONObject().put("token", UUID.randomUUID().toString()).put("uploadInfo", info)
                .put("fileParams", new JSONArray().put(new JSONObject().put("filePath", filePath))).toString());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String answer = "";
        int status = 200;
        if ("PUT".equals(exchange.getRequestMethod())) {
            objects.put(path, body);
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        } else {
            packets.add(path + "?" + new String(body, "UTF-8"));
            try {
                forms.add(decodeForm(new String(body, "UTF-8")));
            } catch (IllegalArgumentException malformed) {
                status = 400;
            }
            if (status == 200 && (path.endsWith("/packet/post/startup") || path.endsWith("/packet/pull"))) {
                String next = commands.poll();
                answer = next == null ? "" : next;
            }
        }
        byte[] out = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> decodeForm(String body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            fields.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
