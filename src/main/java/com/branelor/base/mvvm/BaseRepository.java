/*
 * Base for repositories that call an API service of type T and deliver results on a lifecycle.
 * getService creates the service from the first type argument once and caches it. request and
 * requestWithDialog both pass through execute, which can show the loading dialog on subscribe,
 * hides it when the stream ends or is disposed, disposes at ON_DESTROY, and forwards errors and
 * successes to the caller's observer.
 */
package com.branelor.base.mvvm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import quaralix.esaisj.basic_core.base.ApiClient;
import quaralix.esaisj.basic_core.base.ApiException;
import quaralix.esaisj.basic_core.base.BaseObserver;
import quaralix.app.basic_core.rxjava.RxSchedulers;
import quaralix.esaisj.basic_core.utils.GenericTypeUtil;

public class BaseRepository<T> implements LifecycleObserver {

    private Lifecycle lifecycle;
    private LoadingHandler loadingDialog;

    protected T getService() {
        if (service == null) {
            // Built on first use from the runtime class's first type argument and reused
            // afterwards.
            service = (T) ApiClient.create(GenericTypeUtil.getFirstTypeArgument(getClass()));
        }
        return service;
    }

    private String loadingMessage = "";

    private T service;

    /**
     * Private, so subclasses must pass a lifecycle through the public constructor.
     */
    private BaseRepository() {

    }

    /**
     * Empty by default; subclasses can override it to set the dialog text.
     */
    public String getLoadingMessage() {
        return loadingMessage;
    }

    public BaseRepository(Lifecycle lifecycle) {
        super();
        this.lifecycle = lifecycle;
        initDialog();
    }

    private void initDialog() {
        // The dialog service gets the same lifecycle as the repository.
        loadingDialog = new CommonDialogService(lifecycle);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    public <V> AutoDisposeConverter<V> createAutoDispose() {
        // Once ON_DESTROY arrives the subscription is disposed, so the observer gets no callbacks
        // after that.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY));
    }

    public <K> ApiResult<K> wrapData(K data) {
        return ApiResult.success(data);
    }

    public <K> ApiResult<K> wrapResult(ApiException result) {
        return ApiResult.failure((quaralix.esaisj.basic_core.base.ApiResult) result);
    }

    protected void request(Observable<?> observable, BaseObserver observer) {
        execute(false, observable, observer);
    }

    protected void requestWithDialog(Observable<?> observable, BaseObserver observer) {
        execute(true, observable, observer);
    }

    protected void execute(boolean loading, Observable<?> observable, BaseObserver observer) {
        // doOnSubscribe shows the dialog before the request starts, and doFinally runs after
        // success, error or disposal, so the dialog hides even if the screen is destroyed
        // mid-request.
        observable.compose(RxSchedulers.ioToMain())
                .doOnSubscribe(d -> onSubscribeShowDialog(loading, d))
                .doFinally(() -> onFinallyHideDialog(loading))
                .as(createAutoDispose())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ApiException error) {
                        // The base handling runs first, then the caller's onError.
                        super.onError(error);
                        observer.onError(error);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // Only the caller's onSuccess runs here; the base class's is not invoked.
                        observer.onSuccess(response);
                    }
                });
    }

    private void onSubscribeShowDialog(boolean loading, Disposable d) throws Exception {
        if (loading) {
            showDialog();
        }
    }

    private void onFinallyHideDialog(boolean loading) throws Exception {
        if (loading) {
            hideDialog();
        }
    }

    protected void hideDialog() {
        loadingDialog.hideLoading();
    }

    protected void showDialog() {
        loadingDialog.showLoading(getLoadingMessage());
    }


}
