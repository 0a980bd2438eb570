/*
 * Looks up a device identifier, preferring the OAID from MdidSdkHelper and falling back to IMEI.
 * init must run once first: loadLibrary settles isArchSupport, then loadCert sets isCertInit from
 * a bundled certificate or starts a download. getOAIDOrIMEI stores its callback in shared state
 * and either answers right away with IMEI or calls InitSdk with this object as listener, so the
 * OAID arrives later through onSupport. While the certificate download is pending the call returns
 * silently, and the download listener replays it with allowDownload false.
 */
package com.branelor.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import quaralix.esaisj.basic_core.base.AppConfig
import quaralix.esaisj.basic_utils.StringUtils

object OAIDUtil : IIdentifierListener {

    private const val TAG = "OAIDUtil"

    /**
     * This is set only by loadLibrary, and stays false until init runs, so early lookups go
     * straight to IMEI.
     */
    private var isArchSupport = false
    /**
     * Three states: 0 means undecided (download pending), 1 means the certificate is loaded, and
     * -1 means failed, so lookups answer with IMEI.
     */
    private var isCertInit = 0

    /**
     * This holds the application weakly so onSupport, which gets no context, can still read the
     * IMEI.
     */
    private var context: WeakReference<Context>? = null

    /**
     * Each getOAIDOrIMEI call replaces this, so only the latest caller receives a replayed or
     * asynchronous answer.
     */
    private var deviceIdCallback: DeviceIdCallback? = null

    private var init = false

    /**
     * Saves the PEM as oaid.cert.pem in filesDir, then on any outcome sets isCertInit and replays
     * the stored lookup with allowDownload false, so a second certificate failure cannot start
     * another download.
     */
    private fun downloadCert(context: Context) {
        DownloadUtil.get().download(AppConfig.baseUrl + "static/msa/com.branelor.cert.pem", context.filesDir.absolutePath, "oaid.cert.pem", object : DownloadUtil.OnDownloadListener {
            override fun onDownloadFailed(e: Exception?) {
                isCertInit = -1
                deviceIdCallback?.let {
                    getOAIDOrIMEI(context, false, it)
                }
            }

            override fun onDownloadSuccess(file: File?) {
                val content = loadPemFromDownloadFile(file!!)
                // InitCert is attempted only for non-empty content, because && short-circuits.
                if (StringUtils.isNotEmpty(content) && MdidSdkHelper.InitCert(context, content)) {
                    // With the state now 1, the replay below gets past the certificate checks and
                    // reaches InitSdk.
                    isCertInit = 1
                    deviceIdCallback?.let {
                        getOAIDOrIMEI(context, false, it)
                    }
                    // 初始化证书成功
                } else {
                    // The pending lookup is replayed, and it now answers with IMEI.
                    isCertInit = -1
                    deviceIdCallback?.let {
                        getOAIDOrIMEI(context, false, it)
                    }
                }
            }

            // Progress is ignored; only the end result matters.
            override fun onDownloading(progress: Int) {

            }
        })
    }

    /**
     * Returns "" on Android 10 and later. Below that, it reads imei on Android 8 and later and
     * deviceId on older releases. Without the permission it still tries the same read and turns
     * any exception into "". For example, an API 29 device always gets "".
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    private fun getIMEI(context: Context): String? {
        val phoneMess: String?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android 10以下可以直接获取IMEI
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // 已获取到 android.permission.READ_PHONE_STATE 权限
                phoneMess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei
                } else {
                    (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
                }
                return phoneMess
            }
            // 未授予权限时尝试调用一下，失败则返回空字符串
            try {
                phoneMess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei
                } else {
                    (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
                }
                Log.e(TAG, "tryGetImei success: $phoneMess")
            } catch (e: Exception) {
                Log.e(TAG, "tryGetImei failed: ")
                return ""
            }
            return phoneMess
        }
        return ""
    }

    /**
     * Must follow loadLibrary, since it reads isArchSupport. An unsupported device goes to -1 at
     * once, with no download.
     */
    private fun loadCert(context: Context) {
        if (!isArchSupport) {
            isCertInit = -1
            return
        }
        val content = loadPemFromAssetFile(context)
        if (StringUtils.isNotEmpty(content) && MdidSdkHelper.InitCert(context, content)) {
            isCertInit = 1
        }
        // Only when the bundled certificate is empty or rejected does the download start, and
        // isCertInit stays 0 until its listener runs.
        if (isCertInit != 1) {
            downloadCert(context)
        }
    }

