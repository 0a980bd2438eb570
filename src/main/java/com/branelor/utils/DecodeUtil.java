package com.branelor.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text sent inside log records is Base64 (UTF-8) encoded.
 */
public class DecodeUtil {

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
