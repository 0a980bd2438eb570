/*
 * Runs one-tap phone login through a single shared instance: start clears the stored token, resets
 * state, fires the auth-config request and builds the PhoneNumberAuthHelper with its page. When
 * the config arrives, its securityKey is handed to the helper and an environment check begins;
 * every SDK result then flows through the token listener into handleToken. The first result after
 * start is the environment check and decides whether a login token is requested. Later results
 * either post the token to the server via loginWithToken or fall back to LoginActivity through
 * exitLogin. activity, finishOnDestroy, envChecked and the helper are shared across these calls.
 */
package com.branelor.oncelogin

import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.drake.channel.sendEvent
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.branelor.MainActivity
import com.branelor.QbApp
import com.branelor.R
import com.branelor.bean.AuthConfig
import com.branelor.bean.CommonPayload
import com.branelor.bean.LoginBean
import com.branelor.dialog.CommonDialog
import com.branelor.event.EventMessage
import com.branelor.service.IAccountApiService
import com.branelor.ui.login.LoginActivity
import com.branelor.utils.SPUtils
import com.branelor.utils.SettingsUtil
import com.branelor.utils.TRToastUtil
import com.branelor.utils.ToastUtils
import com.branelor.utils.dismissImmediatelyWorkerLoading
import com.branelor.utils.getString
import com.branelor.utils.showWorkerLoading
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.disposables.Disposable
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import quaralix.esaisj.basic_core.base.ApiClient
import quaralix.esaisj.basic_core.base.ApiResult
import quaralix.esaisj.basic_core.base.AppConfig
import quaralix.esaisj.basic_core.base.BaseObserver
import quaralix.esaisj.basic_core.cookie.CookieManager
import quaralix.app.basic_core.rxjava.RxSchedulers
import quaralix.esaisj.basic_core.utils.AppUtil
import quaralix.esaisj.basic_core.utils.PreferenceUtil
import quaralix.esaisj.basic_utils.StringUtils

/**
 * 一键登录的管理类
 */
class LoginManager private constructor() : LifecycleObserver {

    private var activity: FragmentActivity? = null
    private var finishOnDestroy = false
    /**
     * False until the first token callback after start; handleToken uses it to tell the
     * environment-check result apart from the login-token result.
     */
    private var envChecked = false
    private var tokenListener: TokenResultListener? = null
    private var authHelper: PhoneNumberAuthHelper? = null
    private var pageHelper: OnceLoginPage? = null
    /**
     * Filled from SPUtils in start only when a non-empty value is stored; loginWithToken turns
     * null into an empty string and then leaves it out of clientInfo.
     */
    private var imei: String? = null
    private var oaid: String? = null

