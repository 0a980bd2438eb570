/*
 * Sets up the auth SDK's full-screen portrait one-tap login page. configure() first routes SDK UI
 * events to handleAuthEvent, then clears earlier custom registrations and adds an other-login
 * button and a custom title bar. It then resolves the screen orientation through adjustScreenSize
 * and passes a full AuthUIConfig with a slogan built from the current carrier. handleAuthEvent
 * reads each event's JSON message and starts a login or web page, runs a checkbox listener, or
 * calls cancelCallback; codes it does not list are ignored.
 */
package com.branelor.oncelogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.branelor.R;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.branelor.ui.login.LoginActivity;
import com.branelor.utils.ToastUtils;
import com.branelor.webview.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FullPortraitOnceLoginPage extends OnceLoginPage {
    /**
     * Tag used for every log line in this class.
     */
    private final String logTag = "全屏竖屏样式";
    /**
     * Called with a null View on checkbox events, and only when non-null.
     */
    private View.OnClickListener checkedListener, uncheckedListener;

    /**
     * Only stores its arguments through OnceLoginPage; all setup waits until configure().
     */
    public FullPortraitOnceLoginPage(Activity activity, PhoneNumberAuthHelper authHelper, CancelCallback cancelCallback) {
        super(activity, authHelper, cancelCallback);
    }

    /**
     * An empty message leaves jsonObj null; a malformed one gives an empty object, whose
     * optBoolean returns false and optString returns "".
     */
    private void handleAuthEvent(String code, Context context, String message) {
        JSONObject jsonObj;
        try {
            if (!TextUtils.isEmpty(message)) {
                jsonObj = new JSONObject(message);
            } else {
                jsonObj = null;
            }
        } catch (JSONException e) {
            jsonObj = new JSONObject();
        }
        switch (code) {
            // Starts LoginActivity through ActivityUtils, without the fromOnceLogin extra that the
            // custom button adds.
            case "700001":
                Log.e(logTag, "点击了授权页默认切换其他登录方式");
                ActivityUtils.startActivity(LoginActivity.class);
                break;
            // Runs checkedListener only when the new state is checked; a change to unchecked is
            // just logged.
            case "700003":
                Log.e(logTag, "checkbox状态变为" + jsonObj.optBoolean("isChecked"));
                if (jsonObj.optBoolean("isChecked")) {
                    if (checkedListener != null) {
                        checkedListener.onClick(null);
                    }
                }
                break;
            // When the event says the box is unchecked, a toast asks the user to read and tick the
            // agreements first, and uncheckedListener runs; a checked box does nothing here.
            case "700002":
                if (!jsonObj.optBoolean("isChecked")) {
                    ToastUtils.show("请先阅读并勾选协议和政策");
                    if (uncheckedListener != null) {
                        uncheckedListener.onClick(null);
                    }
                }
                break;
            // Chooses the page by the clicked name. A name containing the service-agreement text
            // or the privacy-policy text opens WebViewActivity with only a title. Any other name
            // is treated as the carrier's agreement, passing the event's url and a white toolbar
            // colour.
            case "700004":
                Log.e(logTag, "点击协议，name: " + jsonObj.optString("name") + ", url: " + jsonObj.optString("url"));
                String name = jsonObj.optString("name");
                Intent intent;
                if (name.contains("服务协议")) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "服务协议");
                    activity.startActivity(intent);
                    return;
                } else if (name.contains("隐私政策")) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "隐私协议");
                    activity.startActivity(intent);
                    return;
                }
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "运营商服务协议");
                intent.putExtra("intent_url", jsonObj.optString("url"));
                intent.putExtra("toolBarBackgroundColor", ContextCompat.getColor(activity, R.color.white));
                activity.startActivity(intent);
                return;
            // 700010, 700011 and 700000 all end in cancelCallback.onCancel(); they differ only in
            // the logged source: the top-left back button, the hardware back key, or the page's
            // default back button.
            case "700010":
                Log.e(logTag, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                cancelCallback.onCancel();
                break;
            case "700011":
                Log.e(logTag, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                cancelCallback.onCancel();
                break;
            case "700000":
                Log.e(logTag, "点击了授权页默认返回按钮");
                cancelCallback.onCancel();
                break;
        }
    }

    @Override
    public void configure() {
        authHelper.setUIClickListener((code, context, message) -> handleAuthEvent(code, context, message));

        // Removes custom views and XML layouts registered earlier, so the ones added below replace
        // them instead of piling up.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        authHelper.removePrivacyAuthRegisterViewConfig();
        authHelper.removePrivacyRegisterXmlConfig();

        // The view is a 50 dp row placed 420 dp from the top by createOtherLoginView; tapping it
        // opens LoginActivity with fromOnceLogin set to true.
        authHelper.addAuthRegistViewConfig("其它手机号码登录", new AuthRegisterViewConfig.Builder()
                .setView(createOtherLoginView(420))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("fromOnceLogin", true);
                        context.startActivity(intent);
                    }
                }).build());

        // Adds the custom_title layout; its left icon ends the flow through cancelCallback, the
        // same callback the back events use.
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_title, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        ActionBarCommon actionbarCommon = view.findViewById(R.id.lv_title);
                        actionbarCommon.setOnLeftIconClickListener(leftIcon -> cancelCallback.onCancel());
                    }
                })
                .build());

        //API 26 使用 SCREEN_ORIENTATION_BEHIND，其他版本使用传感器竖屏
        int screenOrientation;
        // adjustScreenSize turns SCREEN_ORIENTATION_BEHIND into the activity's requested
        // orientation for its own sizing, while setScreenOrientation below receives the unchanged
        // value.
        screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        adjustScreenSize(screenOrientation);

        // Carrier codes are matched in all-upper or all-lower case only; an empty or unmatched
        // code leaves carrierName "", so the slogan then starts directly with the fixed sentence.
        String carrierName = "";
        String slogan = "";
        if (!TextUtils.isEmpty(authHelper.getCurrentCarrierName())) {
            if (authHelper.getCurrentCarrierName().equals("CTCC") || authHelper.getCurrentCarrierName().equals("ctcc")) {
                carrierName = "中国电信";
            }
            if (authHelper.getCurrentCarrierName().equals("CMCC") || authHelper.getCurrentCarrierName().equals("cmcc")) {
                carrierName = "中国移动";
            }
            if (authHelper.getCurrentCarrierName().equals("CUCC") || authHelper.getCurrentCarrierName().equals("cucc")) {
                carrierName = "中国联通";
            }
        }
        // The "\n" splits the slogan over two lines.
        slogan = carrierName + "提供认证服务，未注册的手机号\n将自动注册并登录";

        // Vertical offsets are in dp: the number at 200, the privacy line at 270, the slogan at
        // 277 and the login button at 355, with the custom other-login row at 420 below them. The
        // two app privacy entries carry empty URLs, and the 700004 branch opens their pages by
        // matching the clicked name. Checkbox images come from appContext.getDrawable, which needs
        // API 21 or later.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //状态栏颜色
                .setStatusBarColor(ContextCompat.getColor(appContext, R.color.main_black_color))
                //状态栏黑色字体
                .setLightColor(true)
                //授权页面导航栏隐藏
                .setNavHidden(true)
                //隐藏授权页面logo
                .setLogoHidden(true)
                //隐藏授权页面slogan
                .setSloganHidden(true)
                .setSloganText(slogan)
                .setSloganTextColor(ContextCompat.getColor(activity, R.color.color_666666))
                .setSloganOffsetY(277)
                .setSloganTextSizeDp(13)
                //授权页面号码栏
                .setNumFieldOffsetY(200)
                .setNumberSizeDp(28)

                //授权页面登录按钮：
                .setLogBtnOffsetY(355)
                //登录按钮文字：设置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                //登录按钮背景
                .setLogBtnBackgroundPath("bg_orange_gradient")
                .setLogBtnTextSizeDp(18)
                //登录按钮高度
                .setLogBtnHeight(50)
                //登录按钮左右边距
                .setLogBtnMarginLeftAndRight(20)
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                //协议页状态栏颜色
                .setWebViewStatusBarColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
                .setBottomNavColor(Color.TRANSPARENT)
                //协议页导航栏文字大小
                .setWebNavTextSizeDp(20)
                //应用的隐私条款
                .setAppPrivacyOne("《服务协议》", "")
                .setAppPrivacyTwo("《隐私政策》", "")
                .setProtocolGravity(Gravity.START)
                .setAppPrivacyColor(ContextCompat.getColor(activity, R.color.color_FF6136), ContextCompat.getColor(activity, R.color.color_FF6136))
                //点击协议打开自定义activity
                .setProtocolAction("com.branelor.worker.webview")
                //授权页面隐私条款名称颜色
                .setPrivacyOneColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
                .setPrivacyTwoColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
                .setPrivacyOperatorColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
                .setPrivacyConectTexts(new String[]{"和", "及"})
                //授权页面复选框
                .setCheckedImgDrawable(appContext.getDrawable(R.mipmap.ic_agree))
                .setUncheckedImgDrawable(appContext.getDrawable(R.mipmap.ic_unagree))
                .setCheckBoxWidth(15)
                .setCheckBoxHeight(15)

                .setPrivacyOffsetY(270)
                .setPrivacyMargin(27)
                .setPrivacyTextSize(13)
                //运营商协议的排列位置
                .setPrivacyOperatorIndex(3)
                //隐私栏协议前置符
                .setPrivacyBefore("已阅读并同意")
                .setScreenOrientation(screenOrientation)
                //隐私协议不进行弹窗提示
                .setPrivacyAlertIsNeedShow(false)
                .setProtocolShakePath("protocol_shake")
                //授权页面进入动画
                .setAuthPageActIn("fade_in", "fade_out")
                //授权页面退出动画
                .setAuthPageActOut("fade_in", "fade_out")
                .create());
    }
}
