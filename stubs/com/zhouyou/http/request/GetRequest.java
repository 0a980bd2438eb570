// Stand-in for RxEasyHttp's GetRequest: query parameters, then an asynchronous GET whose body text goes to the callback on the main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Returns the running call, which can be cancelled. */
    public Call execute(CallBack<String> callBack) {
        // Unlike RxEasyHttp, whose execute converts the body to the callback's type and returns a
        // Disposable, this stub passes the raw body text and returns the OkHttp Call.
        Handler main = new Handler(Looper.getMainLooper());
        // HttpUrl.get needs an absolute URL, so unlike RxEasyHttp no configured base URL is
        // prepended.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        Call call = EasyHttp.getOkHttpClient().newCall(new Request.Builder().url(builder.build()).get().build());
        callBack.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callBack.onError(new ApiException(e));
                    callBack.onCompleted();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                int code = response.code();
                main.post(() -> {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(body);
                    } else {
                        callBack.onError(new ApiException(new IOException("HTTP " + code + " " + body)));
                    }
                    callBack.onCompleted();
                });
            }
        });
        return call;
    }
}
