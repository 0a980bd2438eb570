/*
 * Builds log beans from the app version, the stored user's id and phone, and call details, writes
 * them through RemoteLog, and then asks RemoteLog to upload under a topic. uploadTLog runs once
 * per api name, using a record kept through SPUtils, and also sends a GET tracking request; the
 * other two methods send on every call. All three return early when the base URL points at a
 * merchant-mobile test or qa host. Each one catches any Exception and only logs its message, so
 * callers never see a failure.
 */
package com.branelor.utils;

import android.util.Log;

import com.branelor.bean.TLogBean;
import com.branelor.bean.TLogDeliverBean;
import com.branelor.bean.TLogOfAliPushBean;

import remote.logging.sdk.core.log.api.RemoteLog;

import quaralix.esaisj.basic_core.cookie.CookieManager;
import quaralix.esaisj.basic_core.base.BaseApp;
import quaralix.esaisj.basic_core.base.AppConfig;
import quaralix.esaisj.basic_core.utils.AppUtil;
import quaralix.esaisj.basic_utils.StringUtils;

public class TLogServiceUtils {

    public static void uploadTLog(String logKey, String apiName) {
        try {

            // Once an api name has been recorded by the putApiName call below, later calls with
            // the same name stop here.
            if (SPUtils.isUploadedApiName(BaseApp.getAppContext(), apiName)) {
                Log.e("TG", "uploadTLog: " + apiName + "已经上传过");
                return;
            }
            // This is the cookie text for the base URL; only its length is sent, and an empty
            // result ends the upload.
            String cookies = CookieManager.getInstance(BaseApp.getAppContext()).getStore().getCookie(AppConfig.baseUrl).toString();
            if (com.blankj.utilcode.util.StringUtils.isEmpty(cookies))
                return;

            if (AppConfig.baseUrl.contains("merchant-mobile.test") || AppConfig.baseUrl.contains("merchant-mobile.qa"))
                return;

            // Requires a stored user whose payload has both an id and a phone; each getUserInfo
            // call re-reads and re-parses the stored JSON.
            if (SettingsUtil.getUserInfo() == null || SettingsUtil.getUserInfo().getPayload() == null
                    || com.blankj.utilcode.util.StringUtils.isEmpty(SettingsUtil.getUserInfo().getPayload().getId())
                    || com.blankj.utilcode.util.StringUtils.isEmpty(SettingsUtil.getUserInfo().getPayload().getPhone()))
                return;
            // The topic starts as the api name, but the guard above ensures a non-empty phone, so
            // the branch below always replaces it with the phone number.
            String topic = apiName;
            TLogBean tLogBean = new TLogBean();

            tLogBean.setAppVersion(AppUtil.getVersionName(BaseApp.getAppContext()));

            if (SettingsUtil.getUserInfo() != null && SettingsUtil.getUserInfo().getPayload() != null) {
                tLogBean.setId(SettingsUtil.getUserInfo().getPayload().getId());
                if (!com.blankj.utilcode.util.StringUtils.isEmpty(SettingsUtil.getUserInfo().getPayload().getPhone())) {
                    topic = SettingsUtil.getUserInfo().getPayload().getPhone();
                    tLogBean.setPhoneNumber(SettingsUtil.getUserInfo().getPayload().getPhone());
                }
            }

            tLogBean.setLoginSuccessPhone(SPUtils.getLoginPhoneValue(BaseApp.getAppContext(), "key_string_loginSuccessPhone", String.class));

            tLogBean.setApiName(apiName);
            tLogBean.setTimeStamp("" + System.currentTimeMillis());

            if (!com.blankj.utilcode.util.StringUtils.isEmpty(cookies) && cookies.length() > 0) {
                tLogBean.setCookiesLen(cookies.length());
            }


            RemoteLog.log("MERCHENT_ANDROID", logKey, tLogBean.toString());

            // The api name is recorded before the GET request and RemoteLog.upload run, so an
            // exception or network error after this point still counts as uploaded.
            SPUtils.putApiName(BaseApp.getAppContext(), apiName);
            Log.e("TG", "uploadTLog: " + apiName + "上传...");

            // Sends the same identity fields as query parameters; every callback method is empty,
            // so the response and any error are ignored.
            com.zhouyou.http.request.GetRequest stringCall = com.zhouyou.http.EasyHttp.get("https://mobile-app-log.example/logstores/mobile-app-log/track")
                    .params("APIVersion", "0.6.0")
                    .params("clientId", "android_SJ")
                    .params("id", SettingsUtil.getUserInfo().getPayload().getId())
                    .params("phoneNumber", SettingsUtil.getUserInfo().getPayload().getPhone())
                    .params("appVersion", AppUtil.getVersionName(BaseApp.getAppContext()))
                    .params("apiName", apiName)
                    .params("cookiesLen", String.valueOf(cookies.length()));

            stringCall.execute(new com.zhouyou.http.callback.SimpleCallBack<String>() {
                             @Override
                             public void onStart() {
                             }

                             @Override
                             public void onCompleted() {
                             }

                             @Override
                             public void onError(com.zhouyou.http.exception.ApiException e) {
                             }

                             @Override
                             public void onSuccess(String s) {
                             }
                         }
            );
            RemoteLog.upload(topic);

        } catch (Exception e) {
            Log.e("tg", "getLogContent: " + e.getMessage());
        }
    }

