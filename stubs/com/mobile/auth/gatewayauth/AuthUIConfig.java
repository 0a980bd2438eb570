// Stand-in for the one-click login page's look: keeps each setting by name (the stand-in draws no page).
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> settings;

    /**
     * The settings end up in a private map that has no getter, so none can be read back, while the
     * SDK's own config has a getter for each setting.
     */
    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(settings);
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            return put("statusBarColor", value);
        }

        public Builder setLightColor(boolean value) {
            return put("lightColor", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("navHidden", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("logoHidden", value);
        }

        public Builder setSloganHidden(boolean value) {
            return put("sloganHidden", value);
        }

        public Builder setSloganText(String value) {
            return put("sloganText", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setSloganTextSizeDp(int value) {
            return put("sloganTextSizeDp", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setNumberSizeDp(int value) {
            return put("numberSizeDp", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("logBtnOffsetY", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return put("logBtnBackgroundPath", value);
        }

        public Builder setLogBtnTextSizeDp(int value) {
            return put("logBtnTextSizeDp", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return put("logBtnMarginLeftAndRight", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("switchAccHidden", value);
        }

        public Builder setLogBtnToastHidden(boolean value) {
            return put("logBtnToastHidden", value);
        }

        public Builder setWebViewStatusBarColor(int value) {
            return put("webViewStatusBarColor", value);
        }

        public Builder setBottomNavColor(int value) {
            return put("bottomNavColor", value);
        }

        public Builder setWebNavTextSizeDp(int value) {
            return put("webNavTextSizeDp", value);
        }

        public Builder setAppPrivacyOne(String first, String second) {
            return put("appPrivacyOne", new Object[]{first, second});
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            return put("appPrivacyTwo", new Object[]{first, second});
        }

        public Builder setProtocolGravity(int value) {
            return put("protocolGravity", value);
        }

        public Builder setAppPrivacyColor(int first, int second) {
            return put("appPrivacyColor", new Object[]{first, second});
        }

        public Builder setProtocolAction(String value) {
            return put("protocolAction", value);
        }

        public Builder setPrivacyOneColor(int value) {
            return put("privacyOneColor", value);
        }

        public Builder setPrivacyTwoColor(int value) {
            return put("privacyTwoColor", value);
        }

        public Builder setPrivacyOperatorColor(int value) {
            return put("privacyOperatorColor", value);
        }

        public Builder setPrivacyConectTexts(String[] value) {
            return put("privacyConectTexts", value);
        }

        public Builder setCheckedImgDrawable(Drawable value) {
            return put("checkedImgDrawable", value);
        }

        public Builder setUncheckedImgDrawable(Drawable value) {
            return put("uncheckedImgDrawable", value);
        }

        public Builder setCheckBoxWidth(int value) {
            return put("checkBoxWidth", value);
        }

        public Builder setCheckBoxHeight(int value) {
            return put("checkBoxHeight", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return put("privacyOffsetY", value);
        }

        public Builder setPrivacyMargin(int value) {
            return put("privacyMargin", value);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("privacyTextSize", value);
        }

        public Builder setPrivacyOperatorIndex(int value) {
            return put("privacyOperatorIndex", value);
        }

        public Builder setPrivacyBefore(String value) {
            return put("privacyBefore", value);
        }

        public Builder setScreenOrientation(int value) {
            return put("screenOrientation", value);
        }

        public Builder setPrivacyAlertIsNeedShow(boolean value) {
            return put("privacyAlertIsNeedShow", value);
        }

        public Builder setProtocolShakePath(String value) {
            return put("protocolShakePath", value);
        }

        public Builder setAuthPageActIn(String first, String second) {
            return put("authPageActIn", new Object[]{first, second});
        }

        public Builder setAuthPageActOut(String first, String second) {
            return put("authPageActOut", new Object[]{first, second});
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new LinkedHashMap<>(settings));
        }
    }
}
