package com.branelor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.branelor.AppHost;
import com.branelor.MainActivity;
import com.branelor.R;
import com.branelor.utils.SettingsUtil;

import java.nio.file.Path;

import merchantserver.MerchantServer;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quaralix.esaisj.basic_core.cookie.CookieManager;

/** Issue 11: sign in, register, agreements, robot check, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** J12: SMS login stores the user, opens MainActivity, and Mine shows the account. */
    @Test
    public void smsLoginOpensMainAndMineShowsTheAccount() throws Exception {
        host.launch();
        MainActivity main = host.signIn("13912345678");
        assertEquals("13912345678", SettingsUtil.getUserInfo().payload.phone);
        main.findViewById(R.id.ll_mine).performClick();
        assertTrue(AppHost.await(() -> AppHost.texts(main.getWindow().getDecorView()).contains("13912345678")));
    }

    /** J32: the server restarts and forgets the session; the next call's 401 leaves the app signed out. */
    @Test
    public void expiredSessionSignsTheAppOut() throws Exception {
        host.launch();
        host.signIn("13912345678");
        HttpUrl url = HttpUrl.get(host.url);
        host.server.stop(0);
        com.sun.net.httpserver.HttpServer again = MerchantServer.start(url.port(), Path.of("stubs/merchantserver"));
        try {
            MainActivity main = host.start(MainActivity.class, new Intent());
            main.findViewById(R.id.ll_mine).performClick();
            assertTrue(AppHost.await(() -> SettingsUtil.getUserInfo() == null));
            assertTrue(CookieManager.getInstance(RuntimeEnvironment.getApplication()).loadForRequest(url).isEmpty());
        } finally {
            again.stop(0);
        }
    }
}