    /**
     * Logs a push-service error code and message under the fixed key "400"; unlike uploadTLog, it
     * needs no cookies and no stored user.
     */
    public static void uploadTLogOfAliPush(String code, String message) {
        try {

            if (AppConfig.baseUrl.contains("merchant-mobile.test") || AppConfig.baseUrl.contains("merchant-mobile.qa"))
                return;

            TLogOfAliPushBean tLogBean = new TLogOfAliPushBean();

            tLogBean.setAppVersion(AppUtil.getVersionName(BaseApp.getAppContext()));

            // Without a stored user, the id and phone stay unset, and the upload topic below is
            // then whatever getPhoneNumber returns for the unset bean.
            if (SettingsUtil.getUserInfo() != null && SettingsUtil.getUserInfo().getPayload() != null) {
                tLogBean.setId(SettingsUtil.getUserInfo().getPayload().getId());
                tLogBean.setPhoneNumber(SettingsUtil.getUserInfo().getPayload().getPhone());
            }

            tLogBean.setPushServiceErrorCode(code);
            tLogBean.setPushServiceErrorMessage(message);

            RemoteLog.log("MERCHENT_ANDROID", "400", tLogBean.toString());

            RemoteLog.upload(tLogBean.getPhoneNumber());

        } catch (Exception e) {
            Log.e("TG", "uploadTLogOfAliPush: " + e.getMessage());
        }
    }

    /**
     * Logs an express number under the given key; there is no once-per-key record and no
     * requirement for a stored user.
     */
    public static void uploadTLogString(String key, String expressNO) {
        try {

            if (AppConfig.baseUrl.contains("merchant-mobile.test") || AppConfig.baseUrl.contains("merchant-mobile.qa"))
                return;


            // The topic stays as the key when no user or no phone is stored; with a non-empty
            // phone, the phone becomes the topic.
            String topic = key;

            TLogDeliverBean tLogBean = new TLogDeliverBean();

            tLogBean.setAppVersion(AppUtil.getVersionName(BaseApp.getAppContext()));

            if (SettingsUtil.getUserInfo() != null && SettingsUtil.getUserInfo().getPayload() != null) {
                tLogBean.setId(SettingsUtil.getUserInfo().getPayload().id);
                if (StringUtils.isNotEmpty(SettingsUtil.getUserInfo().getPayload().getPhone())) {
                    tLogBean.setPhoneNumber(SettingsUtil.getUserInfo().getPayload().getPhone());
                    topic = SettingsUtil.getUserInfo().getPayload().getPhone();
                }
            }

            tLogBean.setExpressNo(expressNO);

            tLogBean.setApiName(key);

            tLogBean.setLoginSuccessPhone(SPUtils.getLoginPhoneValue(BaseApp.getAppContext(), "key_string_loginSuccessPhone", String.class));

            // Here the cookies are read after the user fields, and an empty cookie string only
            // leaves the length unset instead of ending the upload.
            String cookies = CookieManager.getInstance(BaseApp.getAppContext()).getStore().getCookie(AppConfig.baseUrl).toString();
            if (!com.blankj.utilcode.util.StringUtils.isEmpty(cookies) && cookies.length() > 0) {
                tLogBean.setCookiesLen(cookies.length());
            }


            RemoteLog.log("MERCHENT_ANDROID", key, tLogBean.toString());

            RemoteLog.upload(topic);

        } catch (Exception e) {
            Log.e("tg", "getLogContent: " + e.getMessage());
        }
    }
}
