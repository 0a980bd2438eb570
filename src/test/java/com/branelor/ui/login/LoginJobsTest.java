/*
 * Drives the login and registration screens against the local merchant test server. The tests
 * cover SMS login, phone validation, registration and its duplicate refusal, one-click login with
 * and without a gateway number, the agreement pages, the robot check that rate limiting opens, and
 * sign-out after a restarted server has lost the session. Screens are started through host, and
 * replies are waited for with AppHost.await. The one-click cases depend on a system property
 * naming the gateway number, which tearDown clears so it cannot carry over into another test.
 */
package com.branelor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.branelor.AppHost;
import com.branelor.AppHostTestBase;
import com.branelor.MainActivity;
import com.branelor.R;
import com.branelor.ui.captcha.CaptchaActivity;
import com.branelor.utils.SettingsUtil;
import com.branelor.webview.WebViewActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import merchantserver.MerchantServer;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import quaralix.esaisj.basic_core.cookie.CookieManager;

/** Issue 11: sign in, register, agreements, robot check, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppHostTestBase {

    @After
    public void tearDown() {
        // With the property cleared the gateway has no number again, which is the state the SMS
        // fallback test needs.
        System.clearProperty(PhoneNumberAuthHelper.PHONE_NUMBER_PROPERTY);
    }

    /**
     * Collects every text shown in the most recent dialog, where the refusal of an already
     * registered phone appears.
     */
    private static String dialogText() {
        return AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** J12: SMS login stores the user, opens MainActivity, and Mine shows the account. */
    @Test
    public void smsLoginOpensMainAndMineShowsTheAccount() throws Exception {
        host.launch();
        // signIn goes through SMS login and returns the MainActivity it lands on.
        MainActivity main = host.signIn("13912345678");
        assertEquals("13912345678", SettingsUtil.getUserInfo().payload.phone);
        // Opening Mine loads the account over the network, so the phone shows only after a reply,
        // and await polls until it does.
        main.findViewById(R.id.ll_mine).performClick();
        assertTrue(AppHost.await(() -> AppHost.texts(main.getWindow().getDecorView()).contains("13912345678")));
    }

    /** Login checks the phone first: a 10-digit number is refused before anything is sent. */
    @Test
    public void tenDigitPhoneIsRefused() throws Exception {
        Activity login = host.start(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.et_phone)).setText("1391234567");
        ((TextView) login.findViewById(R.id.et_code)).setText("123456");
        // The agreement is ticked so that only the phone check can stop the submit.
        login.findViewById(R.id.iv_agree).performClick();
        login.findViewById(R.id.tv_submit).performClick();
        AppHost.idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toastMessage);
        assertEquals("请输入正确的手机号", toast.getText().toString());
        // No stored user shows that the refused submit never signed in.
        assertNull(SettingsUtil.getUserInfo());
    }

    /** J12b: register from the login screen; the same phone is then refused with its message. */
    @Test
    public void registerStoresTheUserAndRefusesAnExistingPhone() throws Exception {
        Activity login = host.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_register).performClick();
        // follow returns the activity the login screen started, here the register screen.
        Activity register = host.follow(login);
        ((TextView) register.findViewById(R.id.et_code)).setText(AppHost.sendCode(register, "13655554444"));
        register.findViewById(R.id.iv_agree).performClick();
        register.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.await(() -> SettingsUtil.getUserInfo() != null));
        // The register screen finishes only after a delay, so the main looper is advanced by up to
        // five seconds before checking.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(register.isFinishing());
        assertEquals("13655554444", SettingsUtil.getUserInfo().payload.phone);

        Activity again = host.start(RegisterActivity.class, new Intent());
        // A second request for the same phone yields no code, and the refusal message appears in a
        // dialog instead.
        assertNull(AppHost.sendCode(again, "13655554444"));
        assertTrue(dialogText().contains("该手机号已注册，请更换其他手机号"));
    }

    /** J11: one-click login: config, environment check, the gateway's token, loginV2; MainActivity opens signed in. */
    @Test
    public void oneClickLoginSignsInWithTheGatewayNumber() throws Exception {
        // Set before launch so the gateway's environment check finds a number and its token signs
        // in as this phone.
        System.setProperty(PhoneNumberAuthHelper.PHONE_NUMBER_PROPERTY, "13711112222");
        Activity main = host.launch();
        // Tapping Mine while signed out starts one-click login.
        main.findViewById(R.id.ll_mine).performClick();
        assertTrue(AppHost.await(() -> SettingsUtil.getUserInfo() != null));
        assertEquals("13711112222", SettingsUtil.getUserInfo().payload.phone);
        // Advances the looper so the login flow can finish and start MainActivity, which follow
        // then returns.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(host.follow(main) instanceof MainActivity);
    }

    /** Without a number the gateway's environment check fails and the SMS login screen opens. */
    @Test
    public void oneClickLoginFallsBackToSmsLogin() throws Exception {
        Activity main = host.launch();
        main.findViewById(R.id.ll_mine).performClick();
        // peek leaves the started intent in place for follow to read.
        assertTrue(AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertTrue(host.follow(main) instanceof LoginActivity);
    }

    /** J13: the login screen's agreement links and the publish rules show the server's documents. */
    @Test
    public void agreementsShowTheServersDocuments() throws Exception {
        Activity login = host.start(LoginActivity.class, new Intent());
        // Each case holds the name of the view id to tap (null opens the page directly), the page
        // title, and a phrase from the server's document body.
        String[][] cases = {{"tv_protocol", "服务协议", "本平台为商家与工人提供"}, {"tv_privacy", "隐私协议", "我们仅为提供服务收集"},
                {null, "云帆劳务信息发布规则", "每个商家每天最多发布5条"}};
        for (String[] c : cases) {
            Activity page;
            if (c[0] == null) {
                page = host.start(WebViewActivity.class, new Intent().putExtra("title", c[1]));
            } else {
                // The id is looked up by its name at runtime, because the cases hold id names as
                // strings.
                login.findViewById(login.getResources().getIdentifier(c[0], "id", login.getPackageName())).performClick();
                page = host.follow(login);
            }
            ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            // The WebView is the second child of the content root; the title is checked separately
            // among the window's texts.
            WebView web = (WebView) root.getChildAt(1);
            // The document arrives through loadDataWithBaseURL once its reply comes, so await
            // polls until the shadow has recorded a load.
            assertTrue(AppHost.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
            assertTrue(AppHost.texts(page.getWindow().getDecorView()).contains(c[1]));
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(c[2]));
        }
    }

    /**
     * J30: the 4th code request in 10 minutes answers 409/1200 and opens the robot check; closing it
     * lets a later 409 open it again; passing the slide stores TurnRightSession and the code is sent.
     */
    @Test
    public void robotCheckOpensOnEach409AndItsPassLetsCodesThrough() throws Exception {
        // Three codes for different numbers use up the allowance, so the next request inside the
        // ten minutes is the fourth and is refused.
        for (int i = 0; i < 3; i++) assertTrue(AppHost.sendCode(host.start(LoginActivity.class, new Intent()), "1391234567" + i) != null);
        Activity login = host.start(LoginActivity.class, new Intent());
        ActivityController<CaptchaActivity> captcha = null;
        // Round 0 opens the check and dismisses it with back; round 1 shows that a later refusal
        // opens it again, and that instance is kept for the slide.
        for (int round = 0; round < 2; round++) {
            // A null code means this request drew the 409 reply instead of a code.
            assertNull(AppHost.sendCode(login, "13912345670"));
            assertTrue(AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            // get consumes the intent, so the next round's await waits for a new one.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CaptchaActivity.class.getName(), next.getComponent().getClassName());
            captcha = Robolectric.buildActivity(CaptchaActivity.class, next).setup();
            if (round == 0) {
                // Back and then tearing down the controller act as the user dismissing the check
                // without passing it.
                captcha.get().onBackPressed();
                captcha.pause().stop().destroy();
            }
        }
        // The page's script: the slide dragged to the end over 300 ms, reported through the bridge.
        WebView web = captcha.get().findViewById(R.id.webview);
        // Fetches the captcha page from the test server to read the session id and token it
        // embeds.
        String page = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Captures the two single-quoted values that follow sessionid: and token: in the page's
        // script.
        Matcher m = Pattern.compile("sessionid:'([^']+)',token:'([^']+)'").matcher(page);
        assertTrue(m.find());
        ((CaptchaActivity.testJsInterface) shadowOf(web).getJavascriptInterface("testInterface"))
                .getSlideData("{\"scene\":\"sms\",\"sessionid\":\"" + m.group(1) + "\",\"token\":\"" + m.group(2) + "\",\"sig\":\"100:300\"}");
        // The instance is kept before awaiting, so finishing is checked on the activity that
        // received the slide data.
        CaptchaActivity shown = captcha.get();
        assertTrue(AppHost.await(shown::isFinishing));
        captcha.pause().stop().destroy();
        // Passing the slide leaves a TurnRightSession cookie for the server's URL, and that cookie
        // is what lets the next code request through.
        assertTrue(CookieManager.getInstance(RuntimeEnvironment.getApplication()).loadForRequest(HttpUrl.get(host.url))
                .stream().map(Cookie::name).anyMatch("TurnRightSession"::equals));
        // A fresh login screen asks again for the phone that was refused and now receives a code.
        assertTrue(AppHost.sendCode(host.start(LoginActivity.class, new Intent()), "13912345670") != null);
    }

    /** J32: the server restarts and forgets the session; the next call's 401 leaves the app signed out. */
    @Test
    public void expiredSessionSignsTheAppOut() throws Exception {
        host.launch();
        host.signIn("13912345678");
        HttpUrl url = HttpUrl.get(host.url);
        // Stopping the host's server and starting a new one on the same port acts as a restart
        // that has lost the sessions it knew.
        host.server.stop(0);
        // Binding the same port keeps the app's base URL valid for the restarted server.
        com.sun.net.httpserver.HttpServer again = MerchantServer.start(url.port(), Path.of("stubs/merchantserver"));
        try {
            MainActivity main = host.start(MainActivity.class, new Intent());
            main.findViewById(R.id.ll_mine).performClick();
            // The next signed-in call gets 401, and the app then clears its stored user.
            assertTrue(AppHost.await(() -> SettingsUtil.getUserInfo() == null));
            // The cookies for the server's URL are cleared as well, so no stale session is sent
            // again.
            assertTrue(CookieManager.getInstance(RuntimeEnvironment.getApplication()).loadForRequest(url).isEmpty());
        } finally {
            // The replacement server is stopped even on failure, because the host's own server was
            // already stopped above.
            again.stop(0);
        }
    }
}
