/*
 * Mutable record of a push service error: app version, id, phone number, and the error code and
 * message from the push service, each with a getter and setter.
 */
package com.branelor.bean;

public class TLogOfAliPushBean {

    /**
     * "appVersion": "${appVersion}",
     * "id": "${id}",
     * "phoneNumber": "${phoneNumber}",
     * "pushServiceErrorCode": "${pushServiceErrorCode}",
     * "pushServiceErrorMessage": "${pushServiceErrorMessage}"
     */
    private String appVersion;
    private String id;
    private String phoneNumber;
    /**
     * The error code is held as a String, so a numeric code must be converted before it is stored.
     */
    private String pushServiceErrorCode;
    private String pushServiceErrorMessage;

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

    public String getPushServiceErrorCode() {
        return pushServiceErrorCode;
    }

    public void setPushServiceErrorCode(String pushServiceErrorCode) {
        this.pushServiceErrorCode = pushServiceErrorCode;
    }

    public String getPushServiceErrorMessage() {
        return pushServiceErrorMessage;
    }

    public void setPushServiceErrorMessage(String pushServiceErrorMessage) {
        this.pushServiceErrorMessage = pushServiceErrorMessage;
    }

    @Override
    public String toString() {
        // Writes each field as name:value with no quotes. For example, appVersion 1.0 and id 7
        // give {appVersion:1.0, id:7, ...}, and an unset field shows as null.
        return "{" +
                "appVersion:" + appVersion +
                ", id:" + id +
                ", phoneNumber:" + phoneNumber +
                ", pushServiceErrorCode:" + pushServiceErrorCode +
                ", pushServiceErrorMessage:" + pushServiceErrorMessage +
                '}';
    }
}
