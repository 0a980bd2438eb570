/*
 * Observer base that hands each item to onSuccess and turns any failure into an ApiResult.
 * onError(Throwable) maps the throwable to a status code and an optional body. The result then
 * passes through onError(ApiResult), onError(ApiException) and finally onError(ApiError), whose
 * empty default is the one subclasses override to show errors.
 */
package quaralix.esaisj.basic_core.base;

import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.UnknownHostException;

import quaralix.esaisj.basic_core.utils.Logger;

import retrofit2.HttpException;

/**
 * 观察者基类，请求异常的通用处理
 * @param <T>
 */
@SuppressWarnings(value={"unchecked", "deprecation"})
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d){

    }

    @Override
    public void onNext(T t){
        onSuccess(t);
    }

    /**
     * 请求成功
     * @param t 需要转发的数据
     */
    public abstract void onSuccess(T t);

    // Empty by default. RxJava does not call onComplete after onError, so onError(Throwable) calls
    // it itself, and overrides get one end-of-request call on either path.
    @Override
    public void onComplete() {
    }

    /**
     * 请求失败
     * @param e 请求失败抛出的异常
     */
    @Override
    public void onError(Throwable e) {
        //请求完成
        onComplete();
        //打印异常信息
        Logger.logError(e);

        // Only HTTP 400 and 409 pass the server's error body along. Any other HTTP code gets a
        // null body, and every non-HTTP throwable, UnknownHostException included, uses code -1.
        // For example, a 500 becomes ApiResult.create(500, null), whose message then comes from
        // the status code alone.
        if (e instanceof HttpException) {
            //Http异常
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            if (code == 400 || code == 409) {
                // 400、409 时按返回体解析错误信息，没有返回体时不回调
                if (httpException.response() != null && httpException.response().errorBody() != null) {
                    String body;
                    // If the read fails or hits a null, the body falls back to "", which
                    // ApiResult.create handles the same way as no body.
                    try {
                        body = httpException.response().errorBody().string();
                    } catch (IOException | NullPointerException e1) {
                        e1.printStackTrace();
                        body = "";
                    }
                    onError(ApiResult.create(code, body));
                }
            } else {
                //通用提示
                onError(ApiResult.create(code, null));
            }
        } else if (e instanceof UnknownHostException) {
            //网络异常
            onError(ApiResult.create(-1,null));
        } else {
            //未知异常
            onError(ApiResult.create(-1,null));
        }
    }

    /**
     * 请求数据时产生的异常
     * @param apiResult 请求结果
     */
    public void onError(ApiResult apiResult) {
        onError((ApiException) apiResult);
    }

    /**
     * 请求失败（仓库层转交的错误），默认交给 onError(ApiError)
     * @param error 错误
     */
    public void onError(ApiException error) {
        onError((ApiError) error);
    }

    /**
     * 请求失败的错误码和信息
     * @param error 错误
     */
    public void onError(ApiError error) {
    }

    /**
     * 是否是Json类型
     * @param string 字符串
     * @return 是否是Json类型
     */
    public static boolean isJSONType(String string) {
        // Returns true only for trimmed text that starts and ends with matching braces or
        // brackets; null and "" give false.
        if (TextUtils.isEmpty(string)) return false;
        string = string.trim();
        return string.startsWith("{") && string.endsWith("}") || (string.startsWith("[") && string.endsWith("]"));
    }
}
