/*
 * Tests small helpers of this package under Robolectric: time differences as text, restarting a
 * countdown, an error dialog, a toast built from a string resource, and the listeners of toasts.
 * Before each test, setUp initialises Utils with the application and builds a fresh activity. The
 * dialog and toast calls use that activity as their host.
 */
package com.branelor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.branelor.AppHost;
import com.branelor.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The helpers of this package that no job test reaches. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private AppCompatActivity screen;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // setup() drives the activity through its lifecycle so that dialogs can be shown on it.
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void countTimeGivesTheSecondsOfTheDifference() {
        // 10:00:00 to 12:35:40 is 9340 seconds, which gives 2 hours, 35 minutes and 40 seconds.
        assertEquals("2小时35分钟40秒", AllUtils.countTime("2024-05-01 10:00:00", "2024-05-01 12:35:40"));
    }

    @Test
    public void aFinishedCountdownPutAgainRunsAgain() {
        TimeCountDownUtil countdowns = TimeCountDownUtil.INSTANCE;
        countdowns.put("order", 1000, 1000, null);
        // Two seconds of main-looper time is more than the 1000 ms countdown needs, so it has
        // finished by the check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(countdowns.isRunning("order"));
        // A second put with the same key must start it again, even though the first countdown has
        // ended.
        countdowns.put("order", 1000, 1000, null);
        assertTrue(countdowns.isRunning("order"));
        // The countdown utility is a shared singleton, so the key is removed to keep it out of
        // other tests.
        countdowns.remove("order");
    }

    @Test
    public void errorWithoutMessageShowsItsIcon() {
        TRToastUtil.error(screen, null);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Both checks are needed: the latest dialog must be a TRToast and must still be on screen.
        assertTrue(shown instanceof TRToast && shown.isShowing());
    }

    @Test
    public void toastOfAStringResourceShowsItsText() {
        ToastUtils.show(R.string.net_work_error2);
        // The toast uses a custom view, so its text is read from the tv_toastMessage view inside
        // it.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toastMessage);
        assertEquals("网络异常，请稍后重试", text.getText().toString());
    }

    /** The listener hears of its own message: an empty one at once, a long one when its dialog is closed. */
    @Test
    public void toastListenerFiresForEmptyAndLongMessages() {
        // A one-element array lets the lambdas change the count.
        int[] dismissed = {0};
        ToastUtils.show(screen, "", () -> dismissed[0]++);
        AppHost.idle();
        assertEquals(1, dismissed[0]);
        ToastUtils.show(screen, "您发布的招工信息正在审核中，请耐心等待", () -> dismissed[0]++);
        // Clicking the confirm button closes the dialog, and the listener fires only then.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAlertMessageDialogConfirm).performClick();
        AppHost.idle();
        assertEquals(2, dismissed[0]);
    }
}
