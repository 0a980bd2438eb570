/*
 * Robolectric tests that walk the signed-in user's Mine tab through the real screens while the app
 * talks to the test server run by the base class's host. setUp launches the app, signs in,
 * switches to Mine and waits for the account's nickname, so each test starts from loaded account
 * data. Tests act only through taps and typed text: tap for views on a screen, tapDialog for the
 * latest dialog. They then follow started screens with host.follow and check visible texts, stored
 * user info, cookies or started intents.
 */
package com.branelor.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.branelor.AppHost;
import com.branelor.AppHostTestBase;
import com.branelor.R;
import com.branelor.ui.login.LoginActivity;
import com.branelor.utils.SettingsUtil;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import java.util.List;

import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import quaralix.esaisj.basic_core.cookie.CookieManager;

/** J21..J25: the signed-in user's Mine tab and what it leads to, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MineJobsTest extends AppHostTestBase {
    /**
     * mineShowsTheAccountFromTheServer expects this exact string on Mine after sign-in.
     */
    private static final String PHONE = "13800001234";
    private Activity main;

    @Before
    public void setUp() throws Exception {
        host.launch();
        main = host.signIn(PHONE);
        main.findViewById(R.id.ll_mine).performClick();
        // Without this wait a test could tap before the account arrived and read signed-out texts.
        assertTrue(AppHost.await(() -> shows("商家1234")));
    }

    private boolean shows(String text) {
        // The texts are a list compared with contains, so only a whole text matches; a label that
        // merely includes the text does not.
        return AppHost.texts(main.getWindow().getDecorView()).contains(text);
    }

    private static void tap(Activity screen, int id) {
        // Idling after the click runs the work it posted before the caller asserts.
        screen.getWindow().getDecorView().findViewById(id).performClick();
        AppHost.idle();
    }

    private static void tapDialog(int id) throws InterruptedException {
        // Dialogs appear after posted work, so the wait covers a missing dialog and one not yet
        // holding the view; clicking without it would throw on null.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null));
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppHost.idle();
    }

    @Test
    public void mineShowsTheAccountFromTheServer() {
        assertTrue(shows(PHONE));
        assertTrue(shows("退出登录"));
        assertFalse(shows("登录/注册"));
    }

    @Test
    public void editedNicknameAndUploadedAvatarShowOnMine() throws Exception {
        tap(main, R.id.tv_person_info);
        Activity edit = host.follow(main);
        // Typing only once the field holds the loaded nickname keeps the test's text from racing
        // the load that fills it.
        assertTrue(AppHost.await(() -> "商家1234".equals(((EditText) edit.findViewById(R.id.et_nick)).getText().toString())));
        ((EditText) edit.findViewById(R.id.et_nick)).setText(" 老王装修 ");

        tap(edit, R.id.rl_change_avatar);
        tapDialog(R.id.tv_album_pic);
        AppHost.pickPicture(edit);
        String[] uploaded = new String[1];
        // The one-slot array keeps the URL the lambda read; the wait ends once the screen holds a
        // non-empty avatar URL.
        assertTrue(AppHost.await(() -> !(uploaded[0] = ((PersonInfoActivity) edit).getAvatarUrl()).isEmpty()));

        tap(edit, R.id.tv_save);
        assertTrue(AppHost.await(edit::isFinishing));
        // Android hands the finished screen's result back to Mine.
        shadowOf(main).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(AppHost.await(() -> shows("老王装修")));
        // A DrawableImageViewTarget built on the avatar view reads the Glide request already set
        // on it; its model field is what Glide loads, and it must be the uploaded URL.
        Object request = new DrawableImageViewTarget(main.findViewById(R.id.civ_avatar)).getRequest();
        assertEquals(uploaded[0], ReflectionHelpers.getField(request, "model"));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        tap(main, R.id.tv_person_info);
        Activity edit = host.follow(main);
        ((EditText) edit.findViewById(R.id.et_nick)).setText("  ");
        tap(edit, R.id.tv_save);
        // A name of two spaces is refused like an empty one, and the screen stays open.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndShowsTheLoginEntry() throws Exception {
        tap(main, R.id.tv_logout);
        tapDialog(R.id.basic_ui_tv_dialog_tip_yes);
        assertTrue(AppHost.await(() -> shows("登录/注册")));
        assertNull(SettingsUtil.getUserInfo());
        // Logging out must also drop the cookies stored for the server's address, not only the
        // user record.
        assertTrue(CookieManager.getInstance(main).loadForRequest(HttpUrl.get(host.url)).isEmpty());
        // Still on the Mine tab: publish asks for a login first.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(main, R.id.aiv_public);
        // The login screen may be started from the activity or from the application, so either
        // queue is accepted.
        assertTrue(AppHost.await(() -> shadowOf(main).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertTrue(host.follow(main) instanceof LoginActivity);
    }

    /** A logout the server never answers still reaches Mine, which shows the app signed out. */
    @Test
    public void failedLogoutStillShowsTheLoginEntry() throws Exception {
        // With the server stopped the logout request fails, and the asserts show the local
        // sign-out happens anyway.
        host.server.stop(0);
        tap(main, R.id.tv_logout);
        tapDialog(R.id.basic_ui_tv_dialog_tip_yes);
        assertTrue(AppHost.await(() -> shows("登录/注册")));
        assertNull(SettingsUtil.getUserInfo());
    }

    @Test
    public void closingTheAccountOpensTheLogOffPage() throws Exception {
        tap(main, R.id.tv_logoff);
        tapDialog(R.id.basic_ui_tv_dialog_tip_yes);
        assertTrue(AppHost.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertTrue(host.follow(main) instanceof LogOffActivity);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() throws Exception {
        tap(main, R.id.rl_about);
        Activity about = host.follow(main);
        assertTrue(AppHost.texts(about.getWindow().getDecorView()).contains("版本号 V1.0.0"));
        tap(about, R.id.rl_protocol_work);
        // Only the intent is read; the agreement's title travels as its "title" extra.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals("服务协议", web.getStringExtra("title"));
    }
}
