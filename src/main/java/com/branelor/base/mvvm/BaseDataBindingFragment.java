/*
 * Fragment base that inflates its layout through data binding, attaches a view model chosen by its
 * first type argument, and calls initView once the view is created. onCreateView replaces the
 * parent's inflation and sets mRootView itself, so findView works and the model is ready before
 * initView runs.
 */
package com.branelor.base.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import quaralix.esaisj.basic_core.utils.GenericTypeUtil;

public abstract class BaseDataBindingFragment<VM extends BaseViewModel<?>, VB extends ViewDataBinding>
        extends BaseMVVMFragment {
    protected VM mViewModel;
    protected VB binding;

    private void initViewModel() {
        // When the fragment outlives its view, mViewModel is still set, so on the next view only
        // onBoundViewModel runs again and init is skipped.
        if (mViewModel == null) {
            // Scoped to this fragment, so the model lives as long as the fragment rather than its
            // view.
            BaseViewModel<?> model = (BaseViewModel<?>) new ViewModelProvider(this)
                    .get(GenericTypeUtil.getFirstTypeArgument(getClass()));
            mViewModel = (VM) model;
            model.lifecycleOwner = this;
            model.init();
        }
        onBoundViewModel();
    }

    protected abstract void onBoundViewModel();


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, setContentId(), container, false);
        // The binding follows the fragment's own lifecycle, not the view's.
        binding.setLifecycleOwner(this);
        mRootView = binding.getRoot();
        initViewModel();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding happens with the view, so a binding does not outlive the view it was made for.
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding, mRootView and mViewModel are already set.
        initView();
    }
}
