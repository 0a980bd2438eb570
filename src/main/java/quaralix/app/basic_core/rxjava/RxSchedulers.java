package quaralix.app.basic_core.rxjava;

import i.a.h0;
import i.a.s0.c.a;

/**
 * RxJava的调度器
 */

public class RxSchedulers {
    /**
     * 在IO线程执行操作然后切换到UI线程操作
     * @param <T> T
     * @return ObservableTransformer
     */
    public static <T> h0<T,T> ioToMain() {
        // The upstream work runs on i.a.d1.a.b(), and everything after compose is delivered on
        // a.a().
        return upstream -> upstream.subscribeOn(i.a.d1.a.b()).observeOn(a.a());
    }
}
