/*
 * Base fragment that ties its presenter to the fragment's view rather than to the fragment itself.
 * onViewCreated creates and attaches the presenter, then runs initView, initData and initListener,
 * and onDestroyView detaches it. When the view is rebuilt, for example on return from the back
 * stack, createPresenter is called again and the field is replaced. onCreate, onCreateView and
 * onDestroy only defer to the superclass.
 */
package quaralix.app.basic_core.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quaralix.esaisj.basic_core.base.CacheFragment;

/**
 * MVP的Fragment的基类
 * @param <T>
 */
@SuppressWarnings(value={"unused"})
public abstract class MvpFragment<T extends Presenter> extends CacheFragment implements MvpView {

    /**
     * MVP的Presenter层的引用
     */
    protected T presenter;

    /**
     * 创建MVP的Presenter层引用
     * @return Presenter层实现类的引用
     */
    @Nullable protected abstract T createPresenter();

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
     * 返回上下文
     * @return 上下文
     */
    @Nullable
    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    /**
     * 创建Fragment
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建View
     * @param inflater LayoutInflater
     * @param container ViewGroup容器
     * @param savedInstanceState Bundle
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 销毁Fragment
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 销毁View
     */
    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView drops the presenter's reference while the view
        // hierarchy still exists; a null presenter from createPresenter is skipped.
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * 创建View后的回调，初始化操作
     * @param view View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the view already exists when the init methods look up
        // child views.
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView(this);
        }
        initAll();
    }

    @Override
    public void reload() {
        MvpUtils.bindView(this);
    }
}
