/*
 * Mutable log record that carries an express number in place of timestamps and an act number. It
 * holds the app version, id, phone number and logged-in phone number, api name, express number,
 * cookie length and cookie string, each with a getter and setter.
 */
package com.branelor.bean;

public class TLogDeliverBean {
    private String appVersion;
    private String id;
    private String phoneNumber;
    private String loginSuccessPhone; // 登录成功的手机号
    private String apiName;
    /**
     * ExpressNo starts with a capital letter, so setExpressNo can assign it without this.
     */
    private String ExpressNo;
    /**
     * cookiesLen defaults to 0 and is set apart from cookis.
     */
    private int  cookiesLen = 0;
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

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public int getCookiesLen() {
        return cookiesLen;
    }

    public void setCookiesLen(int cookiesLen) {
        this.cookiesLen = cookiesLen;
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
        // Every value is wrapped in single quotes, the int cookiesLen included, so a length of 3
        // prints as cookiesLen='3' and a null field prints as 'null'.
        return "TLogDeliverBean{" +
                "appVersion='" + appVersion + '\'' +
                ", id='" + id + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", loginSuccessPhone='" + loginSuccessPhone + '\'' +
                ", apiName='" + apiName + '\'' +
                ", ExpressNo='" + ExpressNo + '\'' +
                ", cookiesLen='" + cookiesLen + '\'' +
                ", cookis='" + cookis + '\'' +
                '}';
    }
}
