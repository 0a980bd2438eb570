// Stand-in for RxEasyHttp's SimpleCallBack.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
