// Stand-in for the Aliyun one-click login service: answers as a phone whose SIM number is the system property gatewayauth.phoneNumber.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The environment check passes (600024) once a security key is set and the number is configured;
 * getLoginToken then answers 600000 with a token that is Base64 of "phone:" + the number, which the
 * replacement server turns back into the number. No login page is drawn.
 */
public class PhoneNumberAuthHelper {
    public static final String PHONE_NUMBER_PROPERTY = "gatewayauth.phoneNumber";
    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final Map<String, AuthRegisterViewConfig> registerViewConfigs = new LinkedHashMap<>();
    private AuthRegisterXmlConfig registerXmlConfig;
    private AuthUIConfig authUIConfig;
    private AuthUIControlClickListener uiClickListener;
    private TokenResultListener listener;
    private String securityKey;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String securityKey) {
        this.securityKey = securityKey;
    }

    private static String phoneNumber() {
        return System.getProperty(PHONE_NUMBER_PROPERTY, "");
    }

    /** Null when the environment supports one-click login, else the failure code. */
    private String envFailure() {
        if (TextUtils.isEmpty(securityKey)) return "600017";
        if (TextUtils.isEmpty(phoneNumber())) return "600007";
        return null;
    }

    /**
     * The type argument is ignored here, so every service type passes or fails alike, whereas the
     * Aliyun service checks support for the type it is given.
     */
    public void checkEnvAvailable(int type) {
        String failure = envFailure();
        if (failure == null) answer(true, "600024", "terminal supports one-click login", null);
        else answer(false, failure, "terminal does not support one-click login", null);
    }

    /**
     * The timeout is ignored here and the answer comes at once, whereas the Aliyun service fails
     * the call when it runs past the timeout.
     */
    public void getLoginToken(Context context, int timeout) {
        String failure = envFailure();
        if (failure != null) {
            answer(false, failure, "no login token", null);
            return;
        }
        String token = Base64.encodeToString(("phone:" + phoneNumber()).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        answer(true, "600000", "login token issued", token);
    }

    private void answer(boolean success, String code, String msg, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            if (token != null) json.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        TokenResultListener target = listener;
        if (target == null) return;
        main.post(() -> {
            if (success) target.onTokenSuccess(json.toString());
            else target.onTokenFailed(json.toString());
        });
    }

    public String getCurrentCarrierName() {
        // A fixed "CMCC" whenever a number is configured and empty otherwise, whereas the Aliyun
        // service names the carrier of the SIM actually present.
        return TextUtils.isEmpty(phoneNumber()) ? "" : "CMCC";
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registerViewConfigs.put(name, config);
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.registerXmlConfig = config;
    }

    public void removeAuthRegisterViewConfig() {
        registerViewConfigs.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        registerXmlConfig = null;
    }

    /**
     * The page calls from here down have empty bodies in this stub, because no page exists,
     * whereas the Aliyun service acts on its login page.
     */
    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void userControlAuthPageCancel() {
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