    /**
     * 获取授权相关信息
     */
    private fun fetchAuthConfig() {
        // The response comes back asynchronously, usually after start has gone on to
        // initAuthHelper; the authHelper null check below covers the case where it has not. The
        // request is disposed when the activity reaches ON_DESTROY.
        ApiClient.create(IAccountApiService::class.java)
                .getMobileAuthAppConfig()!!
                .compose(RxSchedulers.ioToMain())
                .doOnSubscribe { showLoading(it) }
                .doFinally { hideLoading() }
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : BaseObserver<CommonPayload<AuthConfig>?>() {
                    override fun onSuccess(value: CommonPayload<AuthConfig>?) {
                        val config = value?.payload
                        // Without a security key the SDK cannot be configured, so a missing
                        // payload or key falls back to the normal login page.
                        if (config == null || config.securityKey == null) {
                            exitLogin()
                            return
                        }
                        if (authHelper != null) {
                            authHelper!!.setAuthSDKInfo(config.securityKey)
                            // The result of this check arrives through tokenListener and reaches
                            // handleToken while envChecked is still false.
                            authHelper!!.checkEnvAvailable(1)
                        }
                    }

                    override fun onError(e: ApiResult?) {
                        exitLogin()
                    }
                })
    }

    /**
     * 初始化auth helper
     */
    private fun initAuthHelper() {
        // Both success and failure go to handleToken, which decides what to do from the returned
        // code and from envChecked.
        tokenListener = object : TokenResultListener {
            override fun onTokenFailed(msg: String?) {
                Log.e("initAliAutoLogin", "onTokenFailed:" + msg!!)
                handleToken(msg)
            }

            override fun onTokenSuccess(ret: String?) {
                // 成功结果中带有登录token，不写入日志
                Log.e("initAliAutoLogin", "onTokenSuccess")
                handleToken(ret!!)
            }
        }
        authHelper = PhoneNumberAuthHelper.getInstance(activity!!, tokenListener)
        authHelper?.apply {
            //控制调试模式开关
            reporter.setLoggerEnable(true)
            //创建授权页辅助类实例，并配置授权页样式
            pageHelper = OnceLoginPage.create(0, activity, this) { this@LoginManager.onDestroy() }
            pageHelper!!.configure()
            //控制用户点击返回按钮是否退出拉起的授权页
            userControlAuthPageCancel()
            setAuthPageUseDayLight(false)
            //横屏时授权页保持全屏
            keepAuthPageLandscapeFullSreen(true)
            //不扩大授权页checkBox的点击区域
            expandAuthPageCheckedScope(false)
        }
    }

    /**
     * 退出页面
     */
    private fun exitLogin() {
        // Clears the auth listener so later SDK results no longer reach handleToken, then opens
        // LoginActivity and finishes the host activity only when start asked for it.
        dismissImmediatelyWorkerLoading()
        if (authHelper != null) {
            authHelper!!.quitLoginPage()
            authHelper!!.setAuthListener(null)
        }
        ActivityUtils.startActivity(LoginActivity::class.java)
        if (finishOnDestroy && activity != null) {
            activity!!.finish()
        }
    }

    /**
     * 处理token回调
     */
    private fun handleToken(result: String?) {
        // The SDK's own loading is hidden on every result before any branching.
        if (authHelper != null) {
            authHelper!!.hideLoginLoading()
        }
        if (result == null) {
            exitLogin()
            return
        }
        val tokenRet = TokenRet.fromJson(result)
        if (!envChecked) {
            envChecked = true
            Log.e("initAliAutoLogin", "onTokenResult: checkEnv false code:" + tokenRet.code)
            // Only this code lets the flow go on: a login token is requested with a 5000 ms
            // timeout, and its result comes back into this method with envChecked now true. Any
            // other code exits to LoginActivity.
            if ("600024" == tokenRet.code) {
                authHelper!!.getLoginToken(activity!!, 5000)
            } else {
                exitLogin()
            }
        } else {
            Log.e("initAliAutoLogin", "onTokenResult: checkEnv true code:" + tokenRet.code)
            dismissImmediatelyWorkerLoading()
            // The first code leaves the auth page as it is, and the second carries the token to
            // log in with. Any other code shows a dialog whose confirm button exits to
            // LoginActivity.
            when (tokenRet.code) {
                "600001" -> {
                }
                "600000" -> {
                    loginWithToken(tokenRet.token)
                }
                else -> CommonDialog.CommonDialogBuilder(ActivityUtils.getTopActivity())
                        .setTitle("提示")
                        .setContentList("一键登录异常，请切换其它手机号码登录")
                        .setRightButtonText("确定")
                        .setListener(object : CommonDialog.ButtonClickListener {
                            override fun rightClick() {
                                exitLogin()
                            }

                            override fun leftClick() {}
                        })
                        .create()
                        .show()
            }
        }
    }

    /**
     * 获取到手机token后登录自己的服务器
     */
    private fun loginWithToken(token: String) {
        dismissImmediatelyWorkerLoading()
        if (authHelper != null) {
            authHelper!!.hideLoginLoading()
        }
        // Missing device ids become empty strings, so the isNotEmpty checks below skip them
        // instead of sending null.
        if (oaid == null) {
            oaid = ""
        }
        if (imei == null) {
            imei = ""
        }
        val androidId = Settings.System.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
                ?: ""
        var userAgent = System.getProperty("http.agent")
        if (userAgent == null) {
            userAgent = ""
        }
        // The request body holds mobileToken, channel when one is set, and clientInfo with the
        // manufacturer name plus only the non-empty ids. For example, with no stored oaid but a
        // stored imei, clientInfo holds name, imei, and whichever of ua and androidid are
        // non-empty.
        val params = HashMap<String, Any>()
        params["mobileToken"] = token
        if (StringUtils.isNotEmpty(AppUtil.getUmengChannel(activity))) {
            params["channel"] = AppUtil.getUmengChannel(activity)
        }
        val clientInfo = HashMap<String, Any?>()
        clientInfo["name"] = Build.MANUFACTURER
        if (StringUtils.isNotEmpty(oaid)) {
            clientInfo["oaid"] = oaid
        }
        if (StringUtils.isNotEmpty(imei)) {
            clientInfo["imei"] = imei
        }
        if (StringUtils.isNotEmpty(userAgent)) {
            clientInfo["ua"] = userAgent
        }
        if (StringUtils.isNotEmpty(androidId)) {
            clientInfo["androidid"] = androidId
        }
        params["clientInfo"] = clientInfo
        TRToastUtil.showLoading(ActivityUtils.getTopActivity(), "登录中")
        ApiClient.create(IAccountApiService::class.java)
                .loginV2(ApiClient.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : BaseObserver<LoginBean?>() {
                    override fun onSuccess(value: LoginBean?) {
                        TRToastUtil.hideLoading()
                        // A response without a payload counts as a failed login and only its msg
                        // is shown. On success the user info is saved before the success toast,
                        // and onLoginSuccess runs from the toast's callback.
                        if (value?.payload != null) {
                            sendEvent(EventMessage("PersonInfo"), tag = "PersonInfo")
                            SettingsUtil.setUserInfo(GsonUtils.toJson(value))
                            TRToastUtil.success(ActivityUtils.getTopActivity(), "登录成功") {
                                onLoginSuccess(value)
                            }
                        } else {
                            ToastUtils.show(value?.msg)
                        }
                    }

                    override fun onError(error: ApiResult) {
                        TRToastUtil.hideLoading()
                        ToastUtils.show(error.errorMessage)
                    }
                })
    }

    /**
     * 登录成功
     */
    private fun onLoginSuccess(value: LoginBean) {
        // Clears the phone and code kept for the manual login screen.
        PreferenceUtil.putPreferenceString(activity, "login_phone", "")
        PreferenceUtil.putPreferenceString(activity, "login_code", "")
        //管理好界面
        ActivityUtils.startActivity(MainActivity::class.java)
        sendEvent(EventMessage("toTab"), tag = "one")
        // Network setup is rebuilt after onSuccess has already saved the new user info.
        QbApp.instance?.initNetwork()
        //关闭授权页
        getAuthHelper()?.quitLoginPage()
        // Passes the logged-in user's id to AliHaAdapter as the user nick.
        com.alibaba.ha.adapter.AliHaAdapter.getInstance().updateUserNick(value.payload.id)
    }

    /**
     * 销毁界面
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Runs on ON_DESTROY of any owner this observer is added to, and also from the auth page
        // callback. Setting activity to null makes every later call do nothing until start sets it
        // again.
        if (activity != null) {
            authHelper?.quitLoginPage()
            authHelper!!.setAuthListener(null)
            if (finishOnDestroy) {
                activity!!.finish()
            }
            activity = null
        }
    }

    fun getAuthHelper(): PhoneNumberAuthHelper? {
        return authHelper
    }

    fun start(activity: FragmentActivity, finishOnDestroy: Boolean) {
        // Locks the shared instance so that two starts cannot interleave their resets of the
        // shared fields. Before the new flow begins, the old token is removed and only session
        // cookies for AppConfig.URL are kept.
        synchronized(this) {
            //删除token
            SettingsUtil.removeToken()
            //删除cookie
            CookieManager.getInstance(activity).retainSessionCookies(AppConfig.URL.toHttpUrlOrNull())
            // Set before fetchAuthConfig and initAuthHelper, since both use activity: one for the
            // disposal scope and one for the helper instance.
            this.activity = activity
            this.finishOnDestroy = finishOnDestroy
            // Reset so that the next token callback is read as the environment check again.
            envChecked = false
            fetchAuthConfig()
            initAuthHelper()
            // When nothing is stored, the previous oaid is kept, which is null on the first start.
            if (StringUtils.isNotEmpty(SPUtils.getOaidImeiValue(activity, "oaid", String::class.java))) {
                //oaid不为null时候直接获取数据
                oaid = SPUtils.getOaidImeiValue(activity, "oaid", String::class.java)
            }
            if (StringUtils.isNotEmpty(SPUtils.getOaidImeiValue(activity, "imei", String::class.java))) {
                imei = SPUtils.getOaidImeiValue(activity, "imei", String::class.java)
            }
        }
    }

    companion object {
        /**
         * Its fields carry over between starts, so start resets the ones the flow depends on.
         */
        val instance: LoginManager = LoginManager()

        /**
         * Called from doOnSubscribe of the config request; the loading stays up until doFinally
         * calls hideLoading.
         */
        private fun showLoading(disposable: Disposable?) {
            showWorkerLoading(R.string.login_message.getString())
        }

        private fun hideLoading() {
            dismissImmediatelyWorkerLoading()
        }
    }
}
