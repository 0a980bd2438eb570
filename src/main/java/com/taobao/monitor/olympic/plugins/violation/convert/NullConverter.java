/*
 * Returns null for every input, so convertAndDispatch drops reports on devices below API 23.
 */
package com.taobao.monitor.olympic.plugins.violation.convert;

import com.taobao.monitor.olympic.common.Converter2;

import monitor.olympic.sdk.core.ViolationError;

public class NullConverter implements Converter2<Object, ViolationError> {
    @Override
    public ViolationError convert(Object input) {
        return null;
    }
}
