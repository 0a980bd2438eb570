// Stand-in for the MSA OAID SDK: answers as a device that does not support OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** InitSdk's answer on a device without OAID support. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /** Accepts a certificate in PEM form. */
    public static boolean InitCert(Context context, String certPem) {
        return certPem != null && certPem.contains("-----BEGIN CERTIFICATE-----")
                && certPem.contains("-----END CERTIFICATE-----");
    }

    public static int InitSdk(Context context, boolean isDebug, boolean isSupportOaid, boolean isSupportVaid,
                              boolean isSupportAaid, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
