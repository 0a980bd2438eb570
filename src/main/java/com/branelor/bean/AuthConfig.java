package com.branelor.bean;

/**
 * One-tap login settings: the key handed to the carrier sign-in SDK.
 */
public class AuthConfig {
    public String securityKey;
}
