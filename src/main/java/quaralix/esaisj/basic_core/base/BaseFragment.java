/*
 * Base fragment that, on top of the MVP fragment, binds views to the cached layout, optionally
 * joins the event bus and creates a lifecycle observable, then undoes these when the view is
 * destroyed. initAll does its setup before handing on to the superclass. onDestroyView releases
 * resources first, then unregisters and unbinds after the superclass has run.
 */
package quaralix.esaisj.basic_core.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import quaralix.app.basic_core.mvp.MvpFragment;
import quaralix.esaisj.basic_core.utils.ActivityOrFragmentLifecycleObservable;
import quaralix.esaisj.basic_core.utils.RunnableTask;
import quaralix.esaisj.basic_ui.dialog.DialogBase;

public abstract class BaseFragment<P extends BasePresenter> extends MvpFragment<P> {

    protected ActivityOrFragmentLifecycleObservable<Long> lifecycleObservable;

    @Override
    protected void initAll() {
        // Fragments whose getLayoutId yields no layout have no cached view, so binding is skipped
        // and unbinder stays null.
        if (getCachedView() != null) {
            unbinder = ButterKnife.bind(this, getCachedView());
        }
        if (isRegisterEventBus()) {
            com.silencedut.router.Router.instance().register(this);
        }
        // Built on this fragment's own lifecycle before super.initAll runs.
        lifecycleObservable = new ActivityOrFragmentLifecycleObservable<>(getLifecycle());
        super.initAll();
    }

    private RunnableTask task;
    private DialogBase dialog;
    private Unbinder unbinder = null;

    @Override
    public void reload() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        if (task != null) {
            task.stop();
            task = null;
        }
        if (dialog != null) {
            dialog.hide();
            dialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        releaseResources();  // 释放线程和弹窗等资源
        super.onDestroyView();
        if (isRegisterEventBus()) {
            com.silencedut.router.Router.instance().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        reload();
    }

    /**
     * 注册事件总线，子类要继承、并且返回true
     */
    protected boolean isRegisterEventBus() {
        return false;
    }
}
