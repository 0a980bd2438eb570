/*
 * Builds a ViolationError from the API 28+ StrictMode violation info object. It reads the
 * violation Throwable, policy and stack trace by reflection, and it chooses the category from the
 * Throwable's concrete android.os.strictmode class.
 */
package com.taobao.monitor.olympic.plugins.violation.convert;

import android.annotation.TargetApi;
import android.os.strictmode.CleartextNetworkViolation;
import android.os.strictmode.ContentUriWithoutPermissionViolation;
import android.os.strictmode.CustomViolation;
import android.os.strictmode.DiskReadViolation;
import android.os.strictmode.DiskWriteViolation;
import android.os.strictmode.FileUriExposedViolation;
import android.os.strictmode.InstanceCountViolation;
import android.os.strictmode.IntentReceiverLeakedViolation;
import android.os.strictmode.LeakedClosableViolation;
import android.os.strictmode.NetworkViolation;
import android.os.strictmode.NonSdkApiUsedViolation;
import android.os.strictmode.ResourceMismatchViolation;
import android.os.strictmode.ServiceConnectionLeakedViolation;
import android.os.strictmode.SqliteObjectLeakedViolation;
import android.os.strictmode.UnbufferedIoViolation;
import android.os.strictmode.UntaggedSocketViolation;
import android.os.strictmode.WebViewMethodCalledOnWrongThreadViolation;
import android.text.TextUtils;

import com.taobao.monitor.olympic.common.Converter2;

import monitor.olympic.sdk.core.ViolationError;
import monitor.olympic.sdk.core.reflect.Reflector;

@TargetApi(28)
public class Api28ViolationConverter implements Converter2 {
    /**
     * Groups are tested top to bottom. Custom, disk, network and unbuffered I/O violations count
     * as main-thread I/O; leaked receivers, service connections and instance counts count as
     * memory leaks; leaked closables and SQLite objects count as resource leaks. Every other type,
     * listed or not, returns "HA_SECURITY_GUARD", and so does a null Throwable, since instanceof
     * is false for null.
     */
    private String classify(Throwable violation) {
        if (violation instanceof CustomViolation
                || violation instanceof DiskWriteViolation
                || violation instanceof DiskReadViolation
                || violation instanceof NetworkViolation
                || violation instanceof UnbufferedIoViolation) {
            return "HA_MAIN_THREAD_IO";
        } else if (violation instanceof IntentReceiverLeakedViolation
                || violation instanceof ServiceConnectionLeakedViolation
                || violation instanceof InstanceCountViolation) {
            return "HA_MEM_LEAK";
        } else if (violation instanceof LeakedClosableViolation
                || violation instanceof SqliteObjectLeakedViolation) {
            return "HA_RESOURCE_LEAK";
        } else if (violation instanceof FileUriExposedViolation
                || violation instanceof CleartextNetworkViolation
                || violation instanceof ContentUriWithoutPermissionViolation) {
            return "HA_SECURITY_GUARD";
        } else if (violation instanceof NonSdkApiUsedViolation) {
            return "HA_SECURITY_GUARD";
        } else if (violation instanceof ResourceMismatchViolation) {
            return "HA_SECURITY_GUARD";
        } else if (violation instanceof UntaggedSocketViolation) {
            return "HA_SECURITY_GUARD";
        } else if (violation instanceof WebViewMethodCalledOnWrongThreadViolation) {
            return "HA_SECURITY_GUARD";
        } else {
            return "HA_SECURITY_GUARD";
        }
    }

    @Override
    public ViolationError convert(Object source) {
        // Converter2 is implemented raw here, so convert takes Object and SdkRouterConverter can
        // hold this class as its Object-to-ViolationError delegate.
        Reflector wrapper = Reflector.on(source);
        // The Throwable read from mViolation is both classified and attached to the result, so the
        // report keeps the platform's own exception object.
        Throwable throwable = (Throwable) wrapper.field("mViolation").get();
        ViolationError.Builder builder = new ViolationError.Builder(classify(throwable));
        builder.setPolicy((Integer) wrapper.field("mPolicy").get());
        String stackTrace = (String) wrapper.field("mStackTrace").get();
        // When mStackTrace is null or empty, the stack trace comes from calling getStackTrace on
        // the info object through reflection instead.
        if (TextUtils.isEmpty(stackTrace)) {
            builder.setStackTrace((String) wrapper.call("getStackTrace").get());
        } else {
            builder.setStackTrace(stackTrace);
        }
        builder.setThrowable(throwable);

        return builder.build();
    }
}
