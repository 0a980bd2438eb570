// Stand-in for the HA lifecycle listener: activity callbacks plus app foreground/background.
package com.alibaba.ha.protocol.d;

import android.app.Activity;
import android.app.Application;

public interface d_2 extends Application.ActivityLifecycleCallbacks {
    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
