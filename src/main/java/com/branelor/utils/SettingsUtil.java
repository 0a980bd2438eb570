package com.branelor.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.h_2;
import com.blankj.utilcode.util.s;
import com.branelor.bean.UserBean;

public class SettingsUtil {
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_PHONE = "KEY_PHONE";
    private static final String KEY_USER_INFO = "KEY_USER_INFO";

    public static void cleanAll() {
        s.c().a();
        removeToken();
    }

    public static String getToken() {
        return s.c().g(KEY_TOKEN, "");
    }

    public static UserBean getUserInfo() {
        String info = s.c().g(KEY_USER_INFO, "");
        if (TextUtils.isEmpty(info))
            return null;
        else
            return h_2.d().k(info, UserBean.class);
    }


    public static void removeToken() {
        s.c().k(KEY_TOKEN);
        s.c().k(KEY_PHONE);
        s.c().k(KEY_USER_INFO);
    }

    public static void setToken(String authToken) {
        s.c().i(KEY_TOKEN, authToken);
    }

    public static void setUserInfo(String userInfo) {
        s.c().i(KEY_USER_INFO, userInfo);
    }
}
