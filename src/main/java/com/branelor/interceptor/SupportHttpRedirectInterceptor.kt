/*
 * Passes each request on, then looks at the response status and may react before returning it. A
 * 302 to a login location or a 401 broadcasts an ErrorCodeEvent and finishes all activities but
 * MainActivity; a 409 with code 1200 opens the captcha screen; 423 and 426 show a toast on the
 * main thread. Branches that read the body to inspect it return a copy rebuilt from the same text,
 * since an OkHttp body can be read only once. Other codes return the response unchanged.
 */
package com.branelor.interceptor

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.drake.channel.sendEvent
import com.branelor.MainActivity
import com.branelor.QbApp
import com.branelor.R
import com.branelor.base.mvvm.BaseErrorBean
import com.branelor.event.ErrorCodeEvent
import com.branelor.ui.captcha.CaptchaActivity
import com.branelor.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import quaralix.esaisj.basic_core.base.ApiError
import quaralix.esaisj.basic_core.common.AppState
import quaralix.esaisj.basic_core.utils.JsonUtil
import quaralix.esaisj.basic_utils.StringUtils

class SupportHttpRedirectInterceptor : Interceptor {
    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        when (originalResponse.code) {
            302 -> {
                // A missing or empty Location header leaves the 302 untouched.
                val location = originalResponse.header("Location")
                if (location != null && !TextUtils.isEmpty(location)) {
                    // Either containment counts, so a Location of /Account/Login?returnUrl=x
                    // matches, and so does a fragment such as Login that lies inside
                    // Account/Login.
                    if (location.contains("Account/Login") || "Account/Login".contains(location)) {
                        handleUnauthorized()
                    }
                }
            }
            401 -> {
                handleUnauthorized()
            }
            555 -> {
                val errorBody = originalResponse.body
                if (errorBody != null) {
                    val body = errorBody.string()
                    ActivityUtils.getTopActivity()
                    StringUtils.isNotEmpty(body)
                    // body 已被读取，重新构建响应
                    return originalResponse.newBuilder()
                            .body(ResponseBody.create(errorBody.contentType(), body))
                            .build()
                }
            }
            110011 -> {
                val errorBody = originalResponse.body
                if (errorBody != null) {
                    val body = errorBody.string()
                    showErrorToast(body)
                }
            }
            426 -> {
                val errorBody = originalResponse.body
                if (errorBody != null) {
                    val body = errorBody.string()
                    // Posted to the main thread, as intercept runs on a network thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        showErrorToast(body)
                    }
                    return originalResponse.newBuilder()
                            .body(ResponseBody.create(errorBody.contentType(), body))
                            .build()
                }
            }
            409 -> {
                val errorBody = originalResponse.body
                if (errorBody != null) {
                    val body = errorBody.string()
                    // A body that does not parse as BaseErrorBean skips the code check, yet is
                    // still returned intact.
                    val baseError = JsonUtil.fromJson(body, BaseErrorBean::class.java)
                    if (baseError != null) {
                        val code = baseError.code
                        // TextUtils.equals accepts null, so a missing code just fails the 1200
                        // test.
                        if (TextUtils.equals(code, "1200")) {
                            showCaptcha()
                        }
                    }
                    return originalResponse.newBuilder()
                            .body(ResponseBody.create(errorBody.contentType(), body))
                            .build()
                }
            }
            403 -> {
                //访问被拒绝，一般是需要权限的时候需要返回的状态码
                val errorBody = originalResponse.body
                if (errorBody != null) {
                    val body = errorBody.string()
                    // Same parse and null handling as the 409 branch, checked against code 1006.
                    val baseError = JsonUtil.fromJson(body, BaseErrorBean::class.java)
                    if (baseError != null) {
                        val code = baseError.code
                        if (TextUtils.equals(code, "1006")) {
                            handleForbidden()
                        }
                    }
                    return originalResponse.newBuilder()
                            .body(ResponseBody.create(errorBody.contentType(), body))
                            .build()
                }
            }
            423 -> {
                val errorBody = originalResponse.body
                if (errorBody != null) {
                    val body = errorBody.string()
                    // Fallback shown when the body does not parse as ApiError or its msg is empty.
                    var msg = "操作太频繁，请勿重复操作"
                    val baseError = JsonUtil.fromJson(body, ApiError::class.java)
                    if (baseError != null) {
                        if (StringUtils.isNotEmpty(baseError.msg)) {
                            msg = baseError.msg!!
                        }
                    }
                    // Posted to the main thread like the 426 toast.
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastUtils.show(msg)
                    }
                    return originalResponse.newBuilder()
                            .body(ResponseBody.create(errorBody.contentType(), body))
                            .build()
                }
            }
        }
        // Reached for unmatched codes, for 302 and 401, and for any branch whose body is null.
        return originalResponse
    }

    /**
     * Shared by 401 and a 302 to login: broadcasts ErrorCodeEvent with code 401, then finishes
     * every activity except MainActivity.
     */
    private fun handleUnauthorized() {
        sendEvent(ErrorCodeEvent("401"), null)
        ActivityUtils.finishOtherActivities(MainActivity::class.java, true)
    }

    private fun handleForbidden() {
    }

    /**
     * AppState.isCaptchaShowing is set before the start call, so further 1200 responses do not
     * open CaptchaActivity again while it stays true; with no top activity nothing happens.
     */
    private fun showCaptcha() {
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            if (!AppState.isCaptchaShowing) {
                AppState.isCaptchaShowing = true
                ActivityUtils.startActivity(CaptchaActivity::class.java)
            }
        }
    }

    /**
     * Non-empty text is parsed as BaseErrorBean and its errorMessage toasted, with nothing shown
     * if parsing gives null; empty or null text shows the net_work_error2 string instead.
     */
    private fun showErrorToast(errMsg: String?) {
        if (!TextUtils.isEmpty(errMsg)) { //解析错误
            val baseError = JsonUtil.fromJson(errMsg, BaseErrorBean::class.java)
            if (baseError != null) {
                ToastUtils.show(baseError.errorMessage)
            }
        } else { //网络错误
            ToastUtils.show(QbApp.getApplication()?.getString(R.string.net_work_error2))
        }
    }
}
