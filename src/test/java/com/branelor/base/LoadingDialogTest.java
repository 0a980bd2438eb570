/*
 * Checks that LoadingDialog's shared dialog shows on a new screen when the screen it was shown on
 * was destroyed with the dialog still open.
 */
package com.branelor.base;

import static org.junit.Assert.assertSame;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The shared loading dialog follows the screen it is shown on. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void aScreenClosedWithItsLoadingDialogLeavesTheNextScreenItsOwn() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        LoadingDialog.showLoading(first.get(), "加载中...");
        first.pause().stop().destroy();
        FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingDialog.showLoading(second, "加载中...");
        // The dialog's context wraps the activity it was built for, so its base context names that
        // screen.
        assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // Dismissed so the shared dialog does not carry over into other tests.
        LoadingDialog.dismissLoading();
    }
}
