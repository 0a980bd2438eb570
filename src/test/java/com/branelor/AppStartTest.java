package com.branelor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The whole app: QbApp, the splash's privacy consent, MainActivity's Home tab loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppHostTestBase {

    @Test
    public void consentOpensHomeWithWorkersFromTheServer() throws Exception {
        Activity screen = host.launch();
        assertTrue(screen instanceof MainActivity);
        assertTrue(AppHost.await(() -> AppHost.texts(screen.getWindow().getDecorView()).contains("李建国")));
    }
}
