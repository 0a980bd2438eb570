/*
 * Activity base that inflates its layout through data binding and attaches a view model chosen by
 * its first type argument. onCreate binds the layout and sets up the model before calling
 * super.onCreate, so BaseMVVMActivity skips its own setContentView and runs initView with binding
 * and mViewModel both ready.
 */
package com.branelor.base.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import quaralix.esaisj.basic_core.utils.GenericTypeUtil;

public abstract class BaseDataBindingActivity<VM extends BaseViewModel<?>, VB extends ViewDataBinding>
        extends BaseMVVMActivity {
    protected VM mViewModel;
    protected VB binding;

    private void initViewModel() {
        // A new activity instance starts with null here, so after recreation the provider returns
        // the retained model and init runs on it again with the new owner.
        if (mViewModel == null) {
            BaseViewModel<?> model = (BaseViewModel<?>) new ViewModelProvider(this)
                    .get(GenericTypeUtil.getFirstTypeArgument(getClass()));
            mViewModel = (VM) model;
            // The owner is set before init so that initData can already use it.
            model.lifecycleOwner = this;
            model.init();
        }
        onBoundViewModel();
    }

    protected abstract void onBoundViewModel();

    @Override
    protected boolean isViewDataBinding() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, setContentId());
        binding.setLifecycleOwner(this);
        initViewModel();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }
}
