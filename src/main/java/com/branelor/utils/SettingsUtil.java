/*
 * Stores the login token and the current user, kept as a JSON string, in the default SPUtils
 * preferences, and parses that JSON back into a UserBean on each read. setUserInfo takes raw JSON,
 * so whatever is stored there must be text Gson can map onto UserBean.
 */
package com.branelor.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.branelor.bean.UserBean;

public class SettingsUtil {
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_PHONE = "KEY_PHONE";
    private static final String KEY_USER_INFO = "KEY_USER_INFO";

    public static void cleanAll() {
        SPUtils.getInstance().clear();
        removeToken();
    }

    public static String getToken() {
        return SPUtils.getInstance().getString(KEY_TOKEN, "");
    }

    public static UserBean getUserInfo() {
        String info = SPUtils.getInstance().getString(KEY_USER_INFO, "");
        // A missing key reads as the empty default, so an absent user gives null instead of a Gson
        // parse.
        if (TextUtils.isEmpty(info))
            return null;
        else
            return GsonUtils.getGson().fromJson(info, UserBean.class);
    }


    public static void removeToken() {
        SPUtils.getInstance().remove(KEY_TOKEN);
        SPUtils.getInstance().remove(KEY_PHONE);
        SPUtils.getInstance().remove(KEY_USER_INFO);
    }

    public static void setToken(String authToken) {
        SPUtils.getInstance().put(KEY_TOKEN, authToken);
    }

    public static void setUserInfo(String userInfo) {
        SPUtils.getInstance().put(KEY_USER_INFO, userInfo);
    }
}