    private fun loadLibrary() {
        isArchSupport = true
        // Any ABI containing "x86" marks the device unsupported, so ["x86_64", "arm64-v8a"] yields
        // false even though an ARM ABI is listed.
        for (abi in Build.SUPPORTED_ABIS) {
            if (abi.contains("x86")) {
                isArchSupport = false
            }
        }
        if (isArchSupport) {
            // The native library is loaded only when the ABI check passed, and a failed load also
            // counts as unsupported.
            isArchSupport = try {
                System.loadLibrary("msaoaidsec")
                true
            } catch (e: UnsatisfiedLinkError) {
                false
            }
        }
    }

    /**
     * readLine strips line endings, so '\n' is appended after each line to keep the PEM's line
     * layout. A missing asset throws IOException and yields "", which loadCert treats as failure.
     */
    private fun loadPemFromAssetFile(context: Context): String {
        return try {
            val input = context.assets.open("oaid.cert.pem")
            val br = BufferedReader(InputStreamReader(input))
            var line: String?
            val builder = StringBuilder()
            while (br.readLine().also { line = it } != null) {
                builder.append(line)
                builder.append('\n')
            }
            builder.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * This is the same line-by-line read as the asset version, applied to the downloaded file.
     */
    private fun loadPemFromDownloadFile(file: File): String {
        return try {
            val br = BufferedReader(FileReader(file))
            var line: String?
            val builder = StringBuilder()
            while (br.readLine().also { line = it } != null) {
                builder.append(line)
                builder.append('\n')
            }
            builder.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    fun getOAIDOrIMEI(context: Context, allowDownload:Boolean = true, deviceIdCallback: DeviceIdCallback) {
        // The callback is stored before any branch so that downloadCert's replay and onSupport can
        // reach it.
        this.deviceIdCallback = deviceIdCallback
        // 当前架构不支持
        if (!isArchSupport) {
            // 直接调用getImei获取IMEI
            deviceIdCallback.getIMEI(getIMEI(context))
            return
        }
        // 证书初始化失败
        if (isCertInit == -1) {
            deviceIdCallback.getIMEI(getIMEI(context))
            return
        }
        // 证书未初始化
        if (isCertInit == 0) {
            // No answer is given now, because downloadCert's listener replays this call once the
            // download ends.
            return
        }
        // The result code picks the path: 1008614 and 1008610 wait for onSupport, 1008616 may
        // re-download the certificate, and every other code, including unlisted ones, answers with
        // IMEI immediately.
        when(MdidSdkHelper.InitSdk(context, false, true, false, false, this)) {
            1008612 -> {
                deviceIdCallback.getIMEI(getIMEI(context))
            }
            1008611 -> {
                deviceIdCallback.getIMEI(getIMEI(context))
            }
            1008613 -> {
                deviceIdCallback.getIMEI(getIMEI(context))
            }
            1008614 -> {
                // 结果会在 onSupport 回调中返回
            }
            1008616 -> {
                // 允许时重新下载证书
                if (allowDownload) {
                    // The replay after this download passes allowDownload false, so a repeated
                    // 1008616 answers with IMEI instead of looping.
                    downloadCert(context)
                } else {
                    deviceIdCallback.getIMEI(getIMEI(context))
                }
            }
            1008615 -> {
                deviceIdCallback.getIMEI(getIMEI(context))
            }
            1008610 -> {
                // 结果会在 onSupport 回调中返回
            }
            else -> {
                deviceIdCallback.getIMEI(getIMEI(context))
            }
        }
    }

    /**
     * Synchronized plus the init flag make this run once per process. Later calls are ignored,
     * even with another application.
     */
    @Synchronized
    fun init(application: Application) {
        if (!init) {
            init = true
            this.context = WeakReference(application)
            loadLibrary()
            loadCert(application)
        }
    }

    /**
     * The SDK calls this asynchronously, and the answer goes to whichever callback was stored
     * last. Unsupported or limited results fall back to IMEI, but only while the weak context is
     * still alive; otherwise nothing is delivered.
     */
    override fun onSupport(idSupplier: IdSupplier) {
        deviceIdCallback?.let {
            if (!idSupplier.isSupported || idSupplier.isLimited) {
                // 不支持 SDK 或有限支持的数据
                context?.get()?.let {
                    deviceIdCallback!!.getIMEI(getIMEI(it))
                }
            } else {
                // 支持 SDK 并且有完整的 OAID
                deviceIdCallback!!.getOAID(idSupplier.oaid)
            }
        }
    }

}
