/*
 * Runs SupportHttpRedirectInterceptor as an OkHttp network interceptor against a loopback
 * HttpServer that answers 426 with a JSON error body. It then checks two things: the caller still
 * reads the whole body, and the app's custom toast shows the body's msg. The call runs on an
 * executor thread, as the app's network calls do. The main looper is idled afterwards so the toast
 * posted from that thread exists before it is read.
 */
package com.branelor.interceptor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.branelor.AppHost;
import com.branelor.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app-wide handling of reply statuses. */
@RunWith(RobolectricTestRunner.class)
public class SupportHttpRedirectInterceptorTest {

    /** A 426 reply's error body still reaches the caller, which reads it on a network thread as the app does, and its message shows. */
    @Test
    public void upgradeReplyKeepsItsBodyAndShowsItsMessage() throws Exception {
        // The utility library gets the application and an activity is set up, so the toast the
        // interceptor shows has a context and a foreground screen.
        Utils.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        String body = "{\"code\":\"426\",\"msg\":\"请升级\"}";
        // Port 0 lets the system pick a free loopback port, which is read back from getAddress
        // when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, not the character count, because the
            // Chinese msg takes several bytes per character.
            exchange.sendResponseHeaders(426, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new SupportHttpRedirectInterceptor()).build();
            Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/").build();
            // get() blocks the test thread until the network thread returns, and rethrows any
            // failure wrapped in an ExecutionException.
            String read = Executors.newSingleThreadExecutor().submit(() -> {
                try (Response response = client.newCall(request).execute()) {
                    return response.body().string();
                }
            }).get();
            assertEquals(body, read);
            // Runs what the interceptor posted to the main looper, so the toast exists before its
            // view is read.
            AppHost.idle();
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toastMessage);
            assertEquals("请升级", toast.getText().toString());
        } finally {
            // Stops the server even when an assertion fails, so its thread and port don't outlive
            // the test.
            server.stop(0);
        }
    }
}
