/*
 * Wraps one private SharedPreferences file, sp_data, that holds typed values, upload markers and
 * Serializable objects stored as Base64 text. setValue picks the typed put by the value's runtime
 * class and commits with apply, so the change is visible in memory at once and written to disk
 * later. getValue reads through getAll and casts only when the stored type matches. setObject and
 * getObject work as a pair: only text written by setObject can be read back as an object.
 */
package com.branelor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's own key/value store (one SharedPreferences file): device ids, flags, the publish
 * draft. cleanSpData empties it on logout.
 */
public class SPUtils {

    private static final String FILE_NAME = "sp_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value when it is of type clazz, else null.
     */
    public static <T> T getValue(Context context, String key, Class<T> clazz) {
        Object value = sp(context).getAll().get(key);
        // Asking for the wrong class gives null rather than an exception. For example, an int
        // stored under a key and read with Long.class gives null, because an Integer is not a
        // Long.
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    public static void setValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type, Double and String included, is stored as its toString text. A null
            // value puts a null string, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void setOaidImeiValue(Context context, String key, String value) {
        setValue(context, key, value);
    }

    public static <T> T getOaidImeiValue(Context context, String key, Class<T> clazz) {
        return getValue(context, key, clazz);
    }

    public static <T> T getLoginPhoneValue(Context context, String key, Class<T> clazz) {
        return getValue(context, key, clazz);
    }

    /**
     * Whether the log for this api name was already uploaded.
     */
    public static boolean isUploadedApiName(Context context, String apiName) {
        // Each marker lives under api_name_ plus the name, so each api name has its own flag. A
        // missing flag reads as false.
        return sp(context).getBoolean("api_name_" + apiName, false);
    }

    public static void putApiName(Context context, String apiName) {
        setValue(context, "api_name_" + apiName, true);
    }

    /**
     * Stores a Serializable object as Base64 text; null removes it.
     */
    public static void setObject(Context context, String key, Object object) {
        if (object == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The cast throws ClassCastException for an object that is not Serializable. The catch
            // below swallows it, and nothing is stored.
            out.writeObject((Serializable) object);
            out.close();
            setValue(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object stored by setObject, or null when none is stored or it cannot be read back.
     */
    public static Object getObject(Context context, String key) {
        String text = getValue(context, key, String.class);
        if (text == null) {
            return null;
        }
        // Bad Base64 text, or a stored class that no longer deserializes, ends in the catch and
        // gives null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void cleanSpData(Context context) {
        // Clears every key in sp_data, including the upload markers and the stored objects.
        sp(context).edit().clear().apply();
    }
}
