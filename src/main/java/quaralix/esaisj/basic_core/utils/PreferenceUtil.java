/*
 * Reads and writes boolean and String values in one private SharedPreferences file named
 * "esaisj_common", so every key written through the put methods is visible to the matching get
 * method for the same Context's app.
 */
package quaralix.esaisj.basic_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: 配置信息工具类
 */

public class PreferenceUtil {
    /**
     * get boolean data from the preference
     * 在preference中获取boolean数据
     */
    public static boolean getPreferenceBoolean(Context cxt, String key, boolean defaultValue) {
        // Each call reopens the same file by name.
        SharedPreferences sharedPreferences = cxt.getSharedPreferences(
                "esaisj_common", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * get string data from the preference
     * 在preference中获取String数据
     */

    public static String getPreferenceString(Context cxt, String key) {
        SharedPreferences sharedPreferences = cxt.getSharedPreferences(
                "esaisj_common", Context.MODE_PRIVATE);
        // A missing key returns an empty string, not null.
        return sharedPreferences.getString(key, "");
    }

    /**
     * put boolean data in the preference
     * 在preference中存入数据
     */
    public static void putPreferenceBoolean(Context cxt, String key, boolean value) {
        SharedPreferences sharedPreferences = cxt.getSharedPreferences(
                "esaisj_common", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes the file asynchronously, so a
        // following get sees the new value.
        editor.apply();
    }


    /**
     * 在preference中存入String数据
     */
    public static void putPreferenceString(Context cxt, String key, String value) {
        SharedPreferences sharedPreferences = cxt.getSharedPreferences(
                "esaisj_common", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // The write is not confirmed; apply reports no failure to the caller.
        editor.apply();
    }
}
