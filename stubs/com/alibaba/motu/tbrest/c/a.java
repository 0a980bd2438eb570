// Stand-in for the REST sender's request signer (b = hex MD5 of the bytes).
package com.alibaba.motu.tbrest.c;

import java.security.MessageDigest;

public class a {
    public static String b(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", x));
        return hex.toString();
    }
}
