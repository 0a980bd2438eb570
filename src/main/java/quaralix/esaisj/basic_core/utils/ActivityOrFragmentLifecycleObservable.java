/*
 * An Observable that emits no items of its own and exists to signal page teardown: given a
 * Lifecycle, it registers itself as an observer and calls onComplete on its current subscriber at
 * ON_DESTROY. Only the latest subscriber is held; each subscription replaces it, and disposal
 * clears it only while it is still the held one.
 */
package quaralix.esaisj.basic_core.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;

/**
 * 提供生命周期监听
 */
public class ActivityOrFragmentLifecycleObservable<T> extends Observable<T> implements LifecycleObserver {

    private Observer<? super T> observer;
    private CompositeDisposable disposables;

    //生命周期监听
    public ActivityOrFragmentLifecycleObservable(Lifecycle lifecycle) {
        // With a null lifecycle nothing is registered, so subscribers never complete from here.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        disposables = new CompositeDisposable();
    }

    //观察者
    public Observer<? super T> getObserver() {
        return observer;
    }

    //页面销毁时通知观察者完成
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Null before any subscription or after the current subscriber disposed, so destroy then
        // does nothing.
        if (observer != null) {
            getObserver().onComplete();
        }
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // A second subscriber overwrites the first, which then no longer gets the completion at
        // destroy.
        this.observer = observer;
        // Disposing stops the completion at ON_DESTROY, unless a later subscriber has replaced this one.
        observer.onSubscribe(Disposables.fromAction(() -> {
            if (this.observer == observer) {
                this.observer = null;
            }
        }));
    }
}
