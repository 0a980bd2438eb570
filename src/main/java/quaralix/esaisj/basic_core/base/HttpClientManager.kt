/*
 * Holds one shared OkHttpClient. initClient builds it with a dispatcher, disk cache, timeouts,
 * cookie jar and connection pool. initClient must run before getClient, which throws
 * RuntimeException while the client is still null.
 */
package quaralix.esaisj.basic_core.base

import android.content.Context
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import quaralix.esaisj.basic_core.cookie.CookieJarStore
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object HttpClientManager {

    /** http缓存 */
    private var cacheDirName: String = "_http_cache"

    /**
     * 获取Http管理客户端
     */
    fun getClient(): OkHttpClient = client ?: throw RuntimeException("Please on application init()!")


    // 请求的缓存大小32MB
    private const val SIZE_OF_CACHE: Long = 32 * 1024 * 1024

    private var client: OkHttpClient? = null

    /**
     * 初始化客户端
     */
    fun initClient(context: Context, block: ((OkHttpClient.Builder) -> Unit)? = null) {
        // Checked again inside the lock so that two threads calling at once build only one client;
        // later calls, and their block, are ignored.
        if (null == client) {
            synchronized(HttpClientManager::class) {
                if (null == client) {
                    val executorService = Executors.newFixedThreadPool(20)
                    val dispatcher = Dispatcher(executorService).apply {
                        maxRequests = 20
                        // At most 20 requests run at once, and only one at a time for each host.
                        maxRequestsPerHost = 1
                    }
                    cacheDirName = context.cacheDir.absolutePath + File.separator + "_http_cache"
                    val cacheFile = File(cacheDirName)
                    // SIZE_OF_CACHE is 32 * 1024 * 1024 = 33,554,432 bytes of response cache under
                    // the app's cache directory.
                    val cache = Cache(cacheFile, SIZE_OF_CACHE)
                    val builder = OkHttpClient.Builder()
                    builder.dispatcher(dispatcher)
                        .cache(cache)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .cookieJar(CookieJarStore.getInstance(context))
                        .connectionPool(ConnectionPool(100, 30, TimeUnit.SECONDS))

                    // The caller's block runs after the defaults are set, so it can override any
                    // of them.
                    block?.invoke(builder)

                    client = builder.build()
                }
            }
        }
    }
}
