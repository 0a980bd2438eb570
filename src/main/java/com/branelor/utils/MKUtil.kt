/*
 * Wraps the default MMKV instance as one process-wide key-value store. Getters pass a type
 * default, so an absent key reads as "", false or 0, and a getter returns null only when mmkv
 * itself is null. Writes go through the put overloads, which are picked by the argument's static
 * type and return false for unsupported or null values.
 */
package com.branelor.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.Collections

/**
 * MMKV统一操作
 */
object MKUtil {
    var mmkv: MMKV? = MMKV.defaultMMKV()

    fun getString(key: String): String? {
        return mmkv?.decodeString(key, "")
    }

    fun getBoolean(key: String): Boolean? {
        return mmkv?.decodeBool(key, false)
    }

    fun getFloat(key: String): Float? {
        return mmkv?.decodeFloat(key, 0f)
    }

    fun getInt(key: String): Int? {
        return mmkv?.decodeInt(key, 0)
    }

    fun getLong(key: String): Long? {
        return mmkv?.decodeLong(key, 0L)
    }

    fun getDouble(key: String): Double? {
        return mmkv?.decodeDouble(key, 0.0)
    }

    fun getByteArray(key: String): ByteArray? {
        // No default is passed here, unlike the other getters.
        return mmkv?.decodeBytes(key)
    }

    fun clearAll() {
        mmkv?.clearAll()
    }


    fun getStringSet(key: String): Set<String>? {
        return mmkv?.decodeStringSet(key, Collections.emptySet())
    }

    /**
     * This is public inline with reified T so the class object can be taken at the call site, and
     * that is why mmkv must stay public.
     */
    public inline fun <reified T : Parcelable> getParcelable(key: String): T? {
        return mmkv?.decodeParcelable(key, T::class.java)
    }

    /**
     * The value is dispatched on its runtime type, so put("n", 3) takes the Int branch, while a
     * Char, a null or a Set passed as Any? falls to else and writes nothing.
     */
    fun put(key: String, value: Any?): Boolean {
        return when (value) {
            is Int -> mmkv!!.encode(key, value)
            is Long -> mmkv!!.encode(key, value)
            is Double -> mmkv!!.encode(key, value)
            is Float -> mmkv!!.encode(key, value)
            is Boolean -> mmkv!!.encode(key, value)
            is String -> mmkv!!.encode(key, value)
            is ByteArray -> mmkv!!.encode(key, value)
            else -> false
        }
    }

    fun put(key: String, value: Set<String>?): Boolean {
        return when (value) {
            is Set<*> -> mmkv!!.encode(key, value)
            else -> false
        }
    }


    /**
     * Parcelable arguments resolve here rather than to the Any? overload, because T : Parcelable?
     * is the more specific type.
     */
    fun <T : Parcelable?> put(key: String, value: T?): Boolean {
        return if (value != null) mmkv!!.encode(key, value) else false
    }

    fun removeKey(key: String) {
        mmkv?.removeValueForKey(key)
    }
}
