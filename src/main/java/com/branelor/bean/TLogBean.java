/*
 * Mutable log record for an API call. It holds the app version, an id, the phone number and the
 * logged-in phone number, the api name, the current and previous request timestamps, a cookie
 * length, an act number and a cookie string. Plain getters and setters read and write each field,
 * and toString renders all of them on one line.
 */
package com.branelor.bean;

public class TLogBean {
    private String appVersion;
    private String id;
    private String phoneNumber;
    private String loginSuccessPhone; // 登录成功的手机号
    private String apiName;
    private String timeStamp;//当前时间戳
    private String preTimeStamp;//上次请求时间戳
    /**
     * cookiesLen starts at 0 and is not derived from cookis, so the two have to be set separately.
     */
    private int  cookiesLen = 0;
    private String actNo;
    private String cookis;
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPreTimeStamp() {
        return preTimeStamp;
    }

    public void setPreTimeStamp(String preTimeStamp) {
        this.preTimeStamp = preTimeStamp;
    }

    public int getCookiesLen() {
        return cookiesLen;
    }

    public void setCookiesLen(int cookiesLen) {
        this.cookiesLen = cookiesLen;
    }

    public String getActNo() {
        return actNo;
    }

    public void setActNo(String actNo) {
        this.actNo = actNo;
    }

    public String getCookis() {
        return cookis;
    }

    public void setCookis(String cookis) {
        this.cookis = cookis;
    }

    public String getLoginSuccessPhone() {
        return loginSuccessPhone;
    }

    public void setLoginSuccessPhone(String loginSuccessPhone) {
        this.loginSuccessPhone = loginSuccessPhone;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so an unset id appears as id='null'. The output
        // includes the phone numbers and the cookie string as plain text.
        return "TLogBean{" +
                "appVersion='" + appVersion + '\'' +
                ", id='" + id + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", loginSuccessPhone='" + loginSuccessPhone + '\'' +
                ", apiName='" + apiName + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", preTimeStamp='" + preTimeStamp + '\'' +
                ", cookiesLen:" + cookiesLen +'\'' +
                ", actNo='" + actNo + '\'' +
                ", cookis:" + cookis +
                '}';
    }
}
