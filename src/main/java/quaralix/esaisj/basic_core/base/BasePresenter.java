/*
 * Presenter base that keeps its view behind a dynamic proxy and ties itself to the host
 * FragmentActivity's lifecycle. attachView finds the activity, registers as a lifecycle observer,
 * then wraps the view. Calls through the proxy reach the real view only while the weak reference
 * is set. detachView and the activity's ON_DESTROY both run release, which reloads the view, drops
 * the references and stops observing.
 */
package quaralix.esaisj.basic_core.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import quaralix.esaisj.basic_ui.dialog.DialogBase;
import quaralix.app.basic_core.mvp.Presenter;

public class BasePresenter<V extends BaseView> implements Presenter<V>, LifecycleObserver {

    protected WeakReference<FragmentActivity> activityRef;
    private boolean released;
    private WeakReference<V> viewRef;

    private V view;
    private DialogBase dialog;

    private void clearViewRef() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    private V createProxy(V view) {
        // The proxy implements only the interfaces the view's own class declares, since
        // getInterfaces leaves out those of superclasses, so the view type V must be declared
        // there.
        return (V) Proxy.newProxyInstance(view.getClass().getClassLoader(), view.getClass().getInterfaces(), new ViewInvocationHandler(view));
    }

    private void bindActivity(V view) {
        // For a fragment the host activity is used, so the presenter follows the activity's
        // lifecycle rather than the fragment's.
        if (view instanceof Fragment) {
            Fragment fragment = (Fragment) view;
            if (fragment.getActivity() != null) {
                activityRef = new WeakReference<>(fragment.getActivity());
            }
        } else if (view instanceof FragmentActivity) {
            activityRef = new WeakReference<>((FragmentActivity) view);
        }
        // On a fresh presenter a null view matches neither branch and fails here, before
        // bindView's null check is reached. A fragment not yet attached to an activity fails the
        // same way.
        if (activityRef == null) {
            throw new RuntimeException("该模式下只能在 FragmentActivity 下处理");
        }
        registerLifecycle(false);
    }

    private void bindView(V view) {
        if (view == null) {
            throw new RuntimeException("base view 不允许null");
        }
        this.view = createProxy(view);
        // The strong field keeps the proxy alive, so viewRef stays set until clearViewRef clears
        // it; that is what isViewAttached checks.
        this.viewRef = new WeakReference<>(this.view);
    }

    private void registerLifecycle(boolean destroy) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        if (destroy) {
            activityRef.get().getLifecycle().removeObserver(this);
        } else {
            activityRef.get().getLifecycle().addObserver(this);
        }
    }

    @Override
    public void detachView() {
        release();
    }

    @Override
    public void attachView(V view) {
        this.released = false;
        this.bindActivity(view);
        this.bindView(view);
    }

    /**
     * 资源回收
     */
    protected void release() {
        // Order matters here. cancelTasks calls view.reload through the proxy while the view still
        // counts as attached, and the observer is removed before activityRef is cleared, which
        // registerLifecycle needs.
        cancelTasks(); // 取消任务执行
        clearViewRef();  // 释放view引用
        registerLifecycle(true); // 取消生命周期监听

        if (view != null) {
            view = null;
        }
        if (activityRef != null && activityRef.get() != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    /**
     * 取消正在进行的线程任务
     */
    public void cancelTasks() {
        if (view != null) {
            view.reload();
        }
        if (released) {
            if (dialog != null) {
                dialog.hide();
                dialog = null;
            }
        }
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        release();
    }

    class ViewInvocationHandler implements InvocationHandler {
        private final Object target;

        public ViewInvocationHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (!isViewAttached()) {
                return null;
            }
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
