/*
 * Base activity whose onCreate runs a fixed startup order: initPreLayout, the layout, presenter
 * creation and attach, then initView, initData and initListener. The presenter is attached with
 * this activity as its MvpView and is detached in onDestroy before the superclass runs, so it
 * holds the view only between those two callbacks.
 */
package quaralix.app.basic_core.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 使用MVP的Activity的基类
 * @param <P>
 */
public abstract class MvpActivity<P extends Presenter> extends CacheActivity implements MvpView {
    public P presenter;

    /**
     * 预先加载数据的操作
     */
    protected void initPreLayout () { }

    /**
     * 返回Activity的布局文件id
     * @return Activity的布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 创建MVP的Presenter层引用
     * @return Presenter层实现类的引用
     */
    @Nullable protected abstract P createPresenter();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 初始化操作
     */
    protected void initAll(){
        initView();
        initData();
        initListener();
    }

    /**
     * 创建Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPreLayout();
        // A layout id of 0 or less skips setContentView, leaving the subclass to provide its own
        // content.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // createPresenter may return null; then nothing is attached and presenter stays null for
        // subclasses to check.
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView(this);
        }
        initAll();
    }

    /**
     * 将绑定的P层和当前Activity解绑
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void reload() {
        MvpUtils.bindView(this);
    }
}
