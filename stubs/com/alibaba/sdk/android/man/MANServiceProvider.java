// Stand-in for the MAN analytics service: keeps what its analytics are initialised with.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANServiceProvider {
    private static final MANServiceProvider SERVICE = new MANServiceProvider();
    private final Analytics analytics = new Analytics();

    public static MANServiceProvider getService() { return SERVICE; }

    public Analytics getMANAnalytics() { return analytics; }

    public static class Analytics {
        public Application application;
        public Context context;

        public void init(Application application, Context context) {
            this.application = application;
            this.context = context;
        }
    }
}
