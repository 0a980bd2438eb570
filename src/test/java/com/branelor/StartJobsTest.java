/*
 * Drives the app under Robolectric against the local server that AppHost starts. The tests cover
 * refusing and then accepting the privacy consent at start-up, the publish deep link before and
 * after signing in, and the hidden developer dialog that picks the server for the next start. Each
 * test gets a new AppHost in setUp and stops it in tearDown. AliHaAdapter's config is a static
 * that lives on between tests, so setUp clears it before building the host.
 */
package com.branelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.branelor.ui.SplashActivity;
import com.branelor.ui.login.LoginActivity;
import com.branelor.ui.publish.PublishActivity;

import java.security.Permission;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import quaralix.esaisj.basic_core.base.AppConfig;
import quaralix.esaisj.basic_core.utils.PreferenceUtil;

/** Issue 10: start-up and privacy consent (J1), the publish deep link (J29), developer options (J31). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        AliHaAdapter.getInstance().config = null; // static: an earlier test's start may have set it
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void startWaitsForConsentThenOpensTheTabsAndStoresTheDeviceId() throws Exception {
        Activity splash = host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drains the main looper so that anything the refusal posted has run before the checks.
        AppHost.idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A null config shows that this setup did not run without consent.
        assertNull(AliHaAdapter.getInstance().config);

        // launch starts a second splash, accepts the dialog and goes on to the screen the splash
        // opens.
        Activity main = host.launch();
        assertTrue(main instanceof MainActivity);
        assertNotNull(AliHaAdapter.getInstance().config);
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).containsAll(List.of("首页", "我的")));
        // No IMEI on Android 10+: the lookup stores an empty one for the later requests.
        assertEquals("", com.branelor.utils.SPUtils.getOaidImeiValue(main, "imei", String.class));
        // With a default of true, this passes only if accepting stored false under the key.
        assertFalse(PreferenceUtil.getPreferenceBoolean(main, "privacy_and_protocol_enable", true));
        // With consent stored, a new application start configures AliHaAdapter again by itself,
        // with no dialog tapped.
        AliHaAdapter.getInstance().config = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertNotNull(AliHaAdapter.getInstance().config);
    }

    @Test
    public void publishLinkOpensPublishOnlyWhenSignedIn() throws Exception {
        // A link with the app's own scheme and the publish host.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qbzgopen://publish"));
        // While signed out, MainActivity starts no further screen for the link, so follow returns
        // null.
        assertNull(host.follow(host.start(MainActivity.class, link)));
        host.signIn("13912345678");
        // Screens left queued on the application after signing in are cleared, so follow sees only
        // what the link starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(host.follow(host.start(MainActivity.class, link)) instanceof PublishActivity);
    }

    @Test
    public void sixteenTapsOnTheWelcomeChooseTheServerForTheNextStart() throws Exception {
        // Removes the dev_url and url_option that AppHost stored, so the dialog opens from its
        // defaults.
        SPUtils.getInstance().clear(true);
        Activity login = host.start(LoginActivity.class, new Intent());
        for (int i = 0; i < 16; i++) login.findViewById(R.id.tv_welcome).performClick();
        // The developer dialog is a platform AlertDialog, unlike the appcompat dialog used for
        // privacy consent.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Idling first lets the spinner's initial selection be handled before index 2 is picked.
        AppHost.idle();
        ((Spinner) dialog.findViewById(R.id.sp_url)).setSelection(2);
        // Idles again so the selection listener runs before the field's visibility is read.
        AppHost.idle();
        // Dev, chosen after the option shown first (Product), shows both address fields again.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.et_cml_url).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_dev_url)).setText(host.url);
        // The positive button saves the choice; the quit it leads to runs on the idle inside the
        // try below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // DevUtil.quit ends the process with System.exit: refused here, so the test JVM lives on.
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission lets the test go on running and lets the finally
            // block remove this manager.
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            AppHost.idle();
            // Reached only if the idle ran without any attempt to exit.
            fail("quit() did not exit");
        } catch (SecurityException expected) {
        } finally {
            // Always removed, so the manager cannot affect later tests in this JVM.
            System.setSecurityManager(null);
        }
        // ShadowProcess records the kill of the app's own pid that the quit makes.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // A fresh application start reads the saved option and address, so AppConfig.URL becomes
        // the server that was typed in.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(host.url, AppConfig.URL);
    }
}
