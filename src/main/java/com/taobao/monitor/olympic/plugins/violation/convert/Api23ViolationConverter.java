/*
 * Turns the pre-API-28 StrictMode violation info object into a ViolationError. It reads the
 * object's fields by reflection, masks the UID in cleartext-traffic reports, and maps the
 * exception class name or stack frames to one of four category strings.
 */
package com.taobao.monitor.olympic.plugins.violation.convert;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.taobao.monitor.olympic.common.Converter2;

import monitor.olympic.sdk.core.ViolationError;
import monitor.olympic.sdk.core.logger.Logger;
import monitor.olympic.sdk.core.reflect.Reflector;

@TargetApi(23)
public class Api23ViolationConverter implements Converter2<Object, ViolationError> {

    /**
     * Replaces the character before "UID", plus the nine characters starting at "UID", with " UID
     * XXXXX ", so "from UID 10123 to x" becomes "from UID XXXXX  to x". If a cut falls outside the
     * string, for example "UID" at index 0 or fewer than six characters after it, the exception is
     * logged and the text is returned unchanged.
     */
    private String maskUid(String detailMessage) {
        String maskedString = detailMessage;
        int uidIndex = detailMessage.indexOf("UID");
        if (uidIndex != -1) {
            try {
                maskedString = detailMessage.substring(0, uidIndex - 1) + " UID XXXXX " + detailMessage.substring(uidIndex + 9);
            } catch (Exception e) {
                // ignore, use original string
                Logger.logThrowable(e);
            }
        }
        return maskedString;
    }
    /**
     * Keeps the text before the first colon, so
     * "android.os.StrictMode$StrictModeDiskReadViolation: policy=..." yields just the class name;
     * text without a colon is returned whole.
     */
    private String stripDetail(String detailDescription) {
        String result = detailDescription;
        int idx = detailDescription.indexOf(":");
        if (idx != -1) {
            result = detailDescription.substring(0, idx);
        }
        return result;
    }

    /**
     * Checks run in order and the first match wins. Most compare the leading exception name, while
     * the CloseGuard and StrictMode.on... checks search the whole trace for a frame. Anything
     * unmatched becomes "HA_SECURITY_GUARD", and a null or empty trace gives "UNKNOWN".
     */
    private String classify(String stackTrace) {
        if (TextUtils.isEmpty(stackTrace)) {
            return "UNKNOWN";
        }

        String exceptionName = stripDetail(stackTrace);
        Logger.debug("Transfer", stackTrace);

        if (exceptionName.startsWith("android.os.StrictMode$StrictModeCustomViolation")) {
            return "HA_MAIN_THREAD_IO";
        } else if (exceptionName.startsWith("android.os.StrictMode$StrictModeDiskReadViolation")) {
            return "HA_MAIN_THREAD_IO";
        } else if (exceptionName.startsWith("android.os.StrictMode$StrictModeDiskWriteViolation")) {
            return "HA_MAIN_THREAD_IO";
        } else if (exceptionName.startsWith("android.os.StrictMode$StrictModeNetworkViolation")) {
            return "HA_MAIN_THREAD_IO";
        } else if (exceptionName.startsWith("android.os.StrictMode$LogStackTrace")) {
            return "HA_MAIN_THREAD_IO";
        } else if (exceptionName.startsWith("android.os.StrictMode$StrictModeUnbufferedIOViolation")) {
            return "HA_MAIN_THREAD_IO";
        } else if (exceptionName.startsWith("android.app.ServiceConnectionLeaked")) {
            return "HA_MEM_LEAK";
        } else if (exceptionName.startsWith("android.app.IntentReceiverLeaked")) {
            return "HA_MEM_LEAK";
        } else if (exceptionName.startsWith("android.os.StrictMode$InstanceCountViolation")) {
            return "HA_MEM_LEAK";
        } else if (stackTrace.contains("dalvik.system.CloseGuard.open")) {
            return "HA_RESOURCE_LEAK";
        } else if (exceptionName.startsWith("android.database.sqlite.DatabaseObjectNotClosedException")) {
            return "HA_RESOURCE_LEAK";
        } else if (stackTrace.contains("android.os.StrictMode.onFileUriExposed")) {
            return "HA_SECURITY_GUARD";
        } else if (stackTrace.contains("android.os.StrictMode.onCleartextNetworkDetected")) {
            return "HA_SECURITY_GUARD";
        } else if (stackTrace.contains("android.os.StrictMode.onContentUriWithoutPermission")) {
            return "HA_SECURITY_GUARD";
        } else if (exceptionName.startsWith("android.os.StrictMode$StrictModeResourceMismatchViolation")) {
            return "HA_SECURITY_GUARD";
        } else if (stackTrace.contains("android.os.StrictMode.onUntaggedSocket")) {
            return "HA_SECURITY_GUARD";
        } else {
            return "HA_SECURITY_GUARD";
        }
    }

    @Override
    public ViolationError convert(Object source) {
        Reflector wrapper = Reflector.on(source);
        Reflector crashInfo = wrapper.field("crashInfo");

        // Expects crashInfo.stackTrace to be non-null, because startsWith is called on it
        // directly; the masked copy is the one that is both classified and stored.
        String stackTrace = (String) crashInfo.field("stackTrace").get();
        String maskedStackTrace = stackTrace.startsWith("java.lang.Throwable: Detected cleartext network traffic from UID ") ? maskUid(stackTrace) : stackTrace;
        ViolationError.Builder builder = new ViolationError.Builder(classify(maskedStackTrace));

        builder.setPolicy((Integer) wrapper.field("policy").get());
        builder.setMessage((String) wrapper.field("message").get());
        builder.setStackTrace(maskedStackTrace);

        String exceptionMessage = (String) crashInfo.field("exceptionMessage").get();
        // The exception message is masked only when it starts with the cleartext prefix; a null or
        // empty message passes through as it is.
        String maskedDetailMessage = (!TextUtils.isEmpty(exceptionMessage) && exceptionMessage.startsWith("Detected cleartext network traffic from")) ?
                maskUid(exceptionMessage) : exceptionMessage;
        builder.setExceptionMessage(maskedDetailMessage);

        return builder.build();
    }
}
