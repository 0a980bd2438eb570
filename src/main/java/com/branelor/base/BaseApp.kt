/*
 * Keeps a static application context and initializes MMKV before reading a stored flag; when that
 * flag is false, the subclass's privacy prompt runs.
 */
package com.branelor.base

import android.annotation.SuppressLint
import android.content.Context
import androidx.multidex.MultiDexApplication
import com.branelor.utils.MKUtil
import com.tencent.mmkv.MMKV

abstract class BaseApp : MultiDexApplication() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        MMKV.initialize(this)
        // A missing key reads as true, so only a stored false shows the prompt.
        if (!MKUtil.mmkv?.getBoolean("privacy_and_protocol_enable", true)!!) {
            showPrivacyPolicy()
        }
    }
    /**
     * 显示隐私政策声明
     */
    abstract fun showPrivacyPolicy()
}
