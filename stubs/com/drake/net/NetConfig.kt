// Stand-in for drake Net's NetConfig: the host and the OkHttpClient that the configuration block builds.
package com.drake.net

import android.content.Context
import okhttp3.OkHttpClient

object NetConfig {
    var host: String = ""
    lateinit var app: Context
    var okHttpClient: OkHttpClient = OkHttpClient()
    var debug: Boolean = false

    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        if (context != null) app = context.applicationContext ?: context
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
