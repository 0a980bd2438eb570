package com.branelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.branelor.ui.SplashActivity;
import com.branelor.ui.login.LoginActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import merchantserver.MerchantServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Hosts the app under Robolectric against the replacement server on 127.0.0.1: the server, the
 * developer setting the app's hidden option writes, the next start, and the user's taps.
 */
public final class AppHost {
    public final HttpServer server;
    public final String url;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public AppHost() throws Exception {
        server = MerchantServer.start(0, Path.of("stubs/merchantserver"));
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // A fresh install: blankj keeps the first test's application and preferences in statics.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear(true);
        // As DevUtil's developer dialog stores the choice; the next start reads it.
        SPUtils.getInstance().put("dev_url", url, true);
        SPUtils.getInstance().put("url_option", "Dev", true);
        RuntimeEnvironment.getApplication().onCreate();
    }

    public void stop() {
        for (ActivityController<? extends Activity> c : controllers) c.pause().stop().destroy();
        server.stop(0);
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        controllers.add(c);
        c.setup();
        idle();
        return c.get();
    }

    /** Starts the activity the given one started last, as Android would. */
    public Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(type, next);
    }

    /** The launcher activity, consent given in the privacy dialog, on to the screen it opens. */
    public Activity launch() throws Exception {
        Activity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return follow(splash);
    }

    /**
     * Signs in as a user does on the SMS login screen: the phone, "send code" (the code the server
     * texts is read off its standard output), the code, the agreement box, login; returns the
     * screen the app opens once the success toast has gone.
     */
    public MainActivity signIn(String phone) throws Exception {
        Activity login = start(LoginActivity.class, new Intent());
        String code = sendCode(login, phone);
        ((TextView) login.findViewById(R.id.et_code)).setText(code);
        login.findViewById(R.id.iv_agree).performClick();
        login.findViewById(R.id.tv_submit).performClick();
        // The screen finishes once the reply has come and the success toast has gone.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return login.isFinishing();
        });
        return (MainActivity) follow(login);
    }

    /** Types the phone on a login or register screen and taps "send code"; the code texted, or null. */
    public static String sendCode(Activity screen, String phone) throws Exception {
        ((TextView) screen.findViewById(R.id.et_phone)).setText(phone);
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try {
            screen.findViewById(R.id.tv_count_down).performClick();
            await(() -> sms.toString().contains("SMS " + phone + " "));
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("SMS " + phone + " (\\d+)").matcher(sms.toString());
        return m.find() ? m.group(1) : null;
    }

    /** Hands a small picture back from PictureSelector, the screen the given one started last. */
    public static void pickPicture(Activity screen) throws Exception {
        File picture = File.createTempFile("picture", ".png");
        picture.deleteOnExit();
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    /** A server error, for a path given its own context on the replacement server until that is removed. */
    public static final HttpHandler FAIL = ex -> {
        ex.sendResponseHeaders(500, -1);
        ex.close();
    };

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
