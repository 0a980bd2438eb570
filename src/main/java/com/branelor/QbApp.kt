/*
 * Sets up app-wide services before the base class runs. It records itself in a static field, sets
 * the default TLS socket factory, builds the HTTP client with cookies and header and redirect
 * interceptors, and initialises MMKV, toasts and list binding. Third-party SDKs (AliHa, Bugly, X5
 * and the Net library) start from initSdk, while onPrivacyRejected starts only X5. The companion
 * object keeps a list of activities, fed by addActivity and removeActivity, so callers can get the
 * newest running activity as a context.
 */
package com.branelor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.alibaba.ha.adapter.AliHaAdapter
import com.alibaba.ha.adapter.AliHaConfig
import com.alibaba.ha.adapter.Plugin
import com.alibaba.ha.adapter.service.tlog.TLogLevel
import com.alibaba.ha.adapter.service.tlog.TLogService
import com.alibaba.sdk.android.man.MANServiceProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.BRV
import com.drake.net.NetConfig
import com.drake.net.okhttp.setDebug
import com.branelor.interceptor.SupportHttpRedirectInterceptor
import com.branelor.utils.SettingsUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener
import com.xuexiang.xupdate.utils.UpdateUtils
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import quaralix.esaisj.basic_core.base.ApiClient
import quaralix.esaisj.basic_core.base.AppConfig
import quaralix.esaisj.basic_core.base.BaseApp
import quaralix.esaisj.basic_core.base.HttpClientManager
import quaralix.esaisj.basic_core.cookie.CookieStore
import quaralix.esaisj.basic_core.utils.AppUtil
import quaralix.esaisj.basic_core.utils.PreferenceUtil

class QbApp : BaseApp() {

    /**
     * qbApp is assigned first so the companion accessors return this instance during the steps
     * that follow. AppConfig.initBaseUrl runs before initNetwork, which hands AppConfig.URL to
     * ApiClient.init. All of this runs before super.onCreate.
     */
    override fun onCreate() {
        qbApp = this
        AliHaAdapter.getInstance().preStart(this)
        AppConfig.initBaseUrl()
        initSslContext()
        initNetwork()
        BRV.modelId = 1
        MMKV.initialize(this)
        com.pedaily.yc.ycdialoglib.toast.ToastUtils.init(this)
        super.onCreate()
    }

    /**
     * Until the user agrees, of the SDKs only X5 starts, with its device-id reads switched off
     * (initX5 checks the flag); crash reports and analytics wait for consent.
     */
    override fun onPrivacyRejected() {
        initX5()
    }

    override fun initSdk() {
        initAliHa()
        initBugly()
        initX5()
        // The Net library keeps its own client, separate from the one built in initNetwork. It
        // gets 30-second connect, read and write timeouts with debug output off, but not the
        // cookie store or the interceptors.
        NetConfig.initialize("https://github.com/liangjingkanji/Net/", this) {
            val unit = TimeUnit.SECONDS
            connectTimeout(30L, unit)
            readTimeout(30L, unit)
            writeTimeout(30L, unit)
            setDebug(false)
        }
    }

