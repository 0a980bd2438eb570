package com.branelor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branelor.AppHost;
import com.branelor.MainActivity;
import com.branelor.R;
import com.branelor.utils.SettingsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
