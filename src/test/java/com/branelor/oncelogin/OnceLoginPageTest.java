/*
 * Creates the one-click login page over a bare activity, with null for its last two arguments. It
 * then checks that after adjustScreenSize with a portrait orientation, the page's screenWidth is
 * less than its screenHeight.
 */
package com.branelor.oncelogin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The one-click login page's screen size. */
@RunWith(RobolectricTestRunner.class)
public class OnceLoginPageTest {

    @Test
    public void portraitPageIsNarrowerThanItIsHigh() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        OnceLoginPage page = OnceLoginPage.create(0, screen, null, null);
        page.adjustScreenSize(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        assertTrue(page.screenWidth < page.screenHeight);
    }
}
