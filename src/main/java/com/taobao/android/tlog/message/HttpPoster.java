/*
 * Posts a string body to a URL and returns the whole response as one string. Errors while
 * connecting, writing or reading are reported to the LogCore monitor and printed rather than
 * thrown. The caller then gets whatever text was read before the failure, usually "".
 */
package com.taobao.android.tlog.message;

import com.taobao.tao.log.LogCore;
import com.taobao.tao.log.monitor.MessageType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

public class HttpPoster {

    public static String httpPost(String url, String param) throws Exception {
        String result = "";
        PrintWriter out = null;
        BufferedReader in = null;
        try {
            URL realUrl = new URL(url);
            URLConnection conn = realUrl.openConnection();

            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // With output enabled, an HTTP URLConnection sends the request as POST. The body is
            // the param string exactly as given, so callers must encode its fields themselves.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            out = new PrintWriter(conn.getOutputStream());

            out.print(param);
            out.flush();

            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // readLine drops line terminators, so a reply of "ok\ndone" comes back as
                // "okdone".
                result += line;
            }

        } catch (Exception e) {
            LogCore.getInstance().getMonitor().stageException(MessageType.sendType,"RPC SEND ERROR", e);
            e.printStackTrace();
        } finally {
            // Output is closed before input. An IOException while closing is reported under its
            // own message and does not change the returned text.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }

            } catch (IOException ex) {
                LogCore.getInstance().getMonitor().stageException(MessageType.sendType,"RPC SEND CLOSE ERROR", ex);
                ex.printStackTrace();
            }
        }
        return result;
    }

}
