/*
 * Chooses one converter by SDK_INT when the class loads: Api28ViolationConverter for 28 and above,
 * Api23ViolationConverter for 23 to 27, and NullConverter below that. convert only forwards to the
 * chosen converter.
 */
package com.taobao.monitor.olympic.plugins.violation.convert;

import android.os.Build;

import com.taobao.monitor.olympic.common.Converter2;

import monitor.olympic.sdk.core.ViolationError;

public class SdkRouterConverter implements Converter2<Object, ViolationError> {
    private static Converter2<Object, ViolationError> delegate = null;

    static {
        if (Build.VERSION.SDK_INT >= 28) {
            delegate = new Api28ViolationConverter();
        } else if (Build.VERSION.SDK_INT >= 23) {
            delegate = new Api23ViolationConverter();
        } else {
            delegate = new NullConverter();
        }
    }

    @Override
    public ViolationError convert(Object input) {
        return delegate.convert(input);
    }
}
