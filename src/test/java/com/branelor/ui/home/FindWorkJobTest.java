/*
 * Taps the Home find-work banner and checks the next activity the application starts, in three
 * setups: the worker app installed with a launcher activity, no worker app on a Xiaomi device, and
 * no worker app on a Huawei device. tapBanner polls the looper until a started intent appears,
 * because the choice follows network replies. Build.BRAND is overwritten by reflection to pick the
 * brand branch.
 */
package com.branelor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.branelor.AppHost;
import com.branelor.AppHostTestBase;
import com.branelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** J28: the Home "find work" banner opens the worker app, or the market to get it. */
@RunWith(RobolectricTestRunner.class)
public class FindWorkJobTest extends AppHostTestBase {
    /**
     * Package name of the worker app, used both for the launcher component and in the expected
     * market links.
     */
    private static final String WORKER = "com.branelor.worker";

    /** Taps the banner and returns what the app started after it (network replies awaited). */
    private Intent tapBanner() throws Exception {
        Activity main = host.launch();
        main.findViewById(R.id.aiv_find_work).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polls for, so the intent is
        // consumed only once.
        AppHost.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void installedWorkerAppIsLaunched() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName(WORKER, WORKER + ".SplashActivity");
        // Registering the activity with a MAIN/LAUNCHER filter makes the shadow package manager
        // resolve the package as an installed, launchable app.
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);

        assertEquals(launcher, tapBanner().getComponent());
    }

    @Test
    public void onXiaomiTheServersMarketLinkIsOpened() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        // On this brand the opened data is a mimarket details link for the worker package, with
        // back=true appended.
        assertEquals("mimarket://details?id=" + WORKER + "&back=true", tapBanner().getDataString());
    }

    @Test
    public void elsewhereTheBrandStoreIsOpened() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HUAWEI");
        Intent market = tapBanner();
        // Other brands get a plain market details link, and the intent is limited to that brand's
        // store package.
        assertEquals("market://details?id=" + WORKER, market.getDataString());
        assertEquals("com.huawei.appmarket", market.getPackage());
    }
}
