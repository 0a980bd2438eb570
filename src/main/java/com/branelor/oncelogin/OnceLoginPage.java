/*
 * Holds what every one-tap login page style needs: the activity, its application context, the auth
 * helper and a cancel callback. create maps a style number to a concrete subclass, and each
 * subclass implements configure to register its UI with the helper. createOtherLoginView and
 * adjustScreenSize are helpers that subclasses call while configuring; adjustScreenSize fills
 * screenWidth and screenHeight in dp.
 */
package com.branelor.oncelogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.branelor.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.nirvana.tools.core.AppUtils;

public abstract class OnceLoginPage {
    /**
     * Both sizes are in dp as set by adjustScreenSize, and stay 0 until it runs.
     */
    public int screenWidth;//适配全面屏后的屏幕宽度
    public int screenHeight;//适配全面屏后的屏幕高度

    public Activity activity;
    public Context appContext;
    public PhoneNumberAuthHelper authHelper;
    public CancelCallback cancelCallback;

    public OnceLoginPage(Activity activity, PhoneNumberAuthHelper authHelper, CancelCallback cancelCallback) {
        this.activity = activity;
        // The application context is taken once here and used for colours and drawables.
        this.appContext = activity.getApplicationContext();
        this.authHelper = authHelper;
        this.cancelCallback = cancelCallback;
    }

    /**
     * Style 0 gives FullPortraitOnceLoginPage; any other value returns null, so callers must check
     * the result.
     */
    public static OnceLoginPage create(int style, Activity activity, PhoneNumberAuthHelper authHelper, CancelCallback cancelCallback) {
        switch (style) {
            case 0:
                return new FullPortraitOnceLoginPage(activity, authHelper, cancelCallback);
            default:
                break;
        }
        return null;
    }

    /**
     * 配置授权页面：
     * 将UI事件监听器配置到SDK，
     * 配置授权页面中其他登录方式的按钮，
     * 配置授权页面的UI样式，包括一键登录图标、按钮的样式、checkbox样式、协议框样式（文字大小等）、背景图片等等，
     * 以及其他的UI样式，包括授权页面弹框、界面切换动画等等
     */
    public abstract void configure();

    /**
     * Builds a 50 dp high row with 20 dp side margins and the given top margin, holding a centred
     * 18 sp label. An argument of 420 puts the row 420 dp, converted to pixels, below the top of
     * its parent.
     */
    protected View createOtherLoginView(int otherLoginTopMarginDp) {
        Drawable otherLoginImage = activity.getResources().getDrawable(R.drawable.bg_white);

        RelativeLayout rlyoutRoot = new RelativeLayout(activity);
        RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(activity, 50));
        rootParam.setMargins(AppUtils.dp2px(activity, 20), AppUtils.dp2px(appContext, otherLoginTopMarginDp), AppUtils.dp2px(activity, 20), 0);
        rlyoutRoot.setLayoutParams(rootParam);


        TextView textView = new TextView(activity);
        textView.setText("其他方式登录");
        textView.setTextColor(ContextCompat.getColor(appContext,R.color.color_FF6136));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textView.setLayoutParams(textParam);
        rlyoutRoot.addView(textView);
        return rlyoutRoot;
    }

    /**
     * 宽高适配全面屏后的屏幕方向
     */
    protected void adjustScreenSize(int direction) {
        // Screen sizes come in pixels and are turned into dp; at a density of 3, 1080 px becomes
        // 360 dp.
        int screenWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth());
        int screenHeight = SizeUtils.px2dp(ScreenUtils.getScreenHeight());
        // The display's current rotation is kept only when the direction matches none of the cases
        // below.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (direction == ActivityInfo.SCREEN_ORIENTATION_BEHIND) { //使用Activity当前请求的方向
            // A requested value such as SCREEN_ORIENTATION_UNSPECIFIED then falls to the default
            // case, keeping the display rotation.
            direction = activity.getRequestedOrientation();
        }
        // Any landscape variant maps to ROTATION_90 and any portrait variant to ROTATION_180,
        // which the next switch groups with ROTATION_0.
        switch (direction) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE://横屏
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT://竖屏
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                rotation = Surface.ROTATION_180;
                break;
            default:
                break;

        }
        // The two measured values are kept at every rotation. For example, if the first read
        // gives 1080 and the second 2340, portrait yields screenWidth 1080 and screenHeight 2340.
        switch (rotation) {//屏幕旋转
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                this.screenWidth = screenWidth;
                this.screenHeight = screenHeight;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                this.screenWidth = screenWidth;
                this.screenHeight = screenHeight;
                break;
            default:
                break;
        }
    }

    /**
     * In FullPortraitOnceLoginPage this runs when the user leaves the login page through a back
     * action or the title bar's left icon.
     */
    public interface CancelCallback {
        void onCancel();
    }

}
