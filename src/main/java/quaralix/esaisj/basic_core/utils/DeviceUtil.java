/*
 * Returns the platform's ANDROID_ID string from secure settings, read through the context's
 * content resolver.
 */
package quaralix.esaisj.basic_core.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息工具类
 */
public class DeviceUtil {
    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
