// Stand-in for RxEasyHttp's EasyHttp: starts GET requests run over OkHttp.
package com.zhouyou.http;

import com.zhouyou.http.request.GetRequest;

import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private EasyHttp() {
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
