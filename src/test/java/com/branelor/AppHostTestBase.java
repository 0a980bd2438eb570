package com.branelor;

import org.junit.After;
import org.junit.Before;

/** A test of the app hosted by {@link AppHost}: a fresh host before each test, stopped after it. */
public abstract class AppHostTestBase {
    protected AppHost host;

    @Before
    public void startHost() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopHost() {
        host.stop();
    }
}
