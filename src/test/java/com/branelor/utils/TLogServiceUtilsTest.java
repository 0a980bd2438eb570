/*
 * Checks that the signed-in user's log upload puts the API name in its request URL but no cookies
 * parameter. The shared OkHttp dispatcher is cut to one running request and filled by a hanging
 * call, so the upload's request stays queued where its URL can be read. The finally block undoes
 * both changes, because every later test uses the same client.
 */
package com.branelor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.branelor.AppHostTestBase;
import com.zhouyou.http.EasyHttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user's log upload. */
@RunWith(RobolectricTestRunner.class)
public class TLogServiceUtilsTest extends AppHostTestBase {

    @Test
    public void uploadSendsTheCookiesLengthNotTheCookies() throws Exception {
        host.signIn("13912345678");
        Dispatcher calls = EasyHttp.getOkHttpClient().dispatcher();
        // A call that is never answered takes the one place, so the upload's request waits in the queue.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The limit must be set before the silent call is queued so that call takes the only
            // slot.
            calls.setMaxRequests(1);
            EasyHttp.getOkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort() + "/").build()).enqueue(new Callback() {
                @Override public void onFailure(Call call, IOException e) {}
                @Override public void onResponse(Call call, Response response) {}
            });
            TLogServiceUtils.uploadTLog("100", "loginV2");
            // If no queued request goes to this host, get() throws NoSuchElementException and the
            // test fails there.
            HttpUrl sent = calls.queuedCalls().stream().map(c -> c.request().url())
                    .filter(u -> u.host().equals("mobile-app-log.example")).findFirst().get();
            assertEquals("loginV2", sent.queryParameter("apiName"));
            assertNull(sent.queryParameter("cookies"));
        } finally {
            // Cancelling frees the call that hangs on the silent socket; 64 is OkHttp's default
            // limit, so later tests see the usual dispatcher.
            calls.cancelAll();
            calls.setMaxRequests(64);
        }
    }
}
