/*
 * Converts a StrictMode violation Throwable directly, rather than a wrapping info object, into a
 * ViolationError, using the same class-based categories as the API 28 converter. For
 * cleartext-network violations it first masks the UID in the Throwable's own message, and only
 * then attaches the Throwable.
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

import com.taobao.monitor.olympic.common.Converter2;

import monitor.olympic.sdk.core.ViolationError;
import monitor.olympic.sdk.core.logger.Logger;
import monitor.olympic.sdk.core.reflect.Reflector;

@TargetApi(28)
public class ThrowableViolationConverter implements Converter2<Throwable, ViolationError> {
    /**
     * Uses the same grouping as Api28ViolationConverter.classify, so category changes need to be
     * made in both places to keep reports from the two paths consistent. Unmatched types and null
     * fall through to "HA_SECURITY_GUARD".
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
    public ViolationError convert(Throwable throwable) {
        ViolationError.Builder builder = new ViolationError.Builder(classify(throwable));
        if (throwable instanceof CleartextNetworkViolation) {
            String detailMessage = throwable.getMessage();
            // Uses the same cut as Api23ViolationConverter.maskUid: the character before "UID" and
            // the nine characters from "UID" become " UID XXXXX ", so "from UID 10123 to x" turns
            // into "from UID XXXXX  to x". A cut outside the string is logged and the message is
            // kept. The message is expected to be non-null here.
            int indexOfUid = detailMessage.indexOf("UID");
            if (indexOfUid != -1) {
                try {
                    detailMessage = detailMessage.substring(0, indexOfUid - 1) + " UID XXXXX " + detailMessage.substring(indexOfUid + 9);
                } catch (Exception e) {
                    // ignore, use original string
                    Logger.logThrowable(e);
                }
            }
            // Stores the masked text in the Throwable's detailMessage field through Reflector
            // before the Throwable is attached to the result below.
            Reflector.on(throwable).set("detailMessage", detailMessage);
        }
        builder.setThrowable(throwable);

        return builder.build();
    }
}
