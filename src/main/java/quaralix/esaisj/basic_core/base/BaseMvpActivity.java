/*
 * Base MVP activity that binds views with ButterKnife, optionally joins the event bus, and tears
 * both down in onDestroy; it also serves resources through a default configuration. Subclasses opt
 * into the bus by overriding isRegisterEventBus to return true. The answer must be the same at
 * setup and at destroy time, since registering and unregistering each ask it again.
 */
package quaralix.esaisj.basic_core.base;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import quaralix.app.basic_core.mvp.MvpActivity;
import quaralix.esaisj.basic_core.utils.RunnableTask;
import quaralix.esaisj.basic_ui.dialog.DialogBase;

public abstract class BaseMvpActivity<P extends BasePresenter> extends MvpActivity<P> {

    @Override
    public Resources getResources() {
        // Each call pushes a default Configuration into the Resources, for instance a font scale
        // of 1, so text sizes no longer follow the system font setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint({"HandlerLeak"})
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initAll() {
        // The Unbinder is kept so onDestroy can release the bound view references.
        unbinder = ButterKnife.bind(this);
        if (isRegisterEventBus()) {
            com.silencedut.router.Router.instance().register(this);
        }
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
    protected void onDestroy() {
        // Runs before super.onDestroy, so pending work and dialogs are stopped while the activity
        // is still intact.
        releaseResources();  // 释放线程、弹窗等资源
        super.onDestroy();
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
