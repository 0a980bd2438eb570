package quaralix.app.basic_core.rxjava;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava的调度器
 */

public class RxSchedulers {
    /**
     * 在IO线程执行操作然后切换到UI线程操作
     * @param <T> T
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<T,T> ioToMain() {
        // The upstream work runs on Schedulers.io(), and everything after compose is delivered on
        // AndroidSchedulers.mainThread().
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