    /**
     * Plugins, user nick and analytics are set before start(config), which takes the finished
     * config. The log level is raised only after start. userNick is filled only when the stored
     * user info has a payload id; otherwise it stays unset.
     */
    private fun initAliHa() {
        val config = AliHaConfig()
        config.appKey = "YOUR_APP_KEY"
        config.appVersion = UpdateUtils.getVersionName(this)
        config.appSecret = "YOUR_APP_SECRET"
        config.channel = "at"
        config.application = this
        config.context = applicationContext
        config.isAliyunos = false
        config.rsaPublicKey = "YOUR_RSA_PUBLIC_KEY"
        if (SettingsUtil.getUserInfo()?.payload?.id != null) {
            config.userNick = SettingsUtil.getUserInfo().payload.id
        }
        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter)
        AliHaAdapter.getInstance().addPlugin(Plugin.apm)
        MANServiceProvider.getService().getMANAnalytics().init(this, applicationContext)
        AliHaAdapter.getInstance().openDebug(true)
        AliHaAdapter.getInstance().start(config)
        TLogService.updateLogLevel(TLogLevel.VERBOSE)
    }

    private fun initBugly() {
        // The last argument switches Bugly's debug mode off.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    private fun initX5() {
        // The preference reads as true when it was never stored, so the id reads and sensitive X5
        // calls stay off unless it has been saved as false.
        if (PreferenceUtil.getPreferenceBoolean(BaseApp.context, "privacy_and_protocol_enable", true)) {
            QbSdk.canGetDeviceId(false)
            QbSdk.canGetAndroidId(false)
            QbSdk.canGetSubscriberId(false)
            QbSdk.disableSensitiveApi()
        }
        LogUtils.i("needDownload " + TbsDownloader.needDownload(this, TbsDownloader.DOWNLOAD_OVERSEA_TBS))
        // Both init callbacks and the TbsListener below only log, so nothing in the app waits on
        // them.
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                LogUtils.i("onCoreInitFinished ")
            }

            override fun onViewInitFinished(isX5: Boolean) {
                LogUtils.i("onViewInitFinished: " + isX5)
            }
        })
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(code: Int) {
                LogUtils.i("onDownloadFinish: " + code)
            }

            override fun onDownloadProgress(progress: Int) {
                LogUtils.i("onDownloadProgress: " + progress)
            }

            override fun onInstallFinish(code: Int) {
                LogUtils.i("onInstallFinish: " + code)
            }
        })
    }

    /**
     * This is added as a network interceptor, so it runs on each request that reaches the network,
     * including redirects OkHttp follows. header() replaces any existing value, and X-TIMESTAMP is
     * taken in milliseconds on each pass. The User-Agent joins its parts with no separator: device
     * info "abc" and version "1.2" give "abcversion:1.2".
     */
    class HeaderInterceptor(private val app: QbApp) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                .header("User-Agent", AppUtil.getDeviceInfo(app.applicationContext) + "version:" + UpdateUtils.getVersionName(app))
                .header("X-CLIENT-ID", "Android_SJ")
                .header("X-TIMESTAMP", "" + TimeUtils.getNowMills())
                .header("X-APP-VERSION", UpdateUtils.getVersionName(app))
                .build()
            return chain.proceed(request)
        }
    }

    fun initNetwork() {
        // Network interceptors run in the order added, so SupportHttpRedirectInterceptor gets the
        // request after the headers are set and sees the response before HeaderInterceptor does.
        HttpClientManager.initClient(this) { builder: OkHttpClient.Builder ->
            val cookieStore = CookieStore.getInstance(this@QbApp)
            builder.cookieJar(cookieStore)
            builder.addNetworkInterceptor(HeaderInterceptor(this))
            builder.addNetworkInterceptor(SupportHttpRedirectInterceptor())
        }
        ApiClient.init(this, AppConfig.URL)
    }

    /**
     * Builds a TLS context from the platform's default trust store and makes its factory the
     * default for HttpsURLConnection. Any exception is swallowed, which leaves the earlier default
     * in place.
     */
    fun initSslContext() {
        try {
            // 使用系统默认的证书校验
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagerFactory.trustManagers, SecureRandom())
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory())
        } catch (e: Exception) {
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var qbApp: QbApp? = null
        /**
         * Activities are kept in the order added, with the newest at the end, and getTopActivity
         * relies on that.
         */
        private var activities: MutableList<Activity>? = ArrayList()

        fun getApplication(): Context? = qbApp

        /**
         * Falls back to the application when no running activity is found, and throws if onCreate
         * has not yet set qbApp.
         */
        fun getContext(): Context = getTopActivity() ?: qbApp!!

        fun getCurrentActivity(): Activity? = getTopActivity()

        fun getApp(): QbApp? {
            return instance
        }

        val instance: QbApp?
            get() = qbApp

        @JvmStatic
        fun addActivity(activity: Activity?) {
            if (activities == null) {
                activities = ArrayList()
            }
            if (activity != null) {
                activities!!.add(activity)
            }
        }

        @JvmStatic
        fun removeActivity(activity: Activity?) {
            activities?.remove(activity)
        }

        /**
         * Scans from the newest entry backwards and skips finishing or destroyed ones. For
         * example, with [A, B, C] where C is finishing, B is returned. An empty list, or one with
         * no running entry, gives null.
         */
        fun getTopActivity(): Activity? {
            if (activities != null && activities!!.size > 0) {
                for (i in activities!!.indices.reversed()) {
                    val activity = activities!![i]
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        return activity
                    }
                }
                return null
            }
            return null
        }
    }

}
