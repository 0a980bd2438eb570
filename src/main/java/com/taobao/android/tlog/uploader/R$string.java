/*
 * Holds the integer resource id used to look up the app_name string.
 */
package com.taobao.android.tlog.uploader;

public final class R$string {
    public static final int app_name = 2131886161;

    private R$string() {}
}
