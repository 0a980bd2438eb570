// Stand-in for drake Net's OkHttpClient.Builder.setDebug extension.
package com.drake.net.okhttp

import com.drake.net.NetConfig
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.setDebug(debug: Boolean): OkHttpClient.Builder = apply { NetConfig.debug = debug }
