/*
 * Launch screen that waits for privacy consent, then opens MainActivity and closes itself.
 */
package com.branelor.ui

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ActivityUtils
import com.branelor.MainActivity
import com.branelor.utils.PrivacyAndProtocolUtil

/**
 * 启动页
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * When checkPrivacyAndProtocol returns true the screen moves on at once; otherwise only a
     * BUTTON_POSITIVE callback moves on, and any other button leaves the splash open.
     */
    private fun initView() {
        //是否同意了隐私协议
        if (PrivacyAndProtocolUtil.checkPrivacyAndProtocol(this) { _: DialogInterface?, index: Int ->
                when (index) {
                    DialogInterface.BUTTON_POSITIVE -> checkLoginState()//(登录)主界面
                    else -> {}
                }
            }) {
            runOnUiThread {
                checkLoginState()//(登录)主界面
            }
        }

    }

    private fun checkLoginState() {
        ActivityUtils.startActivity(this, MainActivity::class.java)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
