/*
 * Holds one Retrofit instance that init builds and create reads, so init must run first or create
 * throws UninitializedPropertyAccessException.
 */
package quaralix.esaisj.basic_core.base

import android.content.Context
import okhttp3.RequestBody
import quaralix.app.basic_core.rxjava.GsonConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * 接口服务：Retrofit 建在 HttpClientManager 的客户端和 init 给的基础地址上，返回体由
 * GsonConverterFactory 按 code 判定成败，接口方法返回 RxJava2 的 Observable
 */
object ApiClient {
    private lateinit var retrofit: Retrofit

    /**
     * 初始化（再次调用时按新的基础地址重建）
     */
    @JvmStatic
    fun init(context: Context, baseUrl: String) {
        // The client is initialized before getClient is read for the builder.
        HttpClientManager.initClient(context)
        // Retrofit rejects a baseUrl whose path does not end in a slash.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(HttpClientManager.getClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @JvmStatic
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    @JvmStatic
    fun toRequestBody(params: Map<String, *>): RequestBody = RequestBodies.toJson(params)
}
